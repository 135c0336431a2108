/*
 * Builds the object graph for the extended catalog activity, its search bar and its category
 * fragments. Builder.build checks the parent component, then initialize creates every provider in
 * dependency order, and each inject method passes its target to a members injector that reads
 * those providers. Most module bindings are wrapped in DoubleCheck, so within one component each
 * is created on first use and then reused; the three adapters onto the parent component are not
 * wrapped here.
 */
package vc.k908.drabetro.ui.catalog_extended;

import android.app.Application;

import javax.inject.Provider;

import retrofit2.Retrofit;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.ui.items_search.ItemsSearchApi;
import vc.k908.drabetro.ui.items_search.ItemsSearchResultsPresenter;
import vc.k908.drabetro.ui.items_search.ItemsSearchRepository;
import vc.k908.drabetro.ui.items_search.PersistentSearchPresenter;

/**
 * Wires the extended catalog screens. Application, Retrofit and UserRepository come from the
 * parent AccessTokenComponent; everything else is built from CatalogExtendedModule factories.
 */
public final class DaggerCatalogExtendedComponent implements CatalogExtendedComponent {
  /**
   * Not wrapped in DoubleCheck here, so each get goes straight to the adapter.
   */
  private Provider<Application> applicationProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<ItemsSearchApi> provideItemsSearchProvider;
  private Provider<ItemsSearchRepository> provideItemsSearchDataSourceProvider;
  private Provider<UserRepository> dataServiceProvider;
  /**
   * Shared by the activity injector and the search presenter factory, and DoubleCheck makes both
   * receive one presenter object.
   */
  private Provider<CatalogExtendedPresenter> providePresenterProvider;
  private dagger.MembersInjector<CatalogExtendedActivity>
      catalogExtendedActivityMembersInjector;
  private Provider<PersistentSearchPresenter> provideSearchPresenterProvider;
  private dagger.MembersInjector<CatalogExtendedPersistentSearchView>
      catalogExtendedPersistentSearchViewMembersInjector;
  private Provider<FavouritesApi> provideCatalogApiProvider;
  private Provider<FavoriteRepository> provideRepositoryProvider;
  private Provider<UsedItemsApi> provideUserApiProvider;
  private Provider<ItemsRepository> provideSearchRepositoryProvider;
  /**
   * Shared by the search fragment and search view injectors, so both receive the same presenter
   * within one component.
   */
  private Provider<ItemsSearchResultsPresenter> provideItemsPresenterProvider;
  private dagger.MembersInjector<CatalogCategoryItemsSearchFragment>
      catalogCategoryItemsSearchFragmentMembersInjector;
  private dagger.MembersInjector<CatalogCategoryItemsSearchView>
      catalogCategoryItemsSearchViewMembersInjector;
  private dagger.MembersInjector<CatalogExtendedCatalogCategoryFragment>
      catalogExtendedCatalogCategoryFragmentMembersInjector;

  /**
   * Only Builder.build calls this, and build has already checked that appComponent is set, so the
   * provider adapters below never copy a null parent.
   */
  private DaggerCatalogExtendedComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set appComponent on the returned builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory takes providers assigned earlier in this method. Moving an
   * assignment below its users would hand them a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.applicationProvider =
        new ApplicationProvider(this, builder);

    this.retrofitProvider =
        new RetrofitProvider(this, builder);

    // The items search, catalog and user APIs all draw from the one retrofitProvider.
    this.provideItemsSearchProvider =
        dagger.internal.DoubleCheck.provider(
            CatalogExtendedModule_ProvideItemsSearchApiFactory.create(
                builder.applicationModule, retrofitProvider));

    // The API provider is itself DoubleCheck-wrapped, so this repository reuses the single
    // ItemsSearchApi rather than asking Retrofit for another.
    this.provideItemsSearchDataSourceProvider =
        dagger.internal.DoubleCheck.provider(
            CatalogExtendedModule_ProvideItemsSearchDataSourceFactory.create(
                builder.applicationModule, applicationProvider, provideItemsSearchProvider));

    // UserRepository is taken from the parent component rather than from CatalogExtendedModule.
    this.dataServiceProvider =
        new DataServiceProvider(this, builder);

