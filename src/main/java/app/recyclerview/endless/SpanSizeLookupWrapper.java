/*
 * Makes header and footer rows span the full grid width. Other positions are moved back by one
 * when a header exists, then passed to the layout manager's original lookup, which sees only
 * wrapped positions.
 */
package app.recyclerview.endless;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeLookupWrapper extends GridLayoutManager.SpanSizeLookup{
  final GridLayoutManager layoutManager;
  final GridLayoutManager.SpanSizeLookup defaultLookup;
  final EndlessRecyclerWrapper wrapper;

  SpanSizeLookupWrapper(EndlessRecyclerWrapper wrapper, GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup defaultLookup) {
    this.wrapper = wrapper;
    this.layoutManager = gridLayoutManager;
    this.defaultLookup = defaultLookup;
  }

  @Override
  public int getSpanSize(int position) {
    // Example: with a header, a footer, 3 spans and 10 wrapped items, the count is 12. Positions 0
    // and 11 get span 3, and position 5 asks the original lookup for position 4.
    if (wrapper.headerFooterAdapter.hasHeader() && wrapper.headerFooterAdapter.hasFooter())
      return position == 0 || position == wrapper.headerFooterAdapter.getItemCount() - 1 ? layoutManager.getSpanCount() :
              defaultLookup.getSpanSize(position - 1);

    else if (wrapper.headerFooterAdapter.hasHeader())
      return position == 0 ? layoutManager.getSpanCount() : defaultLookup.getSpanSize(position - 1);

    else if (wrapper.headerFooterAdapter.hasFooter())
      return position == wrapper.headerFooterAdapter.getItemCount() - 1 ? layoutManager.getSpanCount() : defaultLookup.getSpanSize(position);

    else
      return defaultLookup.getSpanSize(position);
  }
};
