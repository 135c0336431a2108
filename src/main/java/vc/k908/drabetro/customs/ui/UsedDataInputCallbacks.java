/*
 * Input callbacks for a UsedDataCell: a back press clears focus from cell.input and returns false,
 * leaving the event unconsumed, while the search action hides the keyboard first and then clears
 * focus.
 */
package vc.k908.drabetro.customs.ui;

import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.ui.misc.SearchBoxEditText;

class UsedDataInputCallbacks implements SearchBoxEditText.SearchBoxCallbacks {

    final UsedDataCell cell;

    UsedDataInputCallbacks(UsedDataCell cell) {
        this.cell = cell;
    }

    @Override
    public boolean onBackPressed() {
        cell.input.clearFocus();
        return false;
    }

    @Override
    public void onSearch() {
        AndroidUtils.hideKeyboard(cell.input.getContext(), cell.input);
        cell.input.clearFocus();
    }
}
