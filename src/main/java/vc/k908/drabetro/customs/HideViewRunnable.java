package vc.k908.drabetro.customs;

import android.view.View;

/**
 * ViewRunnables.HideViewRunnable under the name its callers import.
 */
public class HideViewRunnable extends ViewRunnables.HideViewRunnable {

    public HideViewRunnable(View view) {
        super(view);
    }
}
