/*
 * Dagger factory that builds a new LocalDataSource on every get(), passing it a Gson taken from
 * the stored provider at that moment.
 */
package vc.k908.drabetro.data.mapping;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * This class can create or inject a new {@link LocalDataSource} class.
 */
public final class LocalDataSourceFactory implements Factory<LocalDataSource> {
    private final Provider<Gson> gsonProvider;

    public LocalDataSourceFactory(Provider<Gson> gsonProvider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider is stored
        // unchecked.
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public LocalDataSource get() {
        return newInstance();
    }

    public static Factory<LocalDataSource> create(Provider<Gson> gsonProvider) {
        return new LocalDataSourceFactory(gsonProvider);
    }

    public LocalDataSource newInstance() {
        return new LocalDataSource(gsonProvider.get());
    }
}
