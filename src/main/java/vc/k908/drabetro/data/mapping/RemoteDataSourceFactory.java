package vc.k908.drabetro.data.mapping;

import dagger.internal.Factory;

/**
 * This class can create or inject a new {@link CacheStore} class.
 */
public enum RemoteDataSourceFactory implements Factory<CacheStore> {
    /**
     * A single enum constant, but get() still builds a new CacheStore on every call.
     */
    INSTANCE;

    @Override
    public CacheStore get() {
        return newInstance();
    }

    public static Factory<CacheStore> create() {
        return INSTANCE;
    }

    public CacheStore newInstance() {
        return new CacheStore();
    }

}
