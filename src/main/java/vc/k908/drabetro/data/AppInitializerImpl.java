package vc.k908.drabetro.data;

import android.app.Application;

import vc.k908.drabetro.provider.DatabaseHelper;

/**
 * Start-up work run from DrabetroApp.onCreate: opens the local database once, so that a pending
 * schema upgrade runs at start rather than on the first query from a screen.
 */
public class AppInitializerImpl implements AppInitializer {

    @Override
    public void init(Application app) {
        DatabaseHelper.getInstance(app).getWritableDatabase();
    }
}
