/*
 * Hands out the Application held by AppModule as a Dagger Factory, and fails instead of returning
 * null.
 */
package vc.k908.drabetro.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        // Runs only with Java assertions enabled; otherwise a null module fails later, in get().
        assert module != null;
        this.module = module;
    }

    @Override
    public Application get() {
        return Preconditions.checkNotNull(
                module.provideApplication(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Application> create(AppModule module) {
        return new ApplicationFactory(module);
    }
}
