/*
 * Dagger factory that builds a UsedItemsApi through the module method provideUserApi, using the
 * provided Retrofit, on each get().
 */
package vc.k908.drabetro.ui.catalog_extended;

import javax.inject.Provider;

import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.UsedItemsApi;

public final class CatalogExtendedModule_ProvideUserApiFactory implements dagger.internal.Factory<UsedItemsApi> {
  private final CatalogExtendedModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * The asserts are checked only when assertions are enabled.
   */
  public CatalogExtendedModule_ProvideUserApiFactory(CatalogExtendedModule module, Provider<Retrofit> retrofitProvider) {  assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * A null from provideUserApi throws NullPointerException with this message.
   */
  @Override
  public UsedItemsApi get() {  return dagger.internal.Preconditions.checkNotNull(
      module.provideUserApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<UsedItemsApi> create(CatalogExtendedModule module, Provider<Retrofit> retrofitProvider) {  return new CatalogExtendedModule_ProvideUserApiFactory(module, retrofitProvider);
  }
}
