/*
 * Forwards fragment back-stack changes to the owning CatalogExtendedActivity, which then updates
 * search visibility.
 */
package vc.k908.drabetro.ui.catalog_extended;

import android.support.v4.app.FragmentManager;

final class CatalogExtendedBackStackListener implements FragmentManager.OnBackStackChangedListener {

    /**
     * Referenced for as long as this listener stays registered with the fragment manager.
     */
    private final CatalogExtendedActivity activity;

    private CatalogExtendedBackStackListener(final CatalogExtendedActivity activity) {
        this.activity = activity;
    }

    public static FragmentManager.OnBackStackChangedListener create(final CatalogExtendedActivity activity) {
        return new CatalogExtendedBackStackListener(activity);
    }

    @Override
    public void onBackStackChanged() {
        activity.onBackStackChanged();
    }
}
