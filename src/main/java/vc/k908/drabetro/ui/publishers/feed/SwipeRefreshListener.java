package vc.k908.drabetro.ui.publishers.feed;

/**
 * Its a() callback calls onEndReached on the feed view.
 */
final class SwipeRefreshListener implements e.a.a.a.f_2.a_2 {
  private final PublishersFeedView view;

  private SwipeRefreshListener(PublishersFeedView view) {
    this.view = view;
  }

  public static e.a.a.a.f_2.a_2 create(PublishersFeedView view) {
    return new SwipeRefreshListener(view);
  }

  @Override
  public void a() {
    view.onEndReached();
  }
}
