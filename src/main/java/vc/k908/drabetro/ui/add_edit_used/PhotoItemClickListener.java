/*
 * Adapts the uploaded-photos adapter's item-click callback into a call to the progress view's
 * onPhotoClicked, passing the view of the clicked item.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

import vc.k908.drabetro.adapters.UploadedPhotosAdapter;

final class PhotoItemClickListener implements UploadedPhotosAdapter.ItemClickListener {

    private final AddEditUsedProgressView view;

    private PhotoItemClickListener(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static UploadedPhotosAdapter.ItemClickListener create(final AddEditUsedProgressView view) {
        return new PhotoItemClickListener(view);
    }

    @Override
    public void onItemClicked(final View view) {
        this.view.onPhotoClicked(view);
    }
}
