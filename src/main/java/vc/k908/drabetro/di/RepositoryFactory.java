/*
 * Assembles a UserRepository from five injected inputs: the application, the UserApi, the
 * LocalDataSource, the ContentObservable and a LongPref. get() resolves each provider in turn and
 * passes the results to CommonModule.provideRepository; no instance is kept between calls.
 */
package vc.k908.drabetro.di;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.base.ContentObservable;
import vc.k908.drabetro.data.api.service.UserApi;
import vc.k908.drabetro.data.mapping.LocalDataSource;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.support.prefs.LongPref;

public final class RepositoryFactory implements Factory<UserRepository> {
    private final CommonModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<UserApi> apiProvider;

    private final Provider<LocalDataSource> localDataSourceProvider;

    private final Provider<ContentObservable> contentObservableProvider;

    private final Provider<LongPref> myIdProvider;

    /**
     * Every assert here is skipped when assertions are off, so a null provider is stored and
     * surfaces as NullPointerException on the first get().
     */
    public RepositoryFactory(CommonModule module, Provider<Application> applicationProvider, Provider<UserApi> apiProvider, Provider<LocalDataSource> localDataSourceProvider, Provider<ContentObservable> contentObservableProvider, Provider<LongPref> myIdProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert localDataSourceProvider != null;
        this.localDataSourceProvider = localDataSourceProvider;
        assert contentObservableProvider != null;
        this.contentObservableProvider = contentObservableProvider;
        assert myIdProvider != null;
        this.myIdProvider = myIdProvider;
    }

    @Override
    public UserRepository get() {
        // Java evaluates arguments left to right, so the providers are asked in field order,
        // application first and myId last; if one throws, the later ones and the module are never
        // reached. A null repository from the module throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideRepository(applicationProvider.get(), apiProvider.get(), localDataSourceProvider.get(), contentObservableProvider.get(), myIdProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserRepository> create(CommonModule module, Provider<Application> applicationProvider, Provider<UserApi> apiProvider, Provider<LocalDataSource> localDataSourceProvider, Provider<ContentObservable> contentObservableProvider, Provider<LongPref> myIdProvider) {
        return new RepositoryFactory(module, applicationProvider, apiProvider, localDataSourceProvider, contentObservableProvider, myIdProvider);
    }
}
