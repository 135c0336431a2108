/*
 * Reacts to an instance ID token refresh by logging it and asking the injected MainPresenter to
 * emit the token again.
 */
package vc.k908.drabetro.network;

import com.google.android.gms.iid.InstanceIDListenerService;

import javax.inject.Inject;

import vc.k908.drabetro.DrabetroApp;
import drabetro.support.MainPresenter;

public class DrabetroInstanceIDListenerService extends InstanceIDListenerService {

    @Inject
    MainPresenter registrar;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must happen here, before onTokenRefresh runs; otherwise registrar is still
        // null.
        DrabetroApp.getInstance(getApplicationContext()).getAppComponent().injectInstanceIdService(this);
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        timber.log.Timber.e(new IllegalStateException("TOKEN REFRESH"), "TOKEN REFRESH NEEDED");
        registrar.emitToken();
    }
}
