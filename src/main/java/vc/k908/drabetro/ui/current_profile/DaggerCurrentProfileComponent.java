/*
 * Wires the object graph for the current profile screens. The Builder takes an
 * AccessTokenComponent and builds with a default module, build checks the AccessTokenComponent and
 * calls the private constructor, and the constructor runs initialize to create every provider and
 * injector once. The Application, the Retrofit and the user id observable come through small
 * adapter providers that read builder.appComponent. Module-backed and presenter providers are
 * wrapped in DoubleCheck, so each is created at most once per component. Each inject method hands
 * its target to the matching members injector, which takes presenters from those cached providers.
 */
package vc.k908.drabetro.ui.current_profile;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import rx.Observable;

import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.ui.current_profile.items.ItemsFragment;
import vc.k908.drabetro.ui.current_profile.items.ItemsFragment_MembersInjector;
import vc.k908.drabetro.ui.current_profile.items.ItemsPresenter;
import vc.k908.drabetro.ui.current_profile.items.ItemsPresenter_Factory;
import vc.k908.drabetro.ui.current_profile.items.ItemsView;
import vc.k908.drabetro.ui.current_profile.items.ItemsViewMembersInjector;
import vc.k908.drabetro.ui.current_profile.profile.ProfileFragment;
import vc.k908.drabetro.ui.current_profile.profile.ProfileFragmentMembersInjector;
import vc.k908.drabetro.ui.current_profile.profile.ProfilePresenter;
import vc.k908.drabetro.ui.current_profile.profile.ProfilePresenterProvider;
import vc.k908.drabetro.ui.current_profile.profile.ProfileView;
import vc.k908.drabetro.ui.current_profile.profile.ProfileViewMembersInjector;
import vc.k908.drabetro.ui.current_profile.stats.StatsFragment;
import vc.k908.drabetro.ui.current_profile.stats.StatsFragmentMembersInjector;
import vc.k908.drabetro.ui.current_profile.stats.StatsPresenter;
import vc.k908.drabetro.ui.current_profile.stats.StatsPresenterFactory;
import vc.k908.drabetro.ui.current_profile.stats.StatsView;
import vc.k908.drabetro.ui.current_profile.stats.StatsViewMembersInjector;
import vc.k908.drabetro.ui.item.ItemRenewHelper;

public final class DaggerCurrentProfileComponent implements CurrentProfileComponent {
  /**
   * Not cached; each get asks the parent component again.
   */
  private Provider<Application> applicationProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<CatalogApi> rewardApiProvider;
  /**
   * Shared by the current profile presenter and ProfilePresenterProvider, so both use one
   * ApiService per component.
   */
  private Provider<ApiService> rewardRepositoryProvider;
  private Provider<Observable<Integer>> userIdObservableProvider;
  /**
   * Shared by the current profile and items presenter factories, and not wrapped in DoubleCheck.
   */
  private Provider<IntPref> navigatorProvider;
  private Provider<CurrentProfilePresenter> presenterProvider;
  private MembersInjector<CurrentProfileFragment> currentProfileFragmentInjector;
  private MembersInjector<CurrentProfileView> currentProfileViewInjector;
  /**
   * Used by both the profile and the stats presenter factories.
   */
  private Provider<UserRepository> profileRepositoryProvider;
  private Provider<ProfilePresenter> profileProvider;
  private MembersInjector<ProfileView> profileViewInjector;
  private Provider<UsedItemsApi> userApiProvider;
  private Provider<ItemsRepository> userRepositoryProvider;
  private Provider<ItemRenewHelper> itemHelperProvider;
  private Provider<FavouritesApi> itemApiProvider;
  private Provider<FavoriteRepository> itemRepositoryProvider;
  /**
   * One ItemsPresenter shared by the item actions dialog, items fragment and items view injectors.
   */
  private Provider<ItemsPresenter> itemsPresenterProvider;
  private MembersInjector<ItemActionsDialogFragment> itemActionsDialogFragmentInjector;
  private MembersInjector<ProfileFragment> profileFragmentInjector;
  private Provider<StatsPresenter> statsPresenterProvider;
  private MembersInjector<StatsFragment> statsFragmentInjector;
  private MembersInjector<StatsView> statsViewInjector;
  private MembersInjector<ItemsFragment> itemsFragmentInjector;
  private MembersInjector<ItemsView> itemsViewInjector;

