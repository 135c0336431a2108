package vc.k908.drabetro.ui.photo_picker;

import vc.k908.drabetro.ui.edit_photo.EditPhotoModel;

/**
 * Carries the picker options from the starting intent into the presenter: the output size, the
 * mode ("from"), the most photos that may be picked and whether the crop is kept square.
 */
public class PhotoPickerModule {

    private final int size;
    private final int from;
    private final int count;
    private final boolean isSquare;

    public PhotoPickerModule(int size, int from, int count, boolean isSquare) {
        this.size = size;
        this.from = from;
        this.count = count;
        this.isSquare = isSquare;
    }

    public PhotoPickerPresenter providePhotoPickerPresenter(AlbumsLoader interactor, EditPhotoModel editor) {
        return new PhotoPickerPresenter(interactor, editor, from, count, size, isSquare);
    }
}
