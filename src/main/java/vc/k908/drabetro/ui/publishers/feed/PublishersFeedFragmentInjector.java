/*
 * Dagger-style member injector for the feed fragment: it rejects a null fragment with a
 * NullPointerException and otherwise hands the fragment and the presenter provider to
 * PresenterInjector.
 */
package vc.k908.drabetro.ui.publishers.feed;

import javax.inject.Provider;

import dagger.MembersInjector;
import vc.k908.drabetro.base.mvp.PresenterInjector;

public final class PublishersFeedFragmentInjector
        implements MembersInjector<PublishersFeedFragment> {
  private final Provider<PublishersFeedPresenter> presenterProvider;

  public PublishersFeedFragmentInjector(Provider<PublishersFeedPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PublishersFeedFragment> create(
      Provider<PublishersFeedPresenter> presenterProvider) {
    return new PublishersFeedFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PublishersFeedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterInjector.injectPresenter(instance, presenterProvider);
  }
}
