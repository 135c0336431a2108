package vc.k908.drabetro.customs;

import android.view.View;

/**
 * ViewRunnables.ShowViewRunnable under the name its callers import.
 */
public class ShowViewRunnable extends ViewRunnables.ShowViewRunnable {

    public ShowViewRunnable(View view) {
        super(view);
    }
}
