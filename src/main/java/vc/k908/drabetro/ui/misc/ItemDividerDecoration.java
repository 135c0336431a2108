package vc.k908.drabetro.ui.misc;

import android.content.Context;

import app.recyclerview.endless.GridSpacingItemDecoration;
import vc.k908.drabetro.R;
import vc.k908.drabetro.support.util.DeviceUtils;

/**
 * Spacing along the outer edges of an item grid (R.dimen.used_grid_padding), with the card
 * elevation and corner radius of the item cards. hasHeader says that adapter position 0 is a
 * full-span header.
 */
public class ItemDividerDecoration extends GridSpacingItemDecoration {

    public ItemDividerDecoration(Context context, boolean hasHeader) {
        super(context,
                context.getResources().getDimensionPixelSize(R.dimen.used_grid_padding),
                context.getResources().getInteger(R.integer.useds_column_count),
                DeviceUtils.dpToPx(2.0F),
                DeviceUtils.dpToPx(2.0F),
                hasHeader);
    }
}
