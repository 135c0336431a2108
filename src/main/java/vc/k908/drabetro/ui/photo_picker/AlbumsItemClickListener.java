/*
 * Forwards item clicks from an AdapterView to PhotoPickerAlbumsView.onItemClick with all four
 * arguments unchanged. Instances come only from create, since the constructor is private.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.view.View;
import android.widget.AdapterView;


final class AlbumsItemClickListener implements AdapterView.OnItemClickListener {
  private final PhotoPickerAlbumsView albumsView;

  private AlbumsItemClickListener(PhotoPickerAlbumsView albumsView) {
    this.albumsView = albumsView;
  }

  public static AdapterView.OnItemClickListener create(PhotoPickerAlbumsView albumsView) {
    return new AlbumsItemClickListener(albumsView);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    albumsView.onItemClick(parent, view, position, id);
  }
}
