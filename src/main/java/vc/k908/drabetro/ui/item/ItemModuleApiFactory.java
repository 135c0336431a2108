/*
 * Supplies a FavouritesApi on each get() call. It takes a Retrofit from its provider and passes it
 * to the module's provideItemSellerApi.
 */
package vc.k908.drabetro.ui.item;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import vc.k908.drabetro.data.api.service.FavouritesApi;

import static dagger.internal.Preconditions.checkNotNull;

public final class ItemModuleApiFactory implements Factory {
    private final ItemModule itemModule;
    private final Provider<Retrofit> retrofitProvider;

    public ItemModuleApiFactory(ItemModule itemModule, Provider<Retrofit> provider) {
        assert itemModule != null;
        this.itemModule = itemModule;
        // These asserts run only when assertions are enabled. With them off, a null provider is
        // stored and fails later at get().
        assert provider != null;
        this.retrofitProvider = provider;
    }

    public static Factory<FavouritesApi> create(ItemModule itemModule, Provider<Retrofit> provider) {
        return new ItemModuleApiFactory(itemModule, provider);
    }

    @Override
    public Object get() {
        return provideItemSellerApi();
    }

    public FavouritesApi provideItemSellerApi() {
        // checkNotNull turns a null from the module into a NullPointerException with this message
        // instead of handing null on.
        return checkNotNull(itemModule.provideItemSellerApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
