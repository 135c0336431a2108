/*
 * Dagger factory that builds a ContentObservable by passing the Application and Handler from its
 * providers to CommonModule.provideContentResolverWrapper.
 */
package vc.k908.drabetro.di;

import android.app.Application;
import android.os.Handler;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.base.ContentObservable;

public final class ContentResolverWrapperFactory implements Factory<ContentObservable> {
    private final CommonModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<Handler> handlerProvider;

    public ContentResolverWrapperFactory(CommonModule module, Provider<Application> applicationProvider, Provider<Handler> handlerProvider) {
        // These asserts run only with assertions enabled; otherwise a null argument fails at the
        // first get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert handlerProvider != null;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public ContentObservable get() {
        // Each get() asks both providers again and builds a new ContentObservable, so it is shared
        // only if a caching provider wraps this factory. A null result throws NullPointerException
        // with the message below.
        return Preconditions.checkNotNull(
                module.provideContentResolverWrapper(applicationProvider.get(), handlerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ContentObservable> create(CommonModule module, Provider<Application> applicationProvider, Provider<Handler> handlerProvider) {
        return new ContentResolverWrapperFactory(module, applicationProvider, handlerProvider);
    }
}
