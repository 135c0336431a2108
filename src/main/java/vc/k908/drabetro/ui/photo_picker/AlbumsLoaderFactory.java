/*
 * Dagger factory that builds a new AlbumsLoader on every get, reading the Application from its
 * provider at that moment. PhotoPickerComponent wraps it in DoubleCheck, so within one component
 * only the first call actually constructs a loader.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AlbumsLoaderFactory implements Factory<AlbumsLoader> {
    private final Provider<Application> applicationProvider;

    public AlbumsLoaderFactory(Provider<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AlbumsLoader get() {
        return new AlbumsLoader(
                applicationProvider.get());
    }

    public static Factory<AlbumsLoader> create(Provider<Application> applicationProvider) {
        return new AlbumsLoaderFactory(applicationProvider);
    }
}
