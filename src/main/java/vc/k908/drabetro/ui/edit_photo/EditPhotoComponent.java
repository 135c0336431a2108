/*
 * Declares the single injection entry point through which the edit-photo fragment receives its
 * presenter.
 */
package vc.k908.drabetro.ui.edit_photo;

public interface EditPhotoComponent {
    void inject(EditPhotoFragment fragment);
}
