package vc.k908.drabetro.ui.edit_photo;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.bumptech.glide.h_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import rx.ah;
import rx.g_2;
import vc.k908.drabetro.support.util.ResizeTransformation;

public class EditPhotoModel {
    private Application application;

    @Inject
    public EditPhotoModel(Application application) {
        this.application = application;
    }

    /**
     * emitScaledBitmap blocks until Glide's get() returns, so it must run off the main thread.
     */
    public g_2<Bitmap> loadScaledBitmap(File file,int size) {
        return g_2.a(emitter -> emitScaledBitmap(file,size, emitter));
    }

    /* default */ void emitScaledBitmap(File file, int size, ah emitter) {
        // The final dimensions come from ResizeTransformation with the given size, not from the
        // two Integer.MIN_VALUE arguments.
        try {
            Bitmap bitmap =  h_2.b(application)
                    .a(file)
                    .j()
                    .a(com.bumptech.glide.d.a_2.PREFER_ARGB_8888)
                    .a()
                    .a(new ResizeTransformation(application,size))
                    .a(com.bumptech.glide.d.b.b_2.NONE)
                    .a(true)
                    .c(Integer.MIN_VALUE,Integer.MIN_VALUE)
                    .get();
            emitter.a_(bitmap);
            emitter.c_();
        } catch (InterruptedException | ExecutionException e) {
            emitter.a_(e);
        }
    }



    public g_2<byte[]> compressJpeg(Bitmap bitmap) {
        return g_2.a((ah<? super byte[]> emitter) -> encodeJpeg(bitmap, emitter))
                .b(rx.h.e_2.d())
                .a(rx.a.b.a_2.a());
    }

    /* default */ static void encodeJpeg(Bitmap bitmap, ah emitter) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 90 on the 0 to 100 scale. The bitmap is recycled right after compressing, so
        // callers must not use it afterwards.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        bitmap.recycle();
        try {
            // Closing a ByteArrayOutputStream has no effect. If it did throw, the error is
            // reported and no bytes are emitted.
            stream.close();
        } catch (IOException e) {
            emitter.a_(e);
            return;
        }
        emitter.a_(stream.toByteArray());
        emitter.c_();
    }

    public g_2<File> saveToTempFile(Bitmap bitmap) {
        return g_2.a((ah<? super File> emitter) -> writeTempFile(bitmap, emitter))
                .b(rx.h.e_2.d())
                .a(rx.a.b.a_2.a());
    }

    /* default */  void writeTempFile(Bitmap bitmap, ah emitter) {
        // External storage must be mounted. Otherwise the emitted error asks the user to check
        // external storage, and no file is written.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            emitter.a_(new IllegalStateException("Проверьте внешнее хранилище"));
        } else {
            File file;
            FileOutputStream stream;
            try {
                // createTempFile puts a unique part between prefix and suffix, such as
                // drabetro_photo123456.jpg. If getExternalFilesDir returns null, it falls back to
                // the default temp directory. The file is never deleted here.
                file = File.createTempFile("drabetro_photo", ".jpg", application.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                stream = new FileOutputStream(file.getPath());
                // Unlike encodeJpeg, this leaves the bitmap unrecycled.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                stream.close();
                emitter.a_(file);
                emitter.c_();
            } catch (IOException e) {
                emitter.a_(e);
            }
        }
    }
}
