/*
 * RxJava action that passes each emitted value to the presenter's setState as a
 * PublishersFeedViewEntity.
 */
package vc.k908.drabetro.ui.publishers.feed;

import rx.functions.Action1;
import vc.k908.drabetro.ui.publishers.feed.PublishersFeedPresenter.PublishersFeedViewEntity;

final class ApplyEntityAction implements Action1 {
  private final PublishersFeedPresenter presenter;

  private ApplyEntityAction(PublishersFeedPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PublishersFeedPresenter presenter) {
    return new ApplyEntityAction(presenter);
  }

  @Override
  public void call(Object entity) {
    // The raw cast throws ClassCastException if anything other than a PublishersFeedViewEntity is
    // emitted.
    presenter.setState((PublishersFeedViewEntity) entity);
  }
}
