/*
 * Routes a click on the view it is attached to into the presenter's requestStoragePermission,
 * passing the clicked view. The presenter is fixed when the listener is created.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.view.View;

final class PickerDoneClickListener implements View.OnClickListener {
    private final PhotoPickerPresenter presenter;

    private PickerDoneClickListener(PhotoPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(PhotoPickerPresenter presenter) {
        return new PickerDoneClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.requestStoragePermission(view);
    }
}
