/*
 * Factory over AppModule.provideInitializer: each get returns a new AppInitializerImpl, and a null
 * from the module becomes a NullPointerException with the message below.
 */
package vc.k908.drabetro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.AppInitializer;

public final class InitializerFactory implements Factory<AppInitializer> {
    private final AppModule module;

    public InitializerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppInitializer get() {
        return Preconditions.checkNotNull(
                module.provideInitializer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppInitializer> create(AppModule module) {
        return new InitializerFactory(module);
    }
}
