/*
 * Dagger factory that asks DataModule for a DataSource, passing it the Application from its
 * provider.
 */
package vc.k908.drabetro.di;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.DataSource;

public final class DataSourceFactory implements Factory<DataSource> {
    private final DataModule module;

    private final Provider<Application> applicationProvider;

    public DataSourceFactory(DataModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DataSource get() {
        // Each get() builds a new DataSourceImpl, so callers share one only if a caching provider
        // wraps this factory. A null return throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideDataSource(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DataSource> create(DataModule module, Provider<Application> applicationProvider) {
        return new DataSourceFactory(module, applicationProvider);
    }
}
