/*
 * Factory over AppModule.provideNetworkInterceptors. Each get returns a new, empty, mutable
 * ArrayList, so changes a caller makes to one list do not appear in the next.
 */
package vc.k908.drabetro;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkInterceptorsFactory implements Factory<List<Interceptor>> {
    private final AppModule module;

    public NetworkInterceptorsFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public List<Interceptor> get() {
        // A null from the module throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideNetworkInterceptors(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<Interceptor>> create(AppModule module) {
        return new NetworkInterceptorsFactory(module);
    }
}
