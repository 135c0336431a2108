/*
 * Factory that supplies the Retrofit instance from the access-token component to the feed API
 * providers; each get asks that component again and rejects a null result with a
 * NullPointerException.
 */
package vc.k908.drabetro.ui.publishers.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import vc.k908.drabetro.di.AccessTokenComponent;

class RetrofitProvider
        implements Factory<Retrofit> {
    private final AccessTokenComponent appComponent;
    final PublishersFeedComponent.PublishersFeedComponentBuilder builder;

    final PublishersFeedComponent component;

    RetrofitProvider(final PublishersFeedComponent component, final PublishersFeedComponent.PublishersFeedComponentBuilder builder) {
        this.component = component;
        this.builder = builder;
        // The component is read from the builder here, so build must have checked it before this
        // provider is created.
        this.appComponent = builder.applicationComponent;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit();
    }

    public Retrofit provideRetrofit() {
        return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
}
