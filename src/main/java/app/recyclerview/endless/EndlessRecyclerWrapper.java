package app.recyclerview.endless;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Wrapper around {@link RecyclerView} which provides support for headers, footers,
 * loading view and infinite scrolling.
 */
public final class EndlessRecyclerWrapper {
  private final RecyclerView recyclerView;
  private final RecyclerView.LayoutManager layoutManager;
  /**
   * Package-private so SpanSizeLookupWrapper can check whether a header or footer is present.
   */
  HeaderFooterAdapter headerFooterAdapter;
  private ScrollLoadListener scrollListener;
  private ProgressHolder<?> progressHolder;

  public EndlessRecyclerWrapper(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
    // The RecyclerView must already have a layout manager; if it does not, the null check in the
    // main constructor throws NullPointerException.
    this(recyclerView, recyclerView.getLayoutManager(), adapter);
  }


  public EndlessRecyclerWrapper(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
    this(recyclerView, layoutManager, adapter, null);
  }

  public EndlessRecyclerWrapper(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,
                                RecyclerView.Adapter adapter, RecyclerView.ItemAnimator itemAnimator) {
    Preconditions.checkNotNull(recyclerView, "RecyclerView must not be null");
    Preconditions.checkNotNull(layoutManager, "LayoutManager must not be null");
    Preconditions.checkNotNull(adapter, "Adapter must not be null");

    this.layoutManager = layoutManager;
    this.recyclerView = recyclerView;
    headerFooterAdapter = new HeaderFooterAdapter(recyclerView, adapter);

    // Wraps the grid's existing span lookup so the header and footer fill a whole row, while other
    // positions are mapped back to the wrapped adapter's indices.
    if (layoutManager instanceof GridLayoutManager) {
      GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
      GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
      gridLayoutManager.setSpanSizeLookup(new SpanSizeLookupWrapper(this, gridLayoutManager, spanSizeLookup));
    }

    // The span lookup is installed before the layout manager and adapter are attached, so the
    // first layout already spans the header and footer across the row.
    recyclerView.setLayoutManager(layoutManager);

    // The shorter constructors pass null here, which leaves the list without item animations.
    recyclerView.setItemAnimator(itemAnimator);
    // The RecyclerView is given the HeaderFooterAdapter, not the caller's adapter. The caller
    // keeps notifying its own adapter, and DelegatingAdapter forwards those changes.
    recyclerView.setAdapter(headerFooterAdapter);
  }

  /**
   * Add a decoration to the RecyclerView.
   */
  public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
    recyclerView.addItemDecoration(itemDecoration);
  }

  /**
   * Set a header view on the RecyclerView. The header will always remain at position 0 and scroll
   * along with the other items.
   *
   * @param header The view to be shown
   */
  public void setHeader(View header) {
    headerFooterAdapter.setHeader(Preconditions.checkNotNull(header, "HeaderView must not be null"));
  }

  /**
   * Set a footer view on the RecyclerView. This view will always remain at the last position and
   * scroll along with the other items.
   *
   * @param footer The view to be shown
   */
  public void setFooter(View footer) {
    headerFooterAdapter.setFooter(Preconditions.checkNotNull(footer, "FooterView must not be null"));
  }

  /**
   * Set the loading view to be shown as the footer when data is being loaded.
   *
   * @param loadingView The view to be shown as loading view
   * @param <T>         The type of the loading view.
   */
  public <T extends View & LoadingView> void setAppendingProgressItem(T loadingView) {
    progressHolder = new ProgressHolder<>(loadingView);
  }


  /**
   * Does nothing until setAppendingProgressItem has been called. Passing false removes whatever
   * footer is set, not only the loading view.
   */
  public void setLoading(boolean loading) {
    if (progressHolder != null) {
      if (loading) {
        progressHolder.getView().showLoading();
        setFooter(progressHolder.getView());
      } else {
        removeFooter();
      }
    }
  }

  /**
   * Requires setAppendingProgressItem to have been called first.
   */
  public void setLoadingText(String text) {
    progressHolder.getView().setLoadingText(text);
    setFooter(progressHolder.getView());
  }

  /**
   * Remove the footer on the RecyclerView. Also removes the loading view, if it is being
   * shown as a footer.
   */
  public void removeFooter() {
    headerFooterAdapter.removeFooter();
  }

  public void setLoadMoreListener(ScrollLoadListener.LoadMoreCallback loadMoreCallback) {
    // The default threshold is 10 positions from the end.
    setLoadMoreListener(loadMoreCallback, 10);
  }

  /**
   * Set a callback which is expected to load more data when required when the user scrolls to the
   * end of the list.
   *
   * @param loadMoreCallback   The callback which should load more data
   * @param visibleThreshold The number of items below the last visible position which will trigger
   *                         the loading callback
   */
  public void setLoadMoreListener(ScrollLoadListener.LoadMoreCallback loadMoreCallback, int visibleThreshold) {
    // GridLayoutManager extends LinearLayoutManager, so it must be checked first or grids would
    // get a LinearScrollListener.
    if (layoutManager instanceof GridLayoutManager) {
      scrollListener = new GridScrollListener(loadMoreCallback, visibleThreshold, (GridLayoutManager) layoutManager);
    } else if (layoutManager instanceof LinearLayoutManager) {
      scrollListener = new LinearScrollListener(loadMoreCallback, visibleThreshold, (LinearLayoutManager) layoutManager);
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      scrollListener = new StaggeredScrollListener(loadMoreCallback, visibleThreshold, (StaggeredGridLayoutManager) layoutManager);
    }

    // Each call registers another listener. Only the most recent one is kept in scrollListener and
    // changed by setLoadMoreEnabled.
    recyclerView.addOnScrollListener(scrollListener);
  }

  private void enableLoadMore() {
    if (scrollListener != null) {
      // Arms the listener, so the next scroll near the end calls onLoadMore once.
      scrollListener.markLoading();
    }
    setLoading(true);
  }

  private void disableLoadMore() {
    if (scrollListener != null) {
      scrollListener.markIdle();
    }
    setLoading(false);
  }

  /**
   * @param enabled If true, shows the loading view and allows load more to be called.
   */
  public void setLoadMoreEnabled(boolean enabled) {
    if (enabled) {
      enableLoadMore();
    } else {
      disableLoadMore();
    }
  }

  /**
   * Keeps the loading view typed as both a View, so it can be a footer, and a LoadingView.
   */
  public static class ProgressHolder<T extends View & LoadingView> {
    private T view;

    public ProgressHolder(T loadingView) {
      view = loadingView;
    }

    public T getView() {
      return view;
    }
  }
}
