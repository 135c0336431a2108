/*
 * Supplies the NetworkInterceptor that CommonModule.provideErrorInterceptor creates; each get()
 * makes a new one. DaggerAppComponent caches it with DoubleCheck before passing it to
 * InterceptorsFactory.
 */
package vc.k908.drabetro.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ErrorInterceptorFactory implements Factory<Interceptor> {
    private final CommonModule module;

    public ErrorInterceptorFactory(CommonModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Interceptor get() {
        return provideErrorInterceptor();
    }

    public static Factory<Interceptor> create(CommonModule module) {
        return new ErrorInterceptorFactory(module);
    }

    public Interceptor provideErrorInterceptor() {
        return Preconditions.checkNotNull(
                module.provideErrorInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
