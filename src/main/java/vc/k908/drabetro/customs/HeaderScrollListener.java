/*
 * Keeps the header moving with the list by adding each vertical scroll to header.scrolledDistance
 * and translating the header up by that running total.
 */
package vc.k908.drabetro.customs;

import android.support.v7.widget.RecyclerView;

class HeaderScrollListener extends RecyclerView.OnScrollListener {
    final RecyclerViewHeader header;

    HeaderScrollListener(RecyclerViewHeader header) {
        this.header = header;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        header.scrolledDistance += dy;
        // Example: scrolling 30 and then 20 leaves the header 50 pixels above its start.
        header.setTranslationY(-header.scrolledDistance);
    }
}
