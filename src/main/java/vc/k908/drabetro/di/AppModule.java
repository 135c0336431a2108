/*
 * Holds the Application and builds objects from it and from a Retrofit: the app itself, its
 * resources, a MiscApi client and a StickerSyncService.
 */
package vc.k908.drabetro.di;

import android.app.Application;
import android.content.res.Resources;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.MiscApi;
import vc.k908.drabetro.data.repository.StickerSyncService;
import vc.k908.drabetro.support.prefs.BooleanPref;
import vc.k908.drabetro.support.prefs.LongPref;

/**
 * The one module the component needs from outside: it holds the Application.
 */
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Application provideApplication() {
        return application;
    }

    Resources provideResources() {
        return application.getResources();
    }

    MiscApi provideMiscApi(Retrofit retrofit) {
        // Retrofit builds a new implementation of the interface on each call.
        return retrofit.create(MiscApi.class);
    }

    StickerSyncService provideStickerSyncService(Application app, MiscApi api, LongPref lastEventId,
                                             BooleanPref marketIssueShowUp) {
        // Arguments pass through unchanged; the caller decides which LongPref and BooleanPref
        // arrive here.
        return new StickerSyncService(app, api, lastEventId, marketIssueShowUp);
    }
}
