/*
 * Grid item spacing for the used-items grid, configured entirely from resources and two fixed dp
 * values.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;

import vc.k908.drabetro.R;
import vc.k908.drabetro.support.util.DeviceUtils;

public class UsedGridSpacingDecoration extends app.recyclerview.endless.GridSpacingItemDecoration {
    public UsedGridSpacingDecoration(Context context, boolean includeEdgeSpacing) {
        // Passes the same padding dimension three times with a zero between, the column count, two
        // values of 2dp and the edge flag. The base class gives the positions their meaning.
        super(context,
                context.getResources().getDimensionPixelSize(R.dimen.used_grid_padding),
                0,
                context.getResources().getDimensionPixelSize(R.dimen.used_grid_padding),
                context.getResources().getDimensionPixelSize(R.dimen.used_grid_padding),
                context.getResources().getInteger(R.integer.useds_column_count),
                DeviceUtils.dpToPx(2.0F),
                DeviceUtils.dpToPx(2.0F),
                includeEdgeSpacing);
    }
}
