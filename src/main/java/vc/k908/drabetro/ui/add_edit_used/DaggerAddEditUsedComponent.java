/*
 * Builds the object graph for the add/edit screen from a required access-token component and an
 * optional module. Construction wires the providers in dependency order, and then the fragment and
 * the progress view are injected from the same presenter provider. The presenter and both API
 * providers are wrapped in DoubleCheck, so each is created once for a component instance and
 * reused on every later request. Callers obtain an instance only through builder().
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

public final class DaggerAddEditUsedComponent implements AddEditUsedInjector {
    private Provider<Application> appProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<CatalogApi> apiProvider;
    private Provider<UsedItemsApi> apiServiceProvider;
    private Provider<UserRepository> dataProvider;
    private Provider<AddEditUsedPresenter> presenterProvider;
    private MembersInjector<FragmentAddEditUsed> fragmentInjector;
    private MembersInjector<AddEditUsedProgressView> progressViewInjector;

    private DaggerAddEditUsedComponent(Builder builder) {
        assert builder != null;

        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory takes providers created on earlier lines. If a line used a
     * provider before it was assigned, it would capture null.
     */
    private void initialize(final Builder builder) {

        this.appProvider = new ApplicationProvider(this, builder);
        this.retrofitProvider = new RetrofitProvider(this, builder);
        this.apiProvider = dagger.internal.DoubleCheck.provider(FirstApiFactory.create(builder.moduleHolder, this.retrofitProvider));
        this.apiServiceProvider = dagger.internal.DoubleCheck.provider(SecondApiFactory.create(builder.moduleHolder, this.retrofitProvider));
        this.dataProvider = new UsedDataProvider(this, builder);
        // Because this provider is memoised, the fragment and the progress view both receive the
        // same presenter instance.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(AddEditUsedPresenterFactory.create(builder.moduleHolder, this.appProvider, this.apiProvider, this.apiServiceProvider, this.dataProvider));
        this.fragmentInjector = FragmentMembersInjector.create(this.presenterProvider);
        this.progressViewInjector = AddEditUsedProgressViewInjector.create(this.presenterProvider);
    }

    @Override
    public void injectFragment(FragmentAddEditUsed fragment) {
        this.fragmentInjector.injectMembers(fragment);
    }

    @Override
    public void injectProgressView(AddEditUsedProgressView view) {
        this.progressViewInjector.injectMembers(view);
    }

    public static final class Builder {
        private AddEditUsedModule moduleHolder;
        AccessTokenComponent appComponent;

        private Builder() {
        }

        /**
         * If no module was supplied, a default one is made. A missing app component is a hard
         * error, raised before any provider reads it.
         */
        public AddEditUsedInjector build() {
            if (this.moduleHolder == null) {
                this.moduleHolder = new AddEditUsedModule();
            }

            if (this.appComponent == null) {
                throw new IllegalStateException(vc.k908.drabetro.di.AccessTokenComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAddEditUsedComponent(this);
            }
        }

        /**
         * A null argument is rejected at once by checkNotNull instead of surfacing later in
         * build().
         */
        public Builder setAppComponent(vc.k908.drabetro.di.AccessTokenComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
