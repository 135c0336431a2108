/*
 * Routes a click on the view it is attached to into the album view's onBackClick, passing the
 * clicked view along.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.view.View;

final class AlbumViewClickListener implements View.OnClickListener {
    private final PhotoPickerAlbumView albumView;

    private AlbumViewClickListener(PhotoPickerAlbumView albumView) {
        this.albumView = albumView;
    }

    public static View.OnClickListener create(PhotoPickerAlbumView albumView) {
        return new AlbumViewClickListener(albumView);
    }

    @Override
    public void onClick(View view) {
        albumView.onBackClick(view);
    }
}
