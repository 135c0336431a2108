/*
 * Declares lookup of an activity's content root; finder holds the shared implementation.
 */
package vc.k908.drabetro.base;

import android.app.Activity;
import android.view.ViewGroup;

public interface ContentViewFinder {

    ContentViewFinder finder = ContentViewFinderImpl.getInstance();

    ViewGroup findContentView(Activity activity);
}
