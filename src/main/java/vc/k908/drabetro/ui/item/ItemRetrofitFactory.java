/*
 * Supplies the Retrofit instance held by the builder's access-token component, asking the
 * component again on each get() call.
 */
package vc.k908.drabetro.ui.item;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import vc.k908.drabetro.di.AccessTokenComponent;

import static dagger.internal.Preconditions.checkNotNull;

class ItemRetrofitFactory implements Factory {

    private final AccessTokenComponent accessTokenComponent;
    final DaggerItemComponent component;
    final DaggerItemComponent.Builder builder;

    ItemRetrofitFactory(DaggerItemComponent daggerItemComponent, DaggerItemComponent.Builder builder) {
        this.component = daggerItemComponent;
        this.builder = builder;
        // The component is captured from the builder at construction, so it must be set on the
        // builder first.
        this.accessTokenComponent = builder.appComponent;
    }

    @Override
    public Object get() {
        return provideRetrofit();
    }

    public Retrofit provideRetrofit() {
        // A null Retrofit from the component becomes a NullPointerException with this message.
        return checkNotNull(accessTokenComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
}
