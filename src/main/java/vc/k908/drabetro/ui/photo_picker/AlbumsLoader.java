/*
 * Loads the device's media albums off the main thread. Subscribing runs MediaController.loadAlbums
 * on the io scheduler and delivers the resulting list to the subscriber on the Android main
 * thread. Each new subscription loads the albums again.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.app.Application;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class AlbumsLoader {

    private Application application;

    @Inject
    public AlbumsLoader(Application application) {
        this.application = application;
    }

    public Observable<ArrayList<MediaController.MediaAlbum>> loadAlbums() {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object t) {
                emitAlbums((Subscriber) t);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    final void emitAlbums(Subscriber aSubscriber) {
        // Emits one album list followed by completion, so subscribers see a single value.
        aSubscriber.onNext(MediaController.loadAlbums(AlbumsLoader.this.application));
        aSubscriber.onCompleted();
    }
}
