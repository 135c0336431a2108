/*
 * Stateless RxJava function that wraps an emitted list of feed items in a new
 * PublishersFeedViewEntity.
 */
package vc.k908.drabetro.ui.publishers.feed;

import java.util.ArrayList;

import rx.functions.Func1;
import vc.k908.drabetro.ui.publishers.feed.PublishersFeedPresenter.PublishersFeedViewEntity;

final class ToViewEntityFunction implements Func1 {
  private static final ToViewEntityFunction INSTANCE = new ToViewEntityFunction();

  private ToViewEntityFunction() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object list) {
    // Any input that is not an ArrayList throws ClassCastException; element types are not checked.
    return new PublishersFeedViewEntity((ArrayList<PublishersFeedItem>) list);
  }
}
