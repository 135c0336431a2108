/*
 * onCreate wires up the process: it stores the app in a static field, builds the component,
 * injects the app's own fields, plants a logging tree, then runs the initializer and starts the
 * session manager. The static helpers read that field, so they return null or false until onCreate
 * has run. LeakWatcher is a per-app list of weak references that is pruned on every call.
 */
package vc.k908.drabetro;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import drabetro.support.MainPresenter;
import vc.k908.drabetro.data.AppInitializer;
import vc.k908.drabetro.data.DataSource;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.di.DaggerAppComponent;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.stickers.shop.StickersShopActivity;

import vc908.stickerfactory.StickersManager;

/**
 * The Application: builds the app component, starts the session manager and keeps a few
 * process-wide values.
 */
public class DrabetroApp extends Application {
    private static DrabetroApp instance;

    /**
     * Volatile so a value stored on one thread is seen by reads on other threads; it is 0 until
     * setLastSyncTime is first called.
     */
    private static volatile long lastSyncTime;

    @Inject
    AppInitializer initializer;

    @Inject
    MainPresenter sessionManager;

    private AccessTokenComponent appComponent;

    private final LeakWatcher leakWatcher = new LeakWatcher();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getAppContext and isDebugEnabled work for code run by the steps below.
        instance = this;
        AppPrefs.init(this);
        appComponent = DaggerAppComponent.builder()
                .applicationModule(new vc.k908.drabetro.di.AppModule(this))
                .build();
        // Must come before the steps below, because initializer and sessionManager stay null until
        // this injection.
        appComponent.injectApp(this);
        Timber.plant(appComponent.getEventBus());
        StickersManager.setShopClass(StickersShopActivity.class);
        initializer.init(this);
        sessionManager.start();
    }

    /**
     * The application itself; callers cast it to DrabetroApp.
     */
    public static Context getAppContext() {
        // Returns null if called before onCreate.
        return instance;
    }

    public static DrabetroApp getInstance(Context context) {
        // Throws ClassCastException if the application context is not a DrabetroApp.
        return (DrabetroApp) context.getApplicationContext();
    }

    public AccessTokenComponent getAppComponent() {
        return appComponent;
    }

    public DataSource getSessionStore() {
        return appComponent.getDataSource();
    }

    public LeakWatcher getLeakWatcher() {
        return leakWatcher;
    }

    public static boolean isDebugEnabled() {
        // False before onCreate sets instance; after that, true only when the installed app is
        // flagged debuggable.
        return instance != null && (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static long getLastSyncTime() {
        return lastSyncTime;
    }

    public static void setLastSyncTime(long threadId) {
        lastSyncTime = threadId;
    }

    /**
     * Keeps weak references to objects that should be gone soon (destroyed screens and their
     * presenters) and logs the ones still reachable after a garbage collection.
     */
    public static class LeakWatcher {
        private final List<WeakReference<Object>> watched = new ArrayList<>();

        /**
         * Each call first drops entries whose objects were collected and, when debug is enabled,
         * logs each survivor, then starts watching the new object. An object that stays alive is
         * logged again on every later call.
         */
        public synchronized void inject(Object object) {
            Iterator<WeakReference<Object>> iterator = watched.iterator();
            while (iterator.hasNext()) {
                Object old = iterator.next().get();
                if (old == null) {
                    iterator.remove();
                } else if (isDebugEnabled()) {
                    Timber.d("Still reachable: %s", old);
                }
            }
            // The object is held only weakly, so watching it does not keep it alive.
            watched.add(new WeakReference<>(object));
        }
    }
}
