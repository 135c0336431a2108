/*
 * Sets the presenter field of an album photos adapter from a provider. PhotoPickerComponent passes
 * its cached presenter provider, so every adapter it injects receives the same presenter.
 */
package vc.k908.drabetro.ui.photo_picker;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AlbumPhotosAdapterMembersInjector implements MembersInjector<AlbumPhotosAdapter> {
  private final Provider<PhotoPickerPresenter> presenterProvider;

  public AlbumPhotosAdapterMembersInjector(Provider<PhotoPickerPresenter> presenterProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlbumPhotosAdapter> create(Provider<PhotoPickerPresenter> presenterProvider) {
    return new AlbumPhotosAdapterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlbumPhotosAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, not once at construction.
    instance.presenter = presenterProvider.get();
  }
}
