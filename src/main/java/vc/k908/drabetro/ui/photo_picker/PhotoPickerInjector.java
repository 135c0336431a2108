/*
 * Injection entry points for the picker's fragment, album views, photos adapter and bottom sheet.
 */
package vc.k908.drabetro.ui.photo_picker;

public interface PhotoPickerInjector {
  void inject(PhotoPickerFragment fragment);
  void inject(PhotoPickerAlbumView view);
  void inject(AlbumPhotosAdapter adapter);
  void inject(PhotoPickerAlbumsView view);
  void inject(PhotoPickerBottomSheet sheet);
}
