/*
 * Subscriber for saving a rotated photo while the picker stays open. On success it points the
 * presenter's current photo at the saved file and refreshes both adapters so their rows rebind. On
 * failure it only logs.
 */
package vc.k908.drabetro.ui.photo_picker;

import java.io.File;

import vc.k908.drabetro.network.ErrorSubscriber;

class RotatedPhotoSaveCallback extends ErrorSubscriber<Object> {

    final PhotoPickerPresenter presenter;

    RotatedPhotoSaveCallback(PhotoPickerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object object) {
        onRotatedPhotoSaved((File) object);
    }

    public void onRotatedPhotoSaved(File photo) {
        super.onNext(photo);
        // AlbumsAdapter prefers filePath over originalPath, so an album whose cover is this entry
        // now loads the saved file.
        presenter.currentPhoto.filePath = photo.getAbsolutePath();
        presenter.getView().albumsView.adapter.notifyDataSetChanged();
        presenter.getView().albumPhotosView.adapter.notifyDataSetChanged();

    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        timber.log.Timber.e(throwable, "Error on save rotated photo");
    }

}
