/*
 * Passes each focus change, with the view and whether it gained or lost focus, to
 * cell.revertIfEmpty, leaving the decision to the UsedDataCell.
 */
package vc.k908.drabetro.customs.ui;

import android.view.View;

final class UsedDataFocusListener implements View.OnFocusChangeListener {

    private final UsedDataCell cell;

    private UsedDataFocusListener(UsedDataCell cell) {
        this.cell = cell;
    }

    public static View.OnFocusChangeListener create(UsedDataCell cell) {
        return new UsedDataFocusListener(cell);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        cell.revertIfEmpty(v, hasFocus);
    }

}
