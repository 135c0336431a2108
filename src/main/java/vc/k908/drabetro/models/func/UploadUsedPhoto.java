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
    /** 0 picked, 1 uploading, 2 uploaded, 3 upload failed. */
    private int state;
    /** The server's name for the uploaded file (tmp_name). */
    private String remoteUrl;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    /**
     * The id that photo_order sends: the uploaded file's name, or for a photo the item already has,
     * its id from images_order (kept as the caption).
     */
    public String getId() {
        return remoteUrl != null ? remoteUrl : getCaption();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, then key, itemId, timestamp, state and remoteUrl. The Parcel
        // constructor reads them in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.key);
        dest.writeInt(this.itemId);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.state);
        dest.writeString(this.remoteUrl);
    }

    protected UploadUsedPhoto(Parcel in) {
        super(in);
        this.key = in.readString();
        this.itemId = in.readInt();
        this.timestamp = in.readLong();
        this.state = in.readInt();
        this.remoteUrl = in.readString();
    }

    public static final Creator<UploadUsedPhoto> CREATOR = new UploadUsedPhotoCreator();
}
