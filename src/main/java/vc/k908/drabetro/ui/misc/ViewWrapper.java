/*
 * Holds one View reference set at construction and returns it unchanged.
 */
package vc.k908.drabetro.ui.misc;

import android.view.View;

public class ViewWrapper {
    private View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
