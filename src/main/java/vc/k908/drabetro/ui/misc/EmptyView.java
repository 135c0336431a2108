package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;

import vc.k908.drabetro.R;

/**
 * Vertical staggered grid for item cards, with the column count of R.integer.useds_column_count.
 */
public class EmptyView extends StaggeredGridLayoutManager {

    public EmptyView(Context context) {
        super(context.getResources().getInteger(R.integer.useds_column_count), VERTICAL);
    }

    /**
     * Lets cards move between columns when items change, so no gaps are left in the grid.
     */
    public void prepare() {
        setGapStrategy(GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
    }
}
