/*
 * Supplies AddEditUsedPresenter instances on demand. Each time, it pulls an Application, the
 * CatalogApi, the UsedItemsApi and a UserRepository from their providers and passes them to
 * AddEditUsedModule.provideAddEditUsedPresenter. Nothing is cached here, so every get() returns a
 * new presenter built around new repositories.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.UserRepository;

public final class AddEditUsedPresenterFactory implements Factory<AddEditUsedPresenter> {
    private final AddEditUsedModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<CatalogApi> firstApiProvider;

    private final Provider<UsedItemsApi> secondApiProvider;

    private final Provider<UserRepository> dataProvider;

    public AddEditUsedPresenterFactory(AddEditUsedModule module, Provider<Application> applicationProvider, Provider<CatalogApi> firstApiProvider, Provider<UsedItemsApi> secondApiProvider, Provider<UserRepository> dataProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
        // stored and surfaces as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert firstApiProvider != null;
        this.firstApiProvider = firstApiProvider;
        assert secondApiProvider != null;
        this.secondApiProvider = secondApiProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    @Override
    public AddEditUsedPresenter get() {
        return createPresenter();
    }

    public AddEditUsedPresenter createPresenter() {
        // The providers are queried in argument order on every call. A null result from the module
        // becomes a NullPointerException with this message and never reaches the caller.
        return Preconditions.checkNotNull(this.module.provideAddEditUsedPresenter(this.applicationProvider.get(), this.firstApiProvider.get(), this.secondApiProvider.get(), this.dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alternative to the constructor that returns the instance typed as Factory.
     */
    public static Factory<AddEditUsedPresenter> create(AddEditUsedModule module, Provider<Application> applicationProvider, Provider<CatalogApi> firstApiProvider, Provider<UsedItemsApi> secondApiProvider, Provider<UserRepository> dataProvider) {
        return new AddEditUsedPresenterFactory(module, applicationProvider, firstApiProvider, secondApiProvider, dataProvider);
    }
}
