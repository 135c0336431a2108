/*
 * Listens for changes in the uploaded-photos adapter and asks the progress view to recompute its
 * photo count each time.
 */
package vc.k908.drabetro.ui.add_edit_used;

import vc.k908.drabetro.adapters.UploadedPhotosAdapter;

final class ProgressViewActionListener implements UploadedPhotosAdapter.ChangeListener {

    private final AddEditUsedProgressView view;

    private ProgressViewActionListener(final AddEditUsedProgressView view) {
        this.view = view;
    }

    public static UploadedPhotosAdapter.ChangeListener create(final AddEditUsedProgressView view) {
        return new ProgressViewActionListener(view);
    }

    @Override
    public void onChanged() {
        view.updatePhotoCount();
    }
}
