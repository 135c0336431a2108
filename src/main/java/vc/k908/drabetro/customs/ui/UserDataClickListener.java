/*
 * Click listener that forwards the clicked view to cell.focusInput on the UserDataCell; create is
 * the only way to build one.
 */
package vc.k908.drabetro.customs.ui;

import android.view.View;

final class UserDataClickListener implements View.OnClickListener {

    private final UserDataCell cell;

    private UserDataClickListener(UserDataCell cell) {
        this.cell = cell;
    }

    public static View.OnClickListener create(UserDataCell cell) {
        return new UserDataClickListener(cell);
    }

    @Override
    public void onClick(View v) {
        cell.focusInput(v);
    }

}
