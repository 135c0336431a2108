/*
 * Supplies the Handler for content-resolver notifications. Each get() calls
 * CommonModule.provideContentResolverHandler, which starts a new HandlerThread, so only
 * DaggerAppComponent's DoubleCheck wrapper keeps this to one thread.
 */
package vc.k908.drabetro.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentResolverHandlerFactory implements Factory<Handler> {
    private final CommonModule module;

    public ContentResolverHandlerFactory(CommonModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Handler get() {
        return provideContentResolverHandler();
    }

    public static Factory<Handler> create(CommonModule module) {
        return new ContentResolverHandlerFactory(module);
    }

    public Handler provideContentResolverHandler() {
        // Guards against a null Handler by throwing a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideContentResolverHandler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
