/*
 * Builds a StickerSyncService through AppModule.provideStickerSyncService from the application, a
 * MiscApi, a LongPref for the last event id and a BooleanPref. Every get() resolves all four
 * providers and calls the module again; the class keeps only the module and the providers.
 */
package vc.k908.drabetro.di;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.api.service.MiscApi;
import vc.k908.drabetro.data.repository.StickerSyncService;
import vc.k908.drabetro.support.prefs.BooleanPref;
import vc.k908.drabetro.support.prefs.LongPref;

public final class StickerSyncServiceFactory implements Factory<StickerSyncService> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<MiscApi> apiProvider;

    /**
     * Supplies the LongPref that is passed third to the module.
     */
    private final Provider<LongPref> lastEventIdProvider;

    private final Provider<BooleanPref> marketIssueShowUpProvider;

    /**
     * With assertions off none of these checks runs, so a missing provider is noticed only when
     * get() calls it.
     */
    public StickerSyncServiceFactory(AppModule module, Provider<Application> applicationProvider, Provider<MiscApi> apiProvider, Provider<LongPref> lastEventIdProvider, Provider<BooleanPref> marketIssueShowUpProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert lastEventIdProvider != null;
        this.lastEventIdProvider = lastEventIdProvider;
        assert marketIssueShowUpProvider != null;
        this.marketIssueShowUpProvider = marketIssueShowUpProvider;
    }

    @Override
    public StickerSyncService get() {
        // The providers are resolved left to right, from the application to the BooleanPref,
        // before the module runs; an exception from one skips the rest. A null service throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideStickerSyncService(applicationProvider.get(), apiProvider.get(), lastEventIdProvider.get(), marketIssueShowUpProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StickerSyncService> create(AppModule module, Provider<Application> applicationProvider, Provider<MiscApi> apiProvider, Provider<LongPref> lastEventIdProvider, Provider<BooleanPref> marketIssueShowUpProvider) {
        return new StickerSyncServiceFactory(module, applicationProvider, apiProvider, lastEventIdProvider, marketIssueShowUpProvider);
    }
}
