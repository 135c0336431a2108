/*
 * Dagger factory for PhotoPickerPresenter. Each get takes an AlbumsLoader and an EditPhotoModel
 * from their providers and passes them to the module's providePhotoPickerPresenter. The module
 * supplies mode, limits and the other constructor arguments.
 */
package vc.k908.drabetro.ui.photo_picker;

import javax.inject.Provider;

import vc.k908.drabetro.ui.edit_photo.EditPhotoModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoPickerPresenter_Factory
    implements Factory<PhotoPickerPresenter> {
  private final PhotoPickerModule module;

  private final Provider<AlbumsLoader> interactorProvider;

  private final Provider<EditPhotoModel> editorProvider;

  public PhotoPickerPresenter_Factory(
      PhotoPickerModule module,
      Provider<AlbumsLoader> interactorProvider,
      Provider<EditPhotoModel> editorProvider) {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert editorProvider != null;
    this.editorProvider = editorProvider;
  }

  @Override
  public PhotoPickerPresenter get() {  
    // A null from the module is rejected by Preconditions.checkNotNull with a NullPointerException
    // that carries this message.
    return Preconditions.checkNotNull(
        module.providePhotoPickerPresenter(interactorProvider.get(), editorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  }

  public static Factory<PhotoPickerPresenter> create(
      PhotoPickerModule module,
      Provider<AlbumsLoader> interactorProvider,
      Provider<EditPhotoModel> editorProvider) {  
    return new PhotoPickerPresenter_Factory(module, interactorProvider, editorProvider);  }
}
