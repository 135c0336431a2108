/*
 * Factory over BaseModule.provideBase. Because that method returns the static
 * ContentViewFinder.finder, every get yields the same object.
 */
package vc.k908.drabetro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.base.ContentViewFinder;

public final class BaseFactory implements Factory<ContentViewFinder> {
    private final BaseModule module;

    public BaseFactory(BaseModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ContentViewFinder get() {
        // A null finder fails here with NullPointerException.
        return Preconditions.checkNotNull(
                module.provideBase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ContentViewFinder> create(BaseModule module) {
        return new BaseFactory(module);
    }
}
