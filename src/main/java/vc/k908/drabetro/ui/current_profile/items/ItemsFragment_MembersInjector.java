/*
 * Fills ItemsFragment's presenter field from a Provider, so each injection takes whatever that
 * provider returns. A null fragment fails with a NullPointerException. A null provider is caught
 * only when assertions are enabled.
 */
package vc.k908.drabetro.ui.current_profile.items;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemsFragment_MembersInjector implements MembersInjector<ItemsFragment> {
  private final Provider<ItemsPresenter> presenterProvider;

  public ItemsFragment_MembersInjector(Provider<ItemsPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ItemsFragment> create(Provider<ItemsPresenter> presenterProvider) {  
      return new ItemsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ItemsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
