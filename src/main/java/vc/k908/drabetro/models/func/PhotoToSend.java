/*
 * Carries a photo file with an optional caption and orientation between Android components by
 * implementing Parcelable. writeToParcel and the Parcel constructor must handle the fields in the
 * same order (file, caption, orientation). CREATOR hands each parcel back to that constructor
 * through PhotoToSendCreator, and UploadUsedPhoto writes its own fields after these three.
 */
package vc.k908.drabetro.models.func;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * Фактически {@link File}
 */
public class PhotoToSend implements Parcelable {

    private File file;
    private String caption;
    private int orientation;

    /**
     * Leaves caption null and orientation 0.
     */
    public PhotoToSend(File file) {
        this.file = file;
    }

    public PhotoToSend(File file, String caption, int orientation) {
        this.file = file;
        this.caption = caption;
        this.orientation = orientation;
    }

    public File getFile() {
        return file;
    }

    public String getCaption() {
        return caption;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The File goes through Java serialization, and a null file reads back as null.
        dest.writeSerializable(this.file);
        dest.writeString(this.caption);
        dest.writeInt(this.orientation);
    }

    @SuppressWarnings("WeakerAccess")
    protected PhotoToSend(Parcel in) {
        this.file = (File) in.readSerializable();
        this.caption = in.readString();
        this.orientation = in.readInt();
    }

    /**
     * Parcelable requires a public static field with this name to rebuild instances.
     */
    public static final Creator<PhotoToSend> CREATOR = new PhotoToSendCreator();
}
