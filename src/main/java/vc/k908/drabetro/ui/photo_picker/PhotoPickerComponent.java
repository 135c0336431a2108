/*
 * Dagger component for the photo picker. It wires one graph of providers from a PhotoPickerModule
 * and an AccessTokenComponent, then injects the presenter into the fragment, the views, the album
 * photos adapter and the bottom sheet. The album loader and the presenter are wrapped in
 * DoubleCheck, so each is created once per component and every injected object shares the same
 * presenter. Instances come only from the builder, which requires both inputs.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.edit_photo.EditPhotoModel;
import vc.k908.drabetro.ui.edit_photo.EditPhotoModelFactory;
import vc.k908.drabetro.ui.edit_photo.PhotoPickerPhotoProgressView;
import vc.k908.drabetro.ui.edit_photo.PhotoPickerPhotoProgressView_MembersInjector;

public final class PhotoPickerComponent implements PhotoPickerInjector {
  private Provider<Application> applicationProvider;
  private Provider<AlbumsLoader> albumsLoaderProvider;
  private Provider<EditPhotoModel> editModuleProvider;
  private Provider<PhotoPickerPresenter> presenterProvider;
  private MembersInjector<PhotoPickerFragment> fragmentMembersInjector;
  private MembersInjector<PhotoPickerAlbumsView> photoPickerAlbumsViewMembersInjector;
  private MembersInjector<PhotoPickerAlbumView> photoPickerAlbumViewMembersInjector;
  private MembersInjector<PhotoPickerPhotoProgressView> photoPickerPhotoProgressViewMembersInjector;
  private MembersInjector<AlbumPhotosAdapter> albumPhotosAdapterMembersInjector;
  private MembersInjector<PhotoPickerBottomSheet> photoPickerBottomSheetMembersInjector;

  private PhotoPickerComponent(PhotoPickerComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static PhotoPickerComponentBuilder builder() {
    return new PhotoPickerComponentBuilder();
  }

  /**
   * Order matters here: each provider is built from ones created above it. Moving a line above its
   * dependency would pass a null field into that factory.
   */
  private void initialize(final PhotoPickerComponentBuilder builder) {
    this.applicationProvider = new ApplicationProvider(this, builder);
    // DoubleCheck keeps the first loader, so repeated gets return the same instance.
    this.albumsLoaderProvider = dagger.internal.DoubleCheck.provider(AlbumsLoaderFactory.create(applicationProvider));
    // This provider is not wrapped in DoubleCheck, so every get goes straight to the factory.
    this.editModuleProvider = EditPhotoModelFactory.create(applicationProvider);
    // The presenter receives the module, the cached loader and the edit model provider. Caching it
    // here is what makes all six injectors below hand out one presenter.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(PhotoPickerPresenter_Factory.create(builder.module, albumsLoaderProvider, editModuleProvider));
    this.fragmentMembersInjector = PhotoPickerFragment_MembersInjector.create(presenterProvider);
    this.photoPickerAlbumsViewMembersInjector = PhotoPickerAlbumsView_MembersInjector.create(presenterProvider);
    this.photoPickerAlbumViewMembersInjector = PhotoPickerAlbumView_MembersInjector.create(presenterProvider);
    this.photoPickerPhotoProgressViewMembersInjector = PhotoPickerPhotoProgressView_MembersInjector.create(presenterProvider);
    this.albumPhotosAdapterMembersInjector = AlbumPhotosAdapterMembersInjector.create(presenterProvider);
    this.photoPickerBottomSheetMembersInjector = PhotoPickerBottomSheet_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PhotoPickerFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PhotoPickerAlbumsView view) {
    photoPickerAlbumsViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(PhotoPickerAlbumView view) {
    photoPickerAlbumViewMembersInjector.injectMembers(view);
  }

  public void inject(PhotoPickerPhotoProgressView view) {
      photoPickerPhotoProgressViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(AlbumPhotosAdapter adapter) {
    albumPhotosAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(PhotoPickerBottomSheet sheet) {
    photoPickerBottomSheetMembersInjector.injectMembers(sheet);
  }

  public static final class PhotoPickerComponentBuilder {
    private PhotoPickerModule module;
    /**
     * Package-visible so ApplicationProvider can read it during initialize.
     */
    AccessTokenComponent appComponent;

    private PhotoPickerComponentBuilder() {}

    /**
     * Both setters must run before build; otherwise build throws IllegalStateException naming the
     * missing type, and no component is created.
     */
    public PhotoPickerInjector build() {
      if (module == null) {
        throw new IllegalStateException(PhotoPickerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
      }
      return new PhotoPickerComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException, so build only ever sees the unset
     * case.
     */
    public PhotoPickerComponentBuilder setModule(PhotoPickerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public PhotoPickerComponentBuilder setAppComponent(AccessTokenComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
