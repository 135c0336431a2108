/*
 * Factory over AppModule.provideDataStore: each get builds a new DataStoreImpl logging tree, and a
 * null from the module is turned into a NullPointerException.
 */
package vc.k908.drabetro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import timber.log.Timber;

public final class DataStoreFactory implements Factory<Timber.Tree> {
    private final AppModule module;

    public DataStoreFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Timber.Tree get() {
        return Preconditions.checkNotNull(
                module.provideDataStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Timber.Tree> create(AppModule module) {
        return new DataStoreFactory(module);
    }
}