    // The catalog presenter combines the search data source with the parent's UserRepository.
    this.providePresenterProvider =
        dagger.internal.DoubleCheck.provider(
            CatalogExtendedModule_ProvidePresenterFactory.create(
                builder.applicationModule,
                provideItemsSearchDataSourceProvider,
                dataServiceProvider));

    // The injector is given the provider, not a presenter.
    this.catalogExtendedActivityMembersInjector =
        CatalogExtendedActivity_MembersInjector.create(providePresenterProvider);

    // Built from the catalog presenter provider, so the search bar and the activity work against
    // the same catalog presenter.
    this.provideSearchPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            CatalogExtendedModule_ProvideSearchPresenterFactory.create(
                builder.applicationModule, providePresenterProvider));

    this.catalogExtendedPersistentSearchViewMembersInjector =
        CatalogExtendedPersistentSearchView_MembersInjector.create(provideSearchPresenterProvider);

    // Feeds only provideRepositoryProvider, the FavoriteRepository binding.
    this.provideCatalogApiProvider =
        dagger.internal.DoubleCheck.provider(
            CatalogExtendedModule_ProvideCatalogApiFactory.create(
                builder.applicationModule, retrofitProvider));

    this.provideRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            CatalogExtendedModule_ProvideRepositoryFactory.create(
                builder.applicationModule, provideCatalogApiProvider));

    // Feeds only provideSearchRepositoryProvider, the ItemsRepository binding.
    this.provideUserApiProvider =
        dagger.internal.DoubleCheck.provider(
            CatalogExtendedModule_ProvideUserApiFactory.create(
                builder.applicationModule, retrofitProvider));

    this.provideSearchRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            CatalogExtendedModule_ProvideSearchRepositoryFactory.create(
                builder.applicationModule, provideUserApiProvider));

    // The presenter and the category fragment injector below get the same two repository
    // providers.
    this.provideItemsPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            CatalogExtendedModule_ProvideItemsPresenterFactory.create(
                builder.applicationModule,
                provideRepositoryProvider,
                provideSearchRepositoryProvider));

    this.catalogCategoryItemsSearchFragmentMembersInjector =
        CatalogCategoryItemsSearchFragment_MembersInjector.create(provideItemsPresenterProvider);

    this.catalogCategoryItemsSearchViewMembersInjector =
        CatalogCategoryItemsSearchView_MembersInjector.create(provideItemsPresenterProvider);

    // This fragment receives both repositories directly instead of a presenter.
    this.catalogExtendedCatalogCategoryFragmentMembersInjector =
        CatalogExtendedCatalogCategoryFragment_MembersInjector.create(
            provideRepositoryProvider, provideSearchRepositoryProvider);
  }

  /**
   * Injecting the same activity twice fills it again from the same scoped providers, so it gets
   * the same presenter both times.
   */
  @Override
  public void inject(CatalogExtendedActivity activity) {
    catalogExtendedActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CatalogExtendedPersistentSearchView view) {
    catalogExtendedPersistentSearchViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(CatalogCategoryItemsSearchFragment fragment) {
    catalogCategoryItemsSearchFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CatalogCategoryItemsSearchView view) {
    catalogCategoryItemsSearchViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(CatalogExtendedCatalogCategoryFragment fragment) {
    catalogExtendedCatalogCategoryFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Holds the module and the parent component until build; initialize then reads both fields.
   */
  public static final class Builder {
    /**
     * Null until build, which puts a default in its place.
     */
    private CatalogExtendedModule applicationModule;
    AccessTokenComponent appComponent;

    private Builder() {}

    /**
     * applicationModule is optional and defaults to a new CatalogExtendedModule. appComponent is
     * mandatory: without it, build throws IllegalStateException.
     */
    public CatalogExtendedComponent build() {
      // A second build call keeps the module created by the first, so both components share one
      // CatalogExtendedModule instance.
      if (applicationModule == null) {
        this.applicationModule = new CatalogExtendedModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCatalogExtendedComponent(this);
    }

    /**
     * Must be called before build, which refuses to run without it.
     */
    public Builder appComponent(AccessTokenComponent appComponent) {
      // A null argument throws NullPointerException here, at the call, instead of surfacing later
      // in build.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
