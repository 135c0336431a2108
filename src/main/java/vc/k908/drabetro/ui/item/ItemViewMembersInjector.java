/*
 * Fills the item view's presenter field by calling the provider's get() once for each
 * injectMembers call.
 */
package vc.k908.drabetro.ui.item;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ItemViewMembersInjector implements MembersInjector<ItemView> {
  private final Provider<ItemPresenter> presenterProvider;

  public ItemViewMembersInjector(Provider<ItemPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ItemView> create(Provider<ItemPresenter> presenterProvider) {
    return new ItemViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ItemView instance) {
    // A null item view is refused up front with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether the presenter is shared or new depends on the provider's scoping.
    instance.presenter = presenterProvider.get();
  }
}
