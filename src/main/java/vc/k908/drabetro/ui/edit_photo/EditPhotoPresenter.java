/*
 * Presenter for the edit-photo view whose back handling leaves crop mode first. When the crop view
 * is visible, back switches the view to rotate mode; otherwise the base presenter's back handling
 * runs.
 */
package vc.k908.drabetro.ui.edit_photo;

import android.view.View;

import javax.inject.Inject;

import vc.k908.drabetro.base.mvp.Presenter;

public class EditPhotoPresenter extends Presenter<PhotoPickerPhotoProgressView, EditPhotoFragment> {
    private EditPhotoModel model;

    @Inject
    public EditPhotoPresenter(EditPhotoModel model) {
        this.model = model;
    }

    @Override
    public void handleBackPress() {
        if (getView().getPhotoCropView().getVisibility() == View.VISIBLE) {
            getView().showRotateMode();
        } else {
            super.handleBackPress();
        }
    }
}
