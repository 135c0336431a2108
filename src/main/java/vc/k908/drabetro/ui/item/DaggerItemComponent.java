/*
 * Wires the item screen's object graph. A Builder collects an ItemModule and an
 * AccessTokenComponent. The private constructor then runs initialize, which chains providers from
 * the Retrofit adapter through the two APIs and three repositories to one ItemPresenter. The
 * inject methods hand that presenter to the fragment, the list view and the header view. Because
 * the presenter provider is wrapped in DoubleCheck, all three targets injected through one
 * component instance share one presenter.
 */
package vc.k908.drabetro.ui.item;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

public final class DaggerItemComponent implements ItemComponent {
  /**
   * Built from ItemPresenterFactory with this component and the builder, and not wrapped in
   * DoubleCheck, so each get() goes back to that factory.
   */
  private Provider<UserRepository> itemRepositoryProvider;

  private Provider<Retrofit> restAdapterProvider;

  private Provider<UsedItemsApi> apiProvider;

  private Provider<ItemsRepository> userItemsRepositoryProvider;

  private Provider<FavouritesApi> apiServiceProvider;

  private Provider<FavoriteRepository> favoritesRepositoryProvider;

  private Provider<ItemPresenter> presenterProvider;

  private MembersInjector<ItemFragment> itemFragmentMembersInjector;

  private MembersInjector<ItemView> itemViewMembersInjector;

  private MembersInjector<ItemHeaderView> itemHeaderViewMembersInjector;

  private DaggerItemComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider fields as they are at that moment.
   * A provider must therefore be assigned before any factory that takes it; moving the apiProvider
   * step above restAdapterProvider would pass null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.itemRepositoryProvider =
        new ItemPresenterFactory(this, builder);

    this.restAdapterProvider =
        new ItemRetrofitFactory(this, builder);

    // DoubleCheck keeps the first result it gets, so this API and the repositories and presenter
    // below are each made once per component.
    this.apiProvider =
        dagger.internal.DoubleCheck.provider(
            ItemApiFactory.create(
                builder.itemModule, restAdapterProvider));

    this.userItemsRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            ItemModuleRepositoryFactory.create(
                builder.itemModule, apiProvider));

    this.apiServiceProvider =
        dagger.internal.DoubleCheck.provider(
            ItemModuleApiFactory.create(
                builder.itemModule, restAdapterProvider));

    this.favoritesRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            ItemModuleSellerRepositoryFactory.create(
                builder.itemModule, apiServiceProvider));

    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            ItemModulePresenterFactory.create(
                builder.itemModule,
                itemRepositoryProvider,
                userItemsRepositoryProvider,
                favoritesRepositoryProvider));

    this.itemFragmentMembersInjector =
        ItemFragmentMembersInjector.create(presenterProvider);

    this.itemViewMembersInjector =
        ItemViewMembersInjector.create(presenterProvider);

    this.itemHeaderViewMembersInjector =
        ItemHeaderViewMembersInjector.create(presenterProvider);
  }

  @Override
  public void injectFragment(ItemFragment fragment) {
    itemFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectView(ItemView view) {
    itemViewMembersInjector.injectMembers(view);
  }

  @Override
  public void injectHeaderView(ItemHeaderView view) {
    itemHeaderViewMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private ItemModule itemModule;

    AccessTokenComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one fails here with an
     * IllegalStateException naming its class, before initialize runs.
     */
    public ItemComponent build() {
      if (itemModule == null) {
        throw new IllegalStateException(ItemModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerItemComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws on null, so a null module fails at this call rather than
     * later in build.
     */
    public Builder itemModule(ItemModule itemModule) {
      this.itemModule = Preconditions.checkNotNull(itemModule);
      return this;
    }

    public Builder appComponent(AccessTokenComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
