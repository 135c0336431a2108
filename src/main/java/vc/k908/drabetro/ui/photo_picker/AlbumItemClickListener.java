/*
 * Routes list item clicks to a PhotoPickerAlbumView. Instances come only from create, since the
 * constructor is private, and each onItemClick passes parent, view, position and id unchanged to
 * the view's own onItemClick.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.view.View;
import android.widget.AdapterView;


final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
  private final PhotoPickerAlbumView albumView;

  private AlbumItemClickListener(PhotoPickerAlbumView albumView) {
    this.albumView = albumView;
  }

  public static AdapterView.OnItemClickListener create(PhotoPickerAlbumView albumView) {
    return new AlbumItemClickListener(albumView);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    albumView.onItemClick(parent, view, position, id);
  }
}
