/*
 * Waits until a RecyclerViewHeader has a nonzero height, then unregisters itself and adds a header
 * decoration at index 0 of the RecyclerView. The decoration's offset is the header height, plus
 * its top and bottom margins when marginsIncluded is set.
 */
package vc.k908.drabetro.customs;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RecyclerViewHeader header;
    final RecyclerView recyclerView;

    HeaderLayoutListener(RecyclerViewHeader header, RecyclerView view) {
        this.header = header;
        this.recyclerView = view;
    }

    @Override
    public void onGlobalLayout() {
        final int headerHeight = header.getHeight();
        // A height of 0 means the header has not been laid out yet, so the listener stays
        // registered and tries again on the next layout pass.
        if (headerHeight > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Removing the listener first means later layout passes cannot add a second
                // decoration.
                header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                header.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            int topMargin = headerHeight;

            if (header.marginsIncluded) {
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
                // Example: a height of 120 with a top margin of 8 and a bottom margin of 4 gives
                // an offset of 132.
                topMargin = headerHeight + layoutParams.topMargin;
                topMargin = topMargin + layoutParams.bottomMargin;
            }

            header.headerDecoration = header.new HeaderDecoration(recyclerView.getLayoutManager(), topMargin);
            recyclerView.addItemDecoration(header.headerDecoration, 0);
        }
    }
}
