/*
 * Subscriber for saving a rotated image before the picker closes. On success it points the
 * presenter's current photo at the saved file and finishes the picker activity with the selected
 * photos. On failure it logs the error and shows a fixed toast message.
 */
package vc.k908.drabetro.ui.photo_picker;

import java.io.File;

import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.ToastHelper;

class RotatedImageSaveCallback extends ErrorSubscriber<Object> {

    final PhotoPickerPresenter presenter;

    RotatedImageSaveCallback(PhotoPickerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object object) {
        onRotatedImageSaved((File) object);
    }

    public void onRotatedImageSaved(File photo) {
        super.onNext(photo);
        presenter.currentPhoto.filePath = photo.getAbsolutePath();
        // The cast requires the presenter's activity to be a PhotoPickerActivity.
        PhotoPickerActivity.finishWithSelections((PhotoPickerActivity) presenter.getActivity(), presenter.selectedPhotos);
    }

    @Override
    public void onError(Throwable throwable) {
        // The parent's onError runs before logging and the toast.
        super.onError(throwable);
        timber.log.Timber.e(throwable, "Error on save rotated image");
        ToastHelper.showToast("\u041e\u0448\u0438\u0431\u043a\u0430 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f \u0444\u043e\u0442\u043e");
    }

}
