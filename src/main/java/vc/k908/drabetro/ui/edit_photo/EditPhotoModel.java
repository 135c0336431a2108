/*
 * Offers three RxJava Observables for image work: loading a file as a bitmap resized by
 * ResizeTransformation, compressing a bitmap to JPEG bytes, and writing a bitmap to a new JPEG
 * file. Each Observable does its work only on subscription, through one helper that emits a single
 * value and completes, or emits an error. The compress and save streams run on the IO scheduler
 * and deliver on the Android main thread. The load stream sets no scheduler, so it runs on
 * whichever thread subscribes.
 */
package vc.k908.drabetro.ui.edit_photo;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import vc.k908.drabetro.support.util.ResizeTransformation;

public class EditPhotoModel {
    private Application application;

    @Inject
    public EditPhotoModel(Application application) {
        this.application = application;
    }

    /**
     * No scheduler is applied, so the caller picks the thread, and Glide's blocking get() must not
     * run on the main thread.
     */
    public Observable<Bitmap> loadScaledBitmap(File file,int size) {
        return Observable.create(emitter -> emitScaledBitmap(file,size, emitter));
    }

    /* default */ void emitScaledBitmap(File file, int size, Subscriber emitter) {
        try {
            // Both disk and memory caches are bypassed, so each call decodes the file afresh.
            // Integer.MIN_VALUE for width and height is Glide's original-size target, which leaves
            // the sizing to ResizeTransformation.
            Bitmap bitmap =  Glide.with(application)
                    .load(file)
                    .asBitmap()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .dontAnimate()
                    .transform(new ResizeTransformation(application,size))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(Integer.MIN_VALUE,Integer.MIN_VALUE)
                    .get();
            emitter.onNext(bitmap);
            emitter.onCompleted();
        } catch (InterruptedException | ExecutionException e) {
            // Interruption or a failed load is reported as an error, and no bitmap is emitted.
            emitter.onError(e);
        }
    }



    public Observable<byte[]> compressJpeg(Bitmap bitmap) {
        return Observable.create((Subscriber<? super byte[]> emitter) -> encodeJpeg(bitmap, emitter))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /* default */ static void encodeJpeg(Bitmap bitmap, Subscriber emitter) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality is 90 of 100. The bitmap is recycled straight after compressing, so callers must
        // not use it once this stream has run.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        bitmap.recycle();
        try {
            // Closing a ByteArrayOutputStream has no effect, and the bytes are still read from it
            // afterwards.
            stream.close();
        } catch (IOException e) {
            emitter.onError(e);
            return;
        }
        emitter.onNext(stream.toByteArray());
        emitter.onCompleted();
    }

    public Observable<File> saveToTempFile(Bitmap bitmap) {
        return Observable.create((Subscriber<? super File> emitter) -> writeTempFile(bitmap, emitter))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /* default */  void writeTempFile(Bitmap bitmap, Subscriber emitter) {
        // Fails with IllegalStateException when external storage is not mounted, before any file
        // is created.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            emitter.onError(new IllegalStateException("Проверьте внешнее хранилище"));
        } else {
            File file;
            FileOutputStream stream;
            try {
                // createTempFile puts a unique part between prefix and suffix, such as
                // drabetro_photo123456.jpg. If getExternalFilesDir returns null, it falls back to
                // the default temp directory. The file is never deleted here.
                file = File.createTempFile("drabetro_photo", ".jpg", application.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                stream = new FileOutputStream(file.getPath());
                // Unlike encodeJpeg, this does not recycle the bitmap, so the caller still owns
                // it.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                stream.close();
                emitter.onNext(file);
                emitter.onCompleted();
            } catch (IOException e) {
                emitter.onError(e);
            }
        }
    }
}
