/*
 * Provider that takes Retrofit from the AccessTokenComponent captured from the builder, failing
 * with NullPointerException if that returns null. Nothing is cached here; caching happens only in
 * the AuthApi provider.
 */
package vc.k908.drabetro.ui.payments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import vc.k908.drabetro.di.AccessTokenComponent;

class RetrofitFactory implements Factory<Retrofit> {
    final AddFundsComponent component;
    final AddFundsComponent.Builder builder;
    private final AccessTokenComponent appComponent;

    RetrofitFactory(final AddFundsComponent component, final AddFundsComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Read at construction, so appComponent must be set on the builder before initialize runs.
        this.appComponent = builder.appComponent;
    }

    @Override
    public Retrofit get() {
        return createRetrofit();
    }

    public Retrofit createRetrofit() {
        return Preconditions.checkNotNull(appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
}
