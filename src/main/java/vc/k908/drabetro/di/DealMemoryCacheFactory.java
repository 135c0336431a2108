/*
 * Supplies the deal_memory_cache LruCache. Each get() calls CommonModule.provideDealMemoryCache,
 * which logs and returns a new 20-entry cache, so one shared cache depends on DaggerAppComponent's
 * DoubleCheck wrapper.
 */
package vc.k908.drabetro.di;

import android.support.v4.util.LruCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.models.ItemFilter;

public final class DealMemoryCacheFactory
        implements Factory<LruCache<String, ItemFilter>> {
    private final CommonModule module;

    public DealMemoryCacheFactory(CommonModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LruCache<String, ItemFilter> get() {
        return provideDealMemoryCache();
    }

    public static Factory<LruCache<String, ItemFilter>>
    create(CommonModule module) {
        return new DealMemoryCacheFactory(module);
    }

    public LruCache<String, ItemFilter> provideDealMemoryCache() {
        // A null cache from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideDealMemoryCache(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
