/*
 * Builds ItemsPresenter instances. Each get takes one value from each of the four providers,
 * passes them to the constructor in order, then runs the members injector on the new presenter
 * before returning it. This factory keeps no instance, so every get makes a new presenter.
 */
package vc.k908.drabetro.ui.current_profile.items;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.ui.item.ItemRenewHelper;

public final class ItemsPresenter_Factory implements Factory<ItemsPresenter> {
  private final MembersInjector<ItemsPresenter> membersInjector;

  private final Provider<ItemsRepository> userShopProvider;

  private final Provider<ItemRenewHelper> itemsProvider;

  private final Provider<FavoriteRepository> favouriteProvider;

  private final Provider<IntPref> sessionProvider;

  public ItemsPresenter_Factory(
      MembersInjector<ItemsPresenter> membersInjector,
      Provider<ItemsRepository> userShopProvider,
      Provider<ItemRenewHelper> itemsProvider,
      Provider<FavoriteRepository> favouriteProvider,
      Provider<IntPref> sessionProvider) {  
    // These checks run only with assertions enabled; otherwise a null provider shows up at the
    // first get as a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userShopProvider != null;
    this.userShopProvider = userShopProvider;
    assert itemsProvider != null;
    this.itemsProvider = itemsProvider;
    assert favouriteProvider != null;
    this.favouriteProvider = favouriteProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ItemsPresenter get() {  
    return createPresenter();
  }

  /**
   * The provider order must match the constructor: items repository, renew helper, favourite
   * repository, then the int pref.
   */
  public ItemsPresenter createPresenter() {  
    return MembersInjectors.injectMembers(
        membersInjector,
        new ItemsPresenter(
            userShopProvider.get(),
            itemsProvider.get(),
            favouriteProvider.get(),
            sessionProvider.get()));
  }

  /**
   * Static entry point, the same as calling the constructor.
   */
  public static Factory<ItemsPresenter> create(
      MembersInjector<ItemsPresenter> membersInjector,
      Provider<ItemsRepository> userShopProvider,
      Provider<ItemRenewHelper> itemsProvider,
      Provider<FavoriteRepository> favouriteProvider,
      Provider<IntPref> sessionProvider) {  
    return new ItemsPresenter_Factory(
        membersInjector, userShopProvider, itemsProvider, favouriteProvider, sessionProvider);
  }

}
