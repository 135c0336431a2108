/*
 * Click listener for the toolbar's navigation icon that forwards the click to
 * AddFundsActivity.closeScreen, which finishes the activity.
 */
package vc.k908.drabetro.ui.payments;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {
    private final AddFundsActivity activity;

    private NavigationClickListener(AddFundsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddFundsActivity activity) {
        return new NavigationClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.closeScreen(view);
    }
}
