/*
 * Builds the dependency graph for one profile screen and injects a single shared presenter into
 * the fragment, the list view and the header view. The builder must receive a ProfileModule and an
 * AccessTokenComponent before build(). Then initialize() wires providers so each Retrofit service
 * feeds its repository, and all of them feed the presenter. Each factory-built provider is wrapped
 * in DoubleCheck, so it yields one instance for the lifetime of this component.
 */
package vc.k908.drabetro.ui.profile;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

public final class DaggerProfileComponent implements ProfileInjector {
  private MembersInjector<ProfileFragment> fragmentMembersInjector;

  private MembersInjector<ProfileProgressView> progressViewMembersInjector;

  private MembersInjector<ProfileHeaderView> headerViewMembersInjector;

  private Provider<UserRepository> userDataProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<UsedItemsApi> apiServiceProvider;

  private Provider<Long> userIdProvider;

  private Provider<ItemsRepository> itemsRepositoryProvider;

  private Provider<FavouritesApi> apiServiceProvider2;

  private Provider<FavoriteRepository> favoriteRepositoryProvider;

  private Provider<Application> applicationProvider;

  private Provider<CatalogApi> apiServiceProvider4;

  private Provider<ApiService> userRepositoryProvider;

  private Provider<NotificationApi> apiServiceProvider5;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Wrapped in DoubleCheck and handed to all three members injectors, so the fragment,
   * ProfileProgressView and ProfileHeaderView injected by one component all receive the same
   * presenter instance.
   */
  private Provider<ProfilePresenter> presenterProvider;

  private DaggerProfileComponent(Builder builder) {  
    // The constructor is private, and its only caller shown is Builder.build(), which passes
    // itself after checking both required parts. The assert runs only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each field is assigned before a later factory captures it. For example,
   * retrofitProvider is set before the four API factories receive it; swapping those lines would
   * hand them a null provider.
   */
  private void initialize(final Builder builder) {  
    this.userIdProvider = DoubleCheck.provider(ProfileUserIdFactory.create(builder.profileModule));

    // Unlike most providers here, this one and the Retrofit and Application providers below are
    // not wrapped in DoubleCheck. They are built from this component and the builder.
    this.userDataProvider = new ProfileUserDataProvider(this, builder);

    this.retrofitProvider = new ProfileRetrofitProvider(this, builder);

    // The same retrofitProvider feeds every API factory in this method: the used-items,
    // favourites, catalog and notification services.
    this.apiServiceProvider = DoubleCheck.provider(ProfileApiServiceFactory.create(
        builder.profileModule, retrofitProvider));

    this.itemsRepositoryProvider = DoubleCheck.provider(ProfileDataSourceFactory.create(
        builder.profileModule, apiServiceProvider));

    this.apiServiceProvider2 = DoubleCheck.provider(ProfileFeedApiFactory.create(
        builder.profileModule, retrofitProvider));

    this.favoriteRepositoryProvider = DoubleCheck.provider(ProfileFeedRepositoryFactory.create(
        builder.profileModule, apiServiceProvider2));

    this.applicationProvider = new ProfileApplicationProvider(this, builder);

    this.apiServiceProvider4 = DoubleCheck.provider(ProfileUserApiFactory.create(
        builder.profileModule, retrofitProvider));

    // This repository needs two inputs, the application provider and the catalog API provider, so
    // both must be assigned above it.
    this.userRepositoryProvider = DoubleCheck.provider(ProfileUserRepositoryFactory.create(
        builder.profileModule, applicationProvider, apiServiceProvider4));

    this.apiServiceProvider5 = DoubleCheck.provider(ProfileServiceFactory.create(
        builder.profileModule, retrofitProvider));

    this.notificationRepositoryProvider = DoubleCheck.provider(ProfileNotificationRepositoryFactory.create(
        builder.profileModule, apiServiceProvider5));

    // MembersInjectors.noOp() means the presenter gets no field injection after construction. The
    // remaining providers are passed in the argument order the factory expects.
    this.presenterProvider = DoubleCheck.provider(ProfilePresenterFactory.create(
        MembersInjectors.noOp(), userIdProvider, userDataProvider,
        itemsRepositoryProvider, favoriteRepositoryProvider,
        userRepositoryProvider, notificationRepositoryProvider));

    this.fragmentMembersInjector = ProfileFragmentMembersInjector.create(presenterProvider);

    this.progressViewMembersInjector = ProfileProgressViewMembersInjector.create(presenterProvider);

    this.headerViewMembersInjector = ProfileHeaderViewMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ProfileFragment fragment) {  
    // Each inject overload only forwards to the matching members injector, which sets the target's
    // @Inject presenter field.
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileProgressView view) {  
    progressViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(ProfileHeaderView view) {  
    headerViewMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private ProfileModule profileModule;

    AccessTokenComponent accessTokenComponent;

    private Builder() {  
    }

    /**
     * Both parts are required. A missing one makes build() throw IllegalStateException, with a
     * message naming that part's canonical class name.
     */
    public ProfileInjector build() {  
      if (profileModule == null) {
        throw new IllegalStateException(ProfileModule.class.getCanonicalName() + " must be set");
      }
      if (accessTokenComponent == null) {
        throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    public Builder profileModule(ProfileModule profileModule) {  
      // checkNotNull rejects null at the setter. So build() can only fail for a part whose setter
      // was never called.
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder accessTokenComponent(AccessTokenComponent accessTokenComponent) {  
      this.accessTokenComponent = Preconditions.checkNotNull(accessTokenComponent);
      return this;
    }
  }
}
