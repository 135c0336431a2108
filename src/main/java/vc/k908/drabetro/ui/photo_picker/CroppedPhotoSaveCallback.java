/*
 * Subscriber for saving a cropped photo. On success it points the presenter's current photo at the
 * saved file and refreshes both the album photos and albums adapters, so their rows rebind with
 * the new path. On failure it logs the error.
 */
package vc.k908.drabetro.ui.photo_picker;

import java.io.File;

import vc.k908.drabetro.network.ErrorSubscriber;

class CroppedPhotoSaveCallback extends ErrorSubscriber<Object> {

    final PhotoPickerPresenter presenter;

    CroppedPhotoSaveCallback(PhotoPickerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object object) {
        onCroppedPhotoSaved((File) object);
    }

    public void onCroppedPhotoSaved(File photo) {
        // The parent's onNext runs before the current photo is updated.
        super.onNext(photo);
        presenter.currentPhoto.filePath = photo.getAbsolutePath();
        presenter.getView().albumPhotosView.adapter.notifyDataSetChanged();
        presenter.getView().albumsView.adapter.notifyDataSetChanged();

    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        timber.log.Timber.e(throwable, "Error on saving cropped image");
    }

}
