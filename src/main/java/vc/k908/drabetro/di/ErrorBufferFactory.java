/*
 * Supplies the ErrorBuffer by passing the Application and the shared Gson to
 * CommonModule.provideErrorBuffer. Both dependencies are read from their providers on every get(),
 * and each call builds a new buffer. DaggerAppComponent caches the result with DoubleCheck and
 * exposes it through getFeatureFlags.
 */
package vc.k908.drabetro.di;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import drabetro.support.ErrorBuffer;

public final class ErrorBufferFactory implements Factory<ErrorBuffer> {
    private final CommonModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<Gson> gsonProvider;

    public ErrorBufferFactory(
            CommonModule module,
            Provider<Application> applicationProvider,
            Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        // The asserts hold only with assertions enabled; otherwise a null provider fails at the
        // first get().
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ErrorBuffer get() {
        return provideErrorBuffer();
    }

    public static Factory<ErrorBuffer> create(
            CommonModule module,
            Provider<Application> applicationProvider,
            Provider<Gson> gsonProvider) {
        return new ErrorBufferFactory(module, applicationProvider, gsonProvider);
    }

    public ErrorBuffer provideErrorBuffer() {
        // Application is fetched before Gson, in the module's argument order; with DoubleCheck
        // providers both are the component's shared instances.
        return Preconditions.checkNotNull(
                module.provideErrorBuffer(applicationProvider.get(), gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
