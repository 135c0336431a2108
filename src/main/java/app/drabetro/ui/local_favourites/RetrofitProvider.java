/*
 * Exposes the Retrofit instance of the parent AccessTokenComponent, which ApiServiceFactory uses
 * to create FavouritesApi.
 */
package app.drabetro.ui.local_favourites;

import retrofit2.Retrofit;

import vc.k908.drabetro.di.AccessTokenComponent;

class RetrofitProvider implements dagger.internal.Factory<Retrofit> {
  final DaggerLocalFavouritesComponent.Builder builder;
  final DaggerLocalFavouritesComponent outer;
  private final AccessTokenComponent appComponent;

  RetrofitProvider(DaggerLocalFavouritesComponent outer, DaggerLocalFavouritesComponent.Builder builder) {
    this.outer = outer;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public Retrofit provideRetrofit() {
    // Nothing is memoised here: each call asks the parent again, and a null result throws with
    // this message.
    return dagger.internal.Preconditions.checkNotNull(appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
  }
}
