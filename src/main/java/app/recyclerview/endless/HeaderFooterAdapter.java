/*
 * Wraps an adapter with an optional header at position 0 and an optional footer at the last
 * position, shifting wrapped positions by one when a header is present. Header and footer use
 * negative view types and become non-recyclable full-span holders that binding skips. Positions
 * are translated both ways: reads from RecyclerView subtract one for the header, and change events
 * from the wrapped adapter add one through adjustPosition. Setting or removing either view sends
 * the matching insert, change or remove notification, so RecyclerView stays in step with
 * getItemCount.
 */
package app.recyclerview.endless;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HeaderFooterAdapter extends DelegatingAdapter {
  private RecyclerView recyclerView;
  private View headerView;
  private View footerView;


  public HeaderFooterAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
    super(adapter);
    this.recyclerView = recyclerView;
  }

  /**
   * Sets the header on the list. It will be shown as the first item in the list.
   * Calling this when the header is being shown will replace it with the new one.
   *
   * @param header The Header to show
   */
  public void setHeader(View header) {
    // Read before the assignment: the first header is an insertion at 0, and a later one is
    // reported as a change at 0.
    boolean newHeader = this.headerView == null;

    this.headerView = header;
    if (newHeader) {
      notifyItemInserted(0);
    } else {
      notifyItemChanged(0);
    }
  }

  public void setFooter(View footer) {
    // Passing the footer already shown does nothing. A null argument throws NullPointerException
    // from equals.
    if (footer.equals(this.footerView))
      return;

    boolean newFooter = this.footerView == null;
    this.footerView = footer;
    if (newFooter) {
      // The count is read after footerView is set, so it already includes the footer. Example: a
      // header, 5 items and a new footer give a count of 7, so the insertion is at 6.
      notifyItemInserted(getItemCount() - 1);
    } else {
      notifyItemChanged(getItemCount() - 1);
    }
  }

  /**
   * Removes the footer from the list, if one is shown.
   */
  public void removeFooter() {
    if (footerView != null) {
      footerView = null;
      // After clearing, the count drops by one and equals the old footer index. Example: a header,
      // 5 items and a footer had a count of 7 with the footer at 6; the new count is 6, so the
      // removal is at 6.
      notifyItemRemoved(getItemCount());
    }
  }

  @Override
  public void notifyRangeInserted(int positionStart, int itemCount) {
    super.notifyRangeInserted(positionStart, itemCount);
    // Decorations are recomputed because offsets that depend on position, such as the last-item
    // bottom gap, can move after an insertion.
    recyclerView.invalidateItemDecorations();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == ViewType.HEADER) {
      // The holder wraps the stored view itself; nothing is inflated.
      return new FullSpanViewHolder(headerView);
    } else if (viewType == ViewType.FOOTER) {
      return new FullSpanViewHolder(footerView);
    }
    return super.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof FullSpanViewHolder)
      return;

    super.onBindViewHolder(holder, hasHeader() ?  position - 1 : position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    if (holder instanceof FullSpanViewHolder)
      return;

    super.onBindViewHolder(holder, hasHeader() ? position - 1 : position, payloads);
  }

  @Override
  public int getItemCount() {
    // Adds 2 when both a header and a footer exist, 0 when neither does, and 1 otherwise.
    return hasHeader() && hasFooter() ? super.getItemCount() + 2 : !hasHeader() && !hasFooter() ? super.getItemCount() : super.getItemCount() + 1;
  }

  @Override
  public long getItemId(int position) {
    if (hasHeader() && position == 0)
      return headerView.getId();

    if (hasFooter() && position == getLastPosition())
      return footerView.getId();

    return super.getItemId(hasHeader() ? position - 1 : position);
  }

  @Override
  public int adjustPosition(int position) {
    return hasHeader() ? position + 1 : position;
  }

  @Override
  public int getItemViewType(int position) {
    if (hasHeader() && position == 0)
      return ViewType.HEADER;

    if (hasFooter() && position == getLastPosition())
      return ViewType.FOOTER;

    return super.getItemViewType(hasHeader() ? position - 1 : position);
  }

  public boolean hasHeader() {
    return headerView != null;
  }

  public boolean hasFooter() {
    return footerView != null;
  }

  private int getLastPosition() {
    return getItemCount() - 1;
  }

  public static class FullSpanViewHolder extends RecyclerView.ViewHolder {

    public FullSpanViewHolder(View view) {
      super(view);
      // Kept out of the recycle pool, so the header or footer view is not rebound to another
      // position.
      setIsRecyclable(false);

      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

      // Params that are already staggered-grid params are left as they are. Otherwise the width
      // becomes MATCH_PARENT, the old height is kept (or WRAP_CONTENT if there were no params),
      // and full span is set.
      if (!(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
        layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                layoutParams == null ? StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT : layoutParams.height);

        ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        view.setLayoutParams(layoutParams);
      }
    }
  }

  public class ViewType {
    /**
     * The wrapped adapter's own view types must not use -1 or -2, or onCreateViewHolder would
     * build a header or footer holder for them.
     */
    static final int HEADER = -1;
    static final int FOOTER = -2;
  }
}
