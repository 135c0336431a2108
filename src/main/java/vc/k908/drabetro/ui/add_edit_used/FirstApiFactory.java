/*
 * Supplies the CatalogApi service for this screen. It takes the Retrofit instance from its
 * provider, passes it to AddEditUsedModule.provideFirstApi and rejects a null result.
 */
package vc.k908.drabetro.ui.add_edit_used;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.CatalogApi;

public final class FirstApiFactory implements Factory<CatalogApi> {
    private final AddEditUsedModule module;

    private final Provider<Retrofit> retrofitProvider;

    public FirstApiFactory(AddEditUsedModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CatalogApi get() {
        return createFirstApi();
    }

    public CatalogApi createFirstApi() {
        // The Retrofit lookup and the service creation both happen again on each call. A null from
        // the module throws NullPointerException with the message shown.
        return Preconditions.checkNotNull(this.module.provideFirstApi(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alternative to the constructor that returns the instance typed as Factory.
     */
    public static Factory<CatalogApi> create(AddEditUsedModule module, Provider<Retrofit> retrofitProvider) {
        return new FirstApiFactory(module, retrofitProvider);
    }
}
