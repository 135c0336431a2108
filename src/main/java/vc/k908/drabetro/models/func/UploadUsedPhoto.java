package vc.k908.drabetro.models.func;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

/**
 * A photo given either as a local file or as a key, tied to itemId.
 */
public class UploadUsedPhoto extends PhotoToSend implements Parcelable {

    public int itemId;
    public String key;
    public long timestamp;

    public UploadUsedPhoto() {
        super((File) null);
    }

    public UploadUsedPhoto(File file) {
        super(file);
    }

    public UploadUsedPhoto(int itemId) {
        super((File) null);
        this.itemId = itemId;
    }

    public UploadUsedPhoto(int itemId, String key, String caption) {
        // Key-based photo: there is no file, and orientation is fixed at 2.
        super(null, caption, 2);
        this.itemId = itemId;
        this.key = key;
    }

    /**
     * True only when there is no file and the key is null or empty.
     */
    public boolean hasNoContent() {
        return getFile() == null && TextUtils.isEmpty(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, then key, itemId and timestamp. The Parcel constructor reads
        // them in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.key);
        dest.writeInt(this.itemId);
        dest.writeLong(this.timestamp);
    }

    protected UploadUsedPhoto(Parcel in) {
        super(in);
        this.key = in.readString();
        this.itemId = in.readInt();
        this.timestamp = in.readLong();
    }

    public static final Creator<UploadUsedPhoto> CREATOR = new UploadUsedPhotoCreator();
}
