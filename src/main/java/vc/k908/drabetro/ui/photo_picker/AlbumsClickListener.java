/*
 * Plain click listener, built through create, that sends every click to the albums view's
 * onBackClick along with the clicked view.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.view.View;


final class AlbumsClickListener implements View.OnClickListener {
  private final PhotoPickerAlbumsView albumsView;

  private AlbumsClickListener(PhotoPickerAlbumsView albumsView) {
    this.albumsView = albumsView;
  }

  public static View.OnClickListener create(PhotoPickerAlbumsView albumsView) {
    return new AlbumsClickListener(albumsView);
  }

  @Override
  public void onClick(View view) {
    albumsView.onBackClick(view);
  }
}
