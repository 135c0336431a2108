package vc.k908.drabetro;

import vc.k908.drabetro.base.ContentViewFinder;

/**
 * Provides the finder that locates an activity's content view.
 */
public class BaseModule {
    ContentViewFinder provideBase() {
        return ContentViewFinder.finder;
    }
}
