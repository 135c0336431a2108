/*
 * Builds the main screen's object graph. initialize turns the builder's module and access-token
 * component into providers once, and each inject method then hands its target to the members
 * injector prepared for it. Providers wrapped in DoubleCheck build their value on the first get
 * and return that same instance afterwards. One component therefore shares a single MainPresenter,
 * search repository, set of API services and set of repositories across every view it injects.
 * Instances come only through Builder, which requires an AccessTokenComponent, and the order of
 * steps inside initialize matters because each factory keeps the provider references it is given.
 */
package vc.k908.drabetro.ui.main;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rx.Observable;

import vc.k908.drabetro.base.ContentViewFinder;
import vc.k908.drabetro.data.DataSource;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;
import drabetro.support.ErrorBuffer;
import drabetro.support.Initializer;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.support.prefs.RxPreferences;
import vc.k908.drabetro.support.prefs.TokenStore;
import vc.k908.drabetro.ui.catalog_category.BaseCatalogCategoryFragment;
import vc.k908.drabetro.ui.catalog_category.CatalogCategoryFragment_MembersInjector;
import vc.k908.drabetro.ui.items_search.ItemsSearchApi;
import vc.k908.drabetro.ui.items_search.ItemsSearchResultsPresenter;
import vc.k908.drabetro.ui.items_search.ItemsSearchRepository;
import vc.k908.drabetro.ui.items_search.PersistentSearchPresenter;
import vc.k908.drabetro.ui.items_search.PersistentSearchView;
import vc.k908.drabetro.ui.items_search.PersistentSearchView_MembersInjector;
import vc.k908.drabetro.ui.landing.CatalogLayout;
import vc.k908.drabetro.ui.landing.CatalogLayout_MembersInjector;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Every field is assigned once, inside initialize, and never reassigned afterwards.
   */
  private Provider<DataSource> dataSourceProvider;
  private Provider<ErrorBuffer> errorBufferProvider;
  private Provider<ContentViewFinder> contentViewFinderProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<Application> applicationProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<ItemsSearchApi> itemsSearchApiProvider;
  private Provider<ItemsSearchRepository> itemsSearchRepositoryProvider;
  private Provider<Observable<String>> queryObservableProvider;
  private Provider<Observable<Long>> timestampObservableProvider;
  private Provider<LongPref> longPrefProvider;
  private Provider<Observable<Integer>> intObservableProvider;
  private Provider<IntPref> intPrefProvider;
  private Provider<RxPreferences> rxPreferencesProvider;
  private Provider<Observable<Integer>> counterObservableProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<IntPref> preferencesStoreProvider;
  private Provider<Observable<Integer>> secondCounterObservableProvider;
  private Provider<IntPref> secondPreferencesStoreProvider;
  private Provider<Initializer> initializerProvider;
  private Provider<MainPresenter> mainPresenterProvider;
  private Provider<TokenStore> tokenStoreProvider;
  /**
   * The members injectors are what the inject methods call, each created in initialize from the
   * providers declared above it.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private Provider<SideMenuPresenter> sideMenuPresenterProvider;
  private MembersInjector<SideMenuView> sideMenuViewMembersInjector;
  private MembersInjector<MainView> mainViewMembersInjector;
  private Provider<PersistentSearchPresenter> persistentSearchPresenterProvider;
  private MembersInjector<PersistentSearchView> persistentSearchViewMembersInjector;
  private Provider<FavouritesApi> favouritesApiProvider;
  private Provider<FavoriteRepository> favoriteRepositoryProvider;
  private Provider<UsedItemsApi> usedItemsApiProvider;
  private Provider<ItemsRepository> itemsRepositoryProvider;
  private Provider<ItemsSearchResultsPresenter> itemsSearchPresenterProvider;
  private MembersInjector<MainScreenItemsSearchView> mainScreenItemsSearchViewMembersInjector;
  private MembersInjector<MainScreenItemsSearchFragment>
      mainScreenItemsSearchFragmentMembersInjector;
  private MembersInjector<BaseCatalogCategoryFragment> baseCatalogCategoryFragmentMembersInjector;
  private MembersInjector<CatalogLayout> catalogLayoutMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * component. The assert fires only when Java assertions are enabled.
   */
  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh builder, and nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These adapters receive both this component and the builder. Unlike the factories below, this
    // file adds no DoubleCheck caching around them.
    this.dataSourceProvider = new MainComponentDataSourceProvider(this, builder);
    this.errorBufferProvider = new MainComponentSettingsProvider(this, builder);
    this.contentViewFinderProvider = new MainComponentBaseProvider(this, builder);
    this.userRepositoryProvider = new MainComponentItemsProvider(this, builder);
    this.applicationProvider = new MainComponentApplicationProvider(this, builder);
    this.retrofitProvider = new MainComponentRetrofitProvider(this, builder);
    // DoubleCheck caches the first search API built from Retrofit, so every later get returns that
    // one. retrofitProvider must already be assigned here, because the factory receives the
    // field's value at this moment; if it were moved below, the factory would keep null.
    this.itemsSearchApiProvider =
        DoubleCheck.provider(
            SearchApiFactory.create(builder.mainModule, retrofitProvider));
    // Depends on the application provider and the cached search API, both assigned above.
    this.itemsSearchRepositoryProvider =
        DoubleCheck.provider(
            SearchStoreFactory.create(
                builder.mainModule, applicationProvider, itemsSearchApiProvider));
    this.queryObservableProvider = new MainComponentSearchQueryProvider(this, builder);
    this.timestampObservableProvider = new MainComponentTimestampProvider(this, builder);
    this.longPrefProvider = new MainComponentBundleStoreProvider(this, builder);
    this.intObservableProvider = new MainComponentIntObservableProvider(this, builder);
    this.intPrefProvider = new MainComponentStoreProvider(this, builder);
    this.rxPreferencesProvider = new MainComponentCacheProvider(this, builder);
    // The two counter observables come from rxPreferencesProvider and the two IntPref stores from
    // sharedPreferencesProvider, each through its own module factory. Each one is cached, so every
    // consumer sees a single instance.
    this.counterObservableProvider =
        DoubleCheck.provider(
            CounterObservableFactory.create(builder.mainModule, rxPreferencesProvider));
    this.sharedPreferencesProvider = new MainComponentPreferencesProvider(this, builder);
    this.preferencesStoreProvider =
        DoubleCheck.provider(
            PreferencesStoreFactory.create(builder.mainModule, sharedPreferencesProvider));
    this.secondCounterObservableProvider =
        DoubleCheck.provider(
            SecondCounterObservableFactory.create(builder.mainModule, rxPreferencesProvider));
    this.secondPreferencesStoreProvider =
        DoubleCheck.provider(
            SecondPreferencesStoreFactory.create(builder.mainModule, sharedPreferencesProvider));
    this.initializerProvider = new MainComponentValueStoreProvider(this, builder);
    // Twelve providers follow the module in this order. Observable<Integer> and IntPref each
    // appear three times, so swapping two of the same type still compiles but wires the wrong
    // stream or store. The result is cached, and that one MainPresenter reaches the activity,
    // MainView, CatalogLayout and the side-menu and persistent-search presenters.
    this.mainPresenterProvider =
        DoubleCheck.provider(
            ItemsListPresenterFactory.create(
                builder.mainModule,
                userRepositoryProvider,
                itemsSearchRepositoryProvider,
                queryObservableProvider,
                timestampObservableProvider,
                longPrefProvider,
                intObservableProvider,
                intPrefProvider,
                counterObservableProvider,
                preferencesStoreProvider,
                secondCounterObservableProvider,
                secondPreferencesStoreProvider,
                initializerProvider));
    // Used only by the activity injector, so it only has to be assigned before that injector.
    this.tokenStoreProvider = new MainComponentCounterProvider(this, builder);
    // The activity gets five providers; the presenter one is the cached instance shared with the
    // views injected below.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            dataSourceProvider,
            errorBufferProvider,
            contentViewFinderProvider,
            mainPresenterProvider,
            tokenStoreProvider);
    // Built from the cached main presenter provider, so it must come after mainPresenterProvider
    // is assigned.
    this.sideMenuPresenterProvider =
        DoubleCheck.provider(
            SideMenuPresenterFactory.create(builder.mainModule, mainPresenterProvider));
    this.sideMenuViewMembersInjector = SideMenuView_MembersInjector.create(sideMenuPresenterProvider);
    // MainView receives the same cached presenter as the activity.
    this.mainViewMembersInjector = MainViewInjector.create(mainPresenterProvider);
    this.persistentSearchPresenterProvider =
        DoubleCheck.provider(
            SearchRepositoryFactory.create(builder.mainModule, mainPresenterProvider));
    this.persistentSearchViewMembersInjector =
        PersistentSearchView_MembersInjector.create(persistentSearchPresenterProvider);
    // The favourites and used-items APIs use the same Retrofit provider as the search API, and
    // each is cached separately.
    this.favouritesApiProvider =
        DoubleCheck.provider(
            MainModule_ProvideDataApiFactory.create(builder.mainModule, retrofitProvider));
    this.favoriteRepositoryProvider =
        DoubleCheck.provider(
            MainModule_ProvideDataRepositoryFactory.create(
                builder.mainModule, favouritesApiProvider));
    this.usedItemsApiProvider =
        DoubleCheck.provider(ApiServiceFactory.create(builder.mainModule, retrofitProvider));
    this.itemsRepositoryProvider =
        DoubleCheck.provider(
            ItemsRepositoryFactory.create(builder.mainModule, usedItemsApiProvider));
    // Single ItemsSearchResultsPresenter per component, shared by MainScreenItemsSearchView and
    // MainScreenItemsSearchFragment.
    this.itemsSearchPresenterProvider =
        DoubleCheck.provider(
            SearchPresenterFactory.create(
                builder.mainModule, favoriteRepositoryProvider, itemsRepositoryProvider));
    this.mainScreenItemsSearchViewMembersInjector =
        MainSearchViewInjector.create(itemsSearchPresenterProvider);
    this.mainScreenItemsSearchFragmentMembersInjector =
        MainSearchFragmentInjector.create(itemsSearchPresenterProvider);
    // Catalog fragments receive the same cached favourites and items repositories as the search
    // presenter rather than fresh ones.
    this.baseCatalogCategoryFragmentMembersInjector =
        CatalogCategoryFragment_MembersInjector.create(
            favoriteRepositoryProvider, itemsRepositoryProvider);
    this.catalogLayoutMembersInjector = CatalogLayout_MembersInjector.create(mainPresenterProvider);
  }

  /**
   * Each inject delegates to the injector prepared in initialize. initialize runs in the
   * constructor, so every injector exists before any inject call can reach it.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SideMenuView view) {
    sideMenuViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(MainView view) {
    mainViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(PersistentSearchView view) {
    persistentSearchViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(MainScreenItemsSearchView view) {
    mainScreenItemsSearchViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(MainScreenItemsSearchFragment fragment) {
    mainScreenItemsSearchFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseCatalogCategoryFragment fragment) {
    baseCatalogCategoryFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CatalogLayout layout) {
    catalogLayoutMembersInjector.injectMembers(layout);
  }

  /**
   * Collects the inputs for the component; only the access-token component can be set from
   * outside.
   */
  public static final class Builder {
    private MainModule mainModule;
    AccessTokenComponent accessTokenComponent;

    private Builder() {}

    /**
     * A missing module is replaced with a new MainModule, but a missing access-token component
     * fails with an IllegalStateException naming its class. Each call creates a new component with
     * its own cached instances.
     */
    public MainComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (accessTokenComponent == null) {
        throw new IllegalStateException(
            AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder accessTokenComponent(AccessTokenComponent accessTokenComponent) {
      // checkNotNull rejects null at once, so the check in build only catches the case where this
      // setter was never called.
      this.accessTokenComponent = Preconditions.checkNotNull(accessTokenComponent);
      return this;
    }
  }
}
