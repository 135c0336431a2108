package vc.k908.drabetro.ui.photo_picker;

import android.view.View;

import vc.k908.drabetro.ui.misc.DrabetroCheckBox;

/**
 * Adapts the checkbox callback to the album photos adapter. Each check change is handed to
 * animateCheck along with the holder fixed at creation, so one listener instance serves exactly
 * one row holder.
 */
final class AlbumPhotoCheckListener implements DrabetroCheckBox.Callbacks {
    private final AlbumPhotosAdapter adapter;
    private final AlbumPhotosAdapter.Holder holder;

    private AlbumPhotoCheckListener(AlbumPhotosAdapter adapter, AlbumPhotosAdapter.Holder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static DrabetroCheckBox.Callbacks create(AlbumPhotosAdapter adapter, AlbumPhotosAdapter.Holder holder) {
        return new AlbumPhotoCheckListener(adapter, holder);
    }

    @Override
    public void onChecked(View checkBox, boolean checked) {
        // The checked flag and the checkbox view pass through unchanged; the adapter decides how
        // the row reacts.
        adapter.animateCheck(holder, checkBox, checked);
    }
}
