/*
 * Declares one hook, init, that receives the Application to set up.
 */
package vc.k908.drabetro.data;

import android.app.Application;

public interface AppInitializer {

    void init(Application app);
}