  /**
   * Reachable only through Builder.build, which has already checked that appComponent is set.
   */
  private DaggerCurrentProfileComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters. Each factory stores the provider reference it receives, so a provider must be
   * assigned before any later line passes it on; otherwise that factory would hold null.
   */
  private void initialize(final Builder builder) {  
    // These adapters copy builder.appComponent at construction, which build has already made
    // non-null.
    this.applicationProvider = new ApplicationProvider(this, builder);
    this.retrofitProvider = new RetrofitProvider(this, builder);
    // DoubleCheck creates the CatalogApi lazily on the first get and returns that same object
    // afterwards.
    this.rewardApiProvider = DoubleCheck.provider(CurrentProfileModule_ProvideRewardApiFactory.create(builder.module, retrofitProvider));
    this.rewardRepositoryProvider = DoubleCheck.provider(CurrentProfileModule_ProvideCacheRepositoryFactory.create(builder.module, applicationProvider, rewardApiProvider));
    this.userIdObservableProvider = new UserIdObservableProvider(this, builder);
    this.navigatorProvider = new ProfileSupportFactory(this, builder);
    // With the no-op injector the presenter receives only constructor injection. DoubleCheck makes
    // it the single presenter that both the fragment and view injectors hand out.
    this.presenterProvider = DoubleCheck.provider(CurrentProfilePresenter_Factory.create(MembersInjectors.<CurrentProfilePresenter>noOp(), rewardRepositoryProvider, userIdObservableProvider, navigatorProvider));
    this.currentProfileFragmentInjector = CurrentProfileFragment_MembersInjector.create(this.presenterProvider);
    this.currentProfileViewInjector = CurrentProfileView_MembersInjector.create(this.presenterProvider);
    this.profileRepositoryProvider = new ProfileApiFactory(this, builder);
    // The profile presenter reuses the cached ApiService from above instead of a second instance.
    this.profileProvider = DoubleCheck.provider(ProfilePresenterProvider.create(MembersInjectors.<ProfilePresenter>noOp(), profileRepositoryProvider, rewardRepositoryProvider));
    this.profileViewInjector = ProfileViewMembersInjector.create(profileProvider);
    // retrofitProvider itself is uncached, but each service interface built from it is cached, so
    // Retrofit is requested at most once per service.
    this.userApiProvider = DoubleCheck.provider(CurrentProfileModule_ProvideUserApiFactory.create(builder.module, retrofitProvider));
    this.userRepositoryProvider = DoubleCheck.provider(CurrentProfileModule_ProvideUserRepositoryFactory.create(builder.module, userApiProvider));
    this.itemHelperProvider = DoubleCheck.provider(CurrentProfileModule_ProvideHelperFactory.create(builder.module));
    this.itemApiProvider = DoubleCheck.provider(CurrentProfileModule_ProvideItemApiFactory.create(builder.module, retrofitProvider));
    this.itemRepositoryProvider = DoubleCheck.provider(CurrentProfileModule_ProvideItemRepositoryFactory.create(builder.module, itemApiProvider));
    // Combines the cached used-items repository, helper and favourites repository with the shared
    // navigator preference.
    this.itemsPresenterProvider = DoubleCheck.provider(ItemsPresenter_Factory.create(MembersInjectors.<ItemsPresenter>noOp(), userRepositoryProvider, itemHelperProvider, itemRepositoryProvider, navigatorProvider));
    this.itemActionsDialogFragmentInjector = ItemActionsDialogFragmentMembersInjector.create(itemsPresenterProvider);
    this.profileFragmentInjector = ProfileFragmentMembersInjector.create(profileProvider);
    this.statsPresenterProvider = DoubleCheck.provider(StatsPresenterFactory.create(MembersInjectors.<StatsPresenter>noOp(), profileRepositoryProvider));
    this.statsFragmentInjector = StatsFragmentMembersInjector.create(statsPresenterProvider);
    this.statsViewInjector = StatsViewMembersInjector.create(statsPresenterProvider);
    this.itemsFragmentInjector = ItemsFragment_MembersInjector.create(itemsPresenterProvider);
    this.itemsViewInjector = ItemsViewMembersInjector.create(itemsPresenterProvider);
  }

  /**
   * Each inject delegates to the injector prepared in initialize. For the current profile fragment
   * and view, passing null throws a NullPointerException from the injector.
   */
  @Override
  public void inject(CurrentProfileFragment currentProfileFragment) {  
    currentProfileFragmentInjector.injectMembers(currentProfileFragment);
  }

  @Override
  public void inject(CurrentProfileView currentProfileView) {  
    currentProfileViewInjector.injectMembers(currentProfileView);
  }

  @Override
  public void inject(ProfileView profileView) {  
    profileViewInjector.injectMembers(profileView);
  }

  @Override
  public void inject(ItemActionsDialogFragment itemActionsDialogFragment) {  
    itemActionsDialogFragmentInjector.injectMembers(itemActionsDialogFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {  
    profileFragmentInjector.injectMembers(profileFragment);
  }

  @Override
  public void inject(StatsFragment statsFragment) {  
    statsFragmentInjector.injectMembers(statsFragment);
  }

  @Override
  public void inject(StatsView statsView) {  
    statsViewInjector.injectMembers(statsView);
  }

  @Override
  public void inject(ItemsFragment itemsFragment) {  
    itemsFragmentInjector.injectMembers(itemsFragment);
  }

  @Override
  public void inject(ItemsView itemsView) {  
    itemsViewInjector.injectMembers(itemsView);
  }

  public static final class Builder {
    private CurrentProfileModule module;
    /**
     * Package-private so the adapter providers in this package can read it in their constructors.
     */
    AccessTokenComponent appComponent;

    private Builder() {  
    }

    /**
     * The module is optional and defaults to a new CurrentProfileModule. appComponent is required,
     * because the adapter providers read the Application, the Retrofit and the user id stream from
     * it, and building without it throws IllegalStateException.
     */
    public CurrentProfileComponent build() {  
      if (module == null) {
        this.module = new CurrentProfileModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      // Each call creates a fresh component with its own cached providers, so two builds share no
      // presenters or repositories.
      return new DaggerCurrentProfileComponent(this);
    }

    public Builder appComponent(AccessTokenComponent appComponent) {  
      // Rejects null at once with a NullPointerException, so the check in build only catches a
      // builder where this was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
