/*
 * Wires the deal screen's dependency graph. The builder requires an AccessTokenComponent, and
 * initialize turns it into the providers that FragmentDeal and DealView injection draw from. Five
 * small provider classes read the application, user repository, Retrofit, cache store and memory
 * cache from that component on each get. The notification API, item repository and DealPresenter
 * are built from them by module factories and memoized with DoubleCheck, so injectFragment and
 * injectView on one component hand out the same DealPresenter. Instances are only made through
 * builder().build().
 */
package vc.k908.drabetro.ui.deal;

import android.app.Application;
import android.support.v4.util.LruCache;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.data.api.service.NotificationApi;
import vc.k908.drabetro.data.mapping.CacheStore;
import vc.k908.drabetro.data.repository.ItemRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.models.ItemFilter;

public final class DaggerDealComponent implements DealComponent {
    private MembersInjector<FragmentDeal> fragmentInjector;
    private Provider<Application> applicationProvider;
    private Provider<DealPresenter> presenterProvider;
    private Provider<ItemRepository> interactorProvider;
    private MembersInjector<DealView> viewInjector;
    private Provider<UserRepository> repositoryProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<NotificationApi> apiServiceProvider;
    private Provider<CacheStore> storageProvider;
    private Provider<LruCache<String, ItemFilter>> cacheProvider;

    private DaggerDealComponent(DealComponentBuilder builder) {
        // Assertions run only when enabled; the private constructor is reached only from build(),
        // which passes itself, so builder is not null on this path.
        assert builder != null;
        initialize(builder);
    }

    public static DealComponentBuilder builder() {
        return new DealComponentBuilder();
    }

    /**
     * Order matters: each provider field is assigned before a factory that takes it, because the
     * factory receives the field's value at that moment, and moving a line above its inputs would
     * pass it a null provider.
     */
    private void initialize(final DealComponentBuilder builder) {
        this.repositoryProvider = new DealRepositoryProvider(this, builder);
        this.applicationProvider = new DealApplicationProvider(this, builder);
        this.retrofitProvider = new DealRetrofitProvider(this, builder);
        // DoubleCheck.provider memoizes, so the NotificationApi is created from Retrofit once per
        // component and then reused; the item repository and presenter below are wrapped the same
        // way.
        this.apiServiceProvider = DoubleCheck.provider(ProvideDealServiceFactory.create(builder.appModule, retrofitProvider));
        this.storageProvider = new DealStorageProvider(this, builder);
        this.cacheProvider = new DealCacheProvider(this, builder);
        this.interactorProvider = DoubleCheck.provider(ProvideDealRepositoryFactory.create(builder.appModule, applicationProvider, apiServiceProvider, storageProvider, cacheProvider));
        // noOp injects no members into the presenter after construction; it gets the user
        // repository and the memoized item repository through its factory.
        this.presenterProvider = DoubleCheck.provider(DealPresenter_Factory.create(MembersInjectors.<DealPresenter>noOp(), repositoryProvider, interactorProvider));
        this.fragmentInjector = FragmentDeal_MembersInjector.create(presenterProvider);
        this.viewInjector = DealView_MembersInjector.create(presenterProvider);
    }

    @Override
    public void injectFragment(FragmentDeal fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    @Override
    public void injectView(DealView view) {
        viewInjector.injectMembers(view);
    }

    public static final class DealComponentBuilder {
        /**
         * Stays null until build() puts a default DealModule in it; the builder has no setter for
         * it.
         */
        private DealModule appModule;
        AccessTokenComponent component;

        private DealComponentBuilder() {
        }

        public DealComponent build() {
            if (appModule == null) {
                this.appModule = new DealModule();
            }
            // Unlike the module, the access-token component has no default, so building without
            // setComponent throws IllegalStateException naming AccessTokenComponent.
            if (component == null) {
                throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDealComponent(this);
        }

        public DealComponentBuilder setComponent(final AccessTokenComponent component) {
            // checkNotNull makes a null argument fail here with NullPointerException rather than
            // later in build().
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
