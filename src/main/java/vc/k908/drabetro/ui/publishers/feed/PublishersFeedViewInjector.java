/*
 * Member injector for the custom view: it rejects a null view and sets the view's package-private
 * presenter field from the provider, which in the feed component hands out one shared presenter.
 */
package vc.k908.drabetro.ui.publishers.feed;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PublishersFeedViewInjector
        implements MembersInjector<PublishersFeedView> {
  private final Provider<PublishersFeedPresenter> presenterProvider;

  public PublishersFeedViewInjector(Provider<PublishersFeedPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PublishersFeedView> create(
      Provider<PublishersFeedPresenter> presenterProvider) {
    return new PublishersFeedViewInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PublishersFeedView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
