/*
 * Injects the ItemsPresenter into an ItemActionsDialogFragment from a provider passed at
 * construction or through the static create method.
 */
package vc.k908.drabetro.ui.current_profile;

import javax.inject.Provider;

import vc.k908.drabetro.ui.current_profile.items.ItemsPresenter;

public final class ItemActionsDialogFragmentMembersInjector implements dagger.MembersInjector<ItemActionsDialogFragment> {
  private final Provider<ItemsPresenter> presenterProvider;

  public ItemActionsDialogFragmentMembersInjector(Provider<ItemsPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled, so a null provider otherwise surfaces
    // later at injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ItemActionsDialogFragment> create(Provider<ItemsPresenter> presenterProvider) {
      return new ItemActionsDialogFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ItemActionsDialogFragment instance) {
    if (instance == null) {
      // Injecting a null instance throws at once.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider on every injection; whether each call yields a new presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
