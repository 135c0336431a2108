/*
 * Re-applies the activity's primary colour every time the fragment back stack changes, so each
 * push or pop is followed by a fresh colour pass. Instances come only from create.
 */
package vc.k908.drabetro.ui.item;


final class ItemActivityRefreshCallback implements android.support.v4.app.FragmentManager.OnBackStackChangedListener {
    private final ItemActivity activity;

    private ItemActivityRefreshCallback(ItemActivity activity) {
        this.activity = activity;
    }

    public static android.support.v4.app.FragmentManager.OnBackStackChangedListener create(ItemActivity activity) {
        return new ItemActivityRefreshCallback(activity);
    }

    @Override
    
    public void onBackStackChanged() {
        activity.applyPrimaryColor();
    }
}
