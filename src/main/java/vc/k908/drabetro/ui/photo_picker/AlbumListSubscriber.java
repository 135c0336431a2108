/*
 * Forwards each value it receives, cast to a list of media albums, to the presenter's
 * updateAlbums. A value that is not an ArrayList fails the cast with a ClassCastException before
 * the presenter is reached.
 */
package vc.k908.drabetro.ui.photo_picker;

import java.util.ArrayList;

import rx.functions.Action1;

final class AlbumListSubscriber implements Action1<Object> {
    private final PhotoPickerPresenter presenter;

    private AlbumListSubscriber(PhotoPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Object> create(PhotoPickerPresenter presenter) {
        return new AlbumListSubscriber(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.updateAlbums((ArrayList<MediaController.MediaAlbum>)object);
    }
}
