package vc.k908.drabetro.ui.catalog_extended;

import android.support.v4.app.w;

/**
 * Holds the activity strongly and forwards every callback to its onBackStackChanged.
 */
final class CatalogExtendedBackStackListener implements w.a_2 {

    private final CatalogExtendedActivity activity;

    private CatalogExtendedBackStackListener(final CatalogExtendedActivity activity) {
        this.activity = activity;
    }

    public static w.a_2 create(final CatalogExtendedActivity activity) {
        return new CatalogExtendedBackStackListener(activity);
    }

    @Override
    public void a() {
        activity.onBackStackChanged();
    }
}
