/*
 * Supplies Resources straight from AppModule.provideResources, which takes no arguments, so this
 * factory needs no providers.
 */
package vc.k908.drabetro.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {
    private final AppModule module;

    public ResourcesFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Resources get() {
        // Each get() calls the module again; a null result throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideResources(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Resources> create(AppModule module) {
        return new ResourcesFactory(module);
    }
}
