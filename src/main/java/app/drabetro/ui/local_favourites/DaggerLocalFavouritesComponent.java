/*
 * Wires the local favourites object graph and injects the fragment and the progress view from it.
 * Builder collects the parent AccessTokenComponent and the module, build checks them, and the
 * constructor runs initialize. initialize chains providers from Retrofit, SharedPreferences and
 * Application up through the API, cache timestamp, cache TTL and repository to the presenter.
 * Every factory except the three parent-backed providers is wrapped in DoubleCheck, so each object
 * is created once per component and both inject methods receive the same presenter.
 */
package app.drabetro.ui.local_favourites;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Provider;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.LongPref;

public final class DaggerLocalFavouritesComponent implements LocalFavouritesComponent {
  private Provider<Application> applicationProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<FavouritesApi> apiProvider;
  private Provider<SharedPreferences> preferencesProvider;
  private Provider<LongPref> cacheProvider;
  private Provider<FavouritesCacheTtl> cacheTtlProvider;
  private Provider<LocalFavouritesRepository> repositoryProvider;
  private Provider<LocalFavouritesPresenter> presenterProvider;
  private dagger.MembersInjector<LocalFavouritesFragment> fragmentInjector;
  private dagger.MembersInjector<LocalFavouritesProgressView> progressViewInjector;

  private DaggerLocalFavouritesComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Fields are assigned in dependency order because each create call captures the current
    // provider values. A provider used before its own assignment would be captured as null.
    this.applicationProvider = new ApplicationProvider(this, builder);
    this.retrofitProvider = new RetrofitProvider(this, builder);
    this.apiProvider = dagger.internal.DoubleCheck.provider(ApiServiceFactory.create(builder.localFavouritesModule, retrofitProvider));
    this.preferencesProvider = new PreferencesProvider(this, builder);
    this.cacheProvider = dagger.internal.DoubleCheck.provider(CacheFactory.create(builder.localFavouritesModule, preferencesProvider));
    this.cacheTtlProvider = dagger.internal.DoubleCheck.provider(CacheTtlFactory.create(builder.localFavouritesModule, cacheProvider));
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryFactory.create(builder.localFavouritesModule, applicationProvider, apiProvider, cacheTtlProvider));
    // No members are injected into the presenter itself; it is built only through its constructor,
    // with the repository.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.create(dagger.internal.MembersInjectors.<LocalFavouritesPresenter>noOp(), repositoryProvider));
    this.fragmentInjector = PresenterMembersInjector.create(presenterProvider);
    this.progressViewInjector = LocalFavouritesProgressView_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LocalFavouritesFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LocalFavouritesProgressView view) {
    progressViewInjector.injectMembers(view);
  }

  public static final class Builder {
    private LocalFavouritesModule localFavouritesModule;
    AccessTokenComponent appComponent;

    private Builder() {
    }

    public LocalFavouritesComponent build() {
      // A missing module falls back to a fresh default LocalFavouritesModule, while a missing
      // parent component is an error.
      if (localFavouritesModule == null) {
        this.localFavouritesModule = new LocalFavouritesModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocalFavouritesComponent(this);
    }

    public Builder appComponent(AccessTokenComponent appComponent) {
      // Null is rejected right away with NullPointerException rather than later at build.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
