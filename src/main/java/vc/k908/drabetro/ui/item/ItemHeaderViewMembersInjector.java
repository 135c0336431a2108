/*
 * Fills the header view's presenter field by calling the provider's get() once per injectMembers
 * call.
 */
package vc.k908.drabetro.ui.item;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ItemHeaderViewMembersInjector implements MembersInjector<ItemHeaderView> {
  private final Provider<ItemPresenter> presenterProvider;

  public ItemHeaderViewMembersInjector(Provider<ItemPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ItemHeaderView> create(Provider<ItemPresenter> presenterProvider) {
    return new ItemHeaderViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ItemHeaderView instance) {
    // A null header view is refused up front with an explicit exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this is a shared or a new presenter depends on how the provider is scoped, not on
    // this class.
    instance.presenter = presenterProvider.get();
  }
}
