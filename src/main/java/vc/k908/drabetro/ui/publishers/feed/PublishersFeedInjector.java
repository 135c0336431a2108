/*
 * The two targets the feed component can fill: the fragment and the custom view.
 */
package vc.k908.drabetro.ui.publishers.feed;

public interface PublishersFeedInjector {
  void inject(PublishersFeedFragment fragment);

  void inject(PublishersFeedView view);
}
