/*
 * Factory for the named interceptor list. Each get takes one interceptor from each of its two
 * providers and passes them to AppModule.provideInterceptors, which builds a new list on every
 * call.
 */
package vc.k908.drabetro;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class InterceptorsFactory implements Factory<List<Interceptor>> {
    private final AppModule module;

    private final Provider<Interceptor> authInterceptorProvider;

    private final Provider<Interceptor> errorInterceptorProvider;

    public InterceptorsFactory(AppModule module,
                               Provider<Interceptor> authInterceptorProvider,
                               Provider<Interceptor> errorInterceptorProvider) {
        assert module != null;
        this.module = module;
        assert authInterceptorProvider != null;
        this.authInterceptorProvider = authInterceptorProvider;
        assert errorInterceptorProvider != null;
        this.errorInterceptorProvider = errorInterceptorProvider;
    }

    @Override
    public List<Interceptor> get() {
        // Java evaluates arguments left to right, so the auth provider is asked before the error
        // provider. The module keeps that order, putting auth at index 0 and error at index 1. A
        // null list throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideInterceptors(authInterceptorProvider.get(), errorInterceptorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<Interceptor>> create(AppModule module,
                                                    Provider<Interceptor> authInterceptorProvider,
                                                    Provider<Interceptor> errorInterceptorProvider) {
        return new InterceptorsFactory(module, authInterceptorProvider, errorInterceptorProvider);
    }
}
