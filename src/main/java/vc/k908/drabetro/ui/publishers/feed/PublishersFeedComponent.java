/*
 * Wires the publishers feed dependencies by hand in the style of a Dagger component. The Retrofit
 * instance and the preference store come from the required AccessTokenComponent. The two API
 * providers and the presenter are wrapped in DoubleCheck, which makes each a single instance for
 * the life of this component. Both inject methods draw on the same presenter provider, so the
 * fragment and the view built under one component share one presenter.
 */
package vc.k908.drabetro.ui.publishers.feed;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.IntPref;

public final class PublishersFeedComponent implements PublishersFeedInjector {
    private Provider<Retrofit> retrofitProvider;
    private Provider<UsedItemsApi> apiProvider;
    private Provider<FavouritesApi> userApiProvider;
    private Provider<IntPref> supportProvider;
    private Provider<PublishersFeedPresenter> presenterProvider;
    private MembersInjector<PublishersFeedFragment> fragmentInjector;
    private MembersInjector<PublishersFeedView> viewInjector;

    private PublishersFeedComponent(PublishersFeedComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static PublishersFeedComponentBuilder builder() {
        return new PublishersFeedComponentBuilder();
    }

    /**
     * Order matters: each provider is created before the ones that take it as an argument, and the
     * presenter provider must exist before both injectors.
     */
    private void initialize(final PublishersFeedComponentBuilder builder) {
        this.retrofitProvider =
                new RetrofitProvider(this, builder);
        this.apiProvider =
                dagger.internal.DoubleCheck.provider(
                        PublishersFeedModule_ProvideFeedApiFactory.create(
                                builder.module, retrofitProvider));
        this.userApiProvider =
                dagger.internal.DoubleCheck.provider(
                        PublishersFeedModule_ProvidePublishersApiFactory.create(
                                builder.module, retrofitProvider));
        this.supportProvider =
                new SupportServiceProvider(this, builder);
        this.presenterProvider =
                dagger.internal.DoubleCheck.provider(
                        PublishersFeedModule_ProvidePresenterFactory.create(
                                builder.module, apiProvider, userApiProvider, supportProvider));
        this.fragmentInjector =
                PublishersFeedFragmentInjector.create(presenterProvider);
        this.viewInjector =
                PublishersFeedViewInjector.create(presenterProvider);
    }

    @Override
    public void inject(PublishersFeedFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PublishersFeedView view) {
        viewInjector.injectMembers(view);
    }

    /**
     * build supplies a default module when none is set, but refuses to build without an
     * access-token component, since both plain providers read it when they are constructed.
     */
    public static final class PublishersFeedComponentBuilder {
        private PublishersFeedModule module;
        AccessTokenComponent applicationComponent;

        private PublishersFeedComponentBuilder() {
        }

        public PublishersFeedInjector build() {
            if (module == null) {
                this.module = new PublishersFeedModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        AccessTokenComponent.class.getCanonicalName() + " must be set");
            }
            return new PublishersFeedComponent(this);
        }

        public PublishersFeedComponentBuilder appComponent(AccessTokenComponent applicationComponent) {
            // checkNotNull rejects a null argument here, so build's later check only catches the
            // case where appComponent was never called.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
