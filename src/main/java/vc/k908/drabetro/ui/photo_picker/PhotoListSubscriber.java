/*
 * Forwards each value it receives, cast to a list of media albums, to the presenter's showAlbums.
 * The album list subscriber, by contrast, calls updateAlbums with the same cast.
 */
package vc.k908.drabetro.ui.photo_picker;

import java.util.ArrayList;

import rx.functions.Action1;

final class PhotoListSubscriber implements Action1<Object> {
    private final PhotoPickerPresenter presenter;

    private PhotoListSubscriber(PhotoPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Object> create(PhotoPickerPresenter presenter) {
        return new PhotoListSubscriber(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.showAlbums((ArrayList<MediaController.MediaAlbum>)object);
    }
}
