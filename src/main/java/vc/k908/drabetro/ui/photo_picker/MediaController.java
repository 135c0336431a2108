/*
 * Reads every image in the device's external MediaStore, newest first by date taken, and groups
 * the images into albums by bucket id. loadAlbums builds one PhotoEntry per row and adds it to
 * both a combined all-photos album and its own bucket's album. Each entry object is therefore
 * shared by two albums. PhotoEntry is Parcelable so selections can travel in an Intent. MediaAlbum
 * keeps its photos both in list order and indexed by image id.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;

import vc.k908.drabetro.R;

public class MediaController {


    private static final String[] projection = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.ORIENTATION
    };

    /**
     * Builds the album list in this order: the first bucket found under DCIM/Camera (if any), then
     * the all-photos album, then the other buckets in the order their newest photo appears. Any
     * exception while querying or reading is logged, and the albums built so far are returned. The
     * result can be partial or empty but is never null.
     */
    public static ArrayList<MediaAlbum> loadAlbums(Context context) {
        ArrayList<MediaAlbum> albums = new ArrayList<>();
        MediaCursor cursor = null;
        SparseArray<MediaAlbum> map = new SparseArray<>();
        MediaAlbum allAlbum = null;
        // The trailing slash stops a sibling folder such as DCIM/Camera2 from matching the camera
        // prefix.
        String cameraPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";
        try {
            // Rows come sorted newest first. As a result, each album's cover, taken from the first
            // row seen for that album, is its most recent photo.
            Cursor cursor_imgs = MediaStore.Images.Media.query(context.getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC ");
            if (cursor_imgs != null) {

                Integer cameraAlbumId = null;
                cursor = new MediaCursor(cursor_imgs);
                while (cursor.moveToNext()) {
                    int imageId = cursor.getId();
                    int bucketId = cursor.getBucketId();
                    String bucketName = cursor.getBucketName();
                    String path = cursor.getPath();
                    long dateTaken = cursor.getDateTaken();
                    int orientation = cursor.getOrientation();

                    // Rows with a null or empty path are skipped and create no album.
                    if (path == null || path.length() == 0) {
                        continue;
                    }

                    PhotoEntry photoEntry = new PhotoEntry(bucketId, imageId, dateTaken, path, orientation, false);

                    MediaAlbum albumEntry = map.get(bucketId);
                    // The all-photos album is created on the first usable row, so a library with
                    // no usable rows gives an empty list. This album has bucket id 0.
                    if (allAlbum == null) {
                        allAlbum = new MediaAlbum(0, context.getString(R.string.all_photos), photoEntry, false);
                        albums.add(0, allAlbum);
                    }
                    if (albumEntry == null) {
                        albumEntry = new MediaAlbum(bucketId, bucketName, photoEntry, false);
                        map.put(bucketId, albumEntry);
                        // the first camera album goes to the top of the list
                        if (cameraAlbumId == null && path.startsWith(cameraPath)) {
                            // Inserting at index 0 places the camera album ahead of the all-photos
                            // album, which is already at the front. cameraAlbumId ensures only one
                            // bucket is promoted; a second bucket under the camera path is
                            // appended normally.
                            albums.add(0, albumEntry);
                            cameraAlbumId = bucketId;
                        } else {
                            albums.add(albumEntry);
                        }
                    }
                    allAlbum.addPhoto(photoEntry);
                    albumEntry.addPhoto(photoEntry);
                }
            }
        } catch (Throwable throwable) {
            timber.log.Timber.e(throwable, "");
        } finally {
            // The cursor is closed even after a failure. An error while closing is only logged.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    timber.log.Timber.e(e, "");
                }
            }
        }

        return albums;
    }



    /**
     * One image. It comes either from a MediaStore row, which sets originalPath and the ids, or
     * from a File, which sets only filePath.
     */
    public static class PhotoEntry implements Parcelable {
        public int bucketId;
        public int imageId;
        public long dateTaken;
        public String originalPath;
        public int orientation;
        public String thumbPath;
        public String filePath;
        public boolean selected;

        public PhotoEntry(int bucketId, int imageId, long dateTaken, String originalPath, int orientation, boolean selected) {
            this.bucketId = bucketId;
            this.imageId = imageId;
            this.dateTaken = dateTaken;
            this.originalPath = originalPath;
            this.orientation = orientation;
            this.selected = selected;
        }

        /**
         * Only filePath is set, so the ids, dateTaken and orientation stay 0 and originalPath
         * stays null.
         */
        public PhotoEntry(File file) {
            this.filePath = file.getAbsolutePath();
        }

        public String getPath() {
            // An empty filePath counts as absent, so the MediaStore path is returned.
            return TextUtils.isEmpty(filePath) ? originalPath : filePath;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order, and the Parcel constructor must read them back
            // in exactly that order. The boolean is stored as a byte, 1 for true.
            dest.writeInt(this.bucketId);
            dest.writeInt(this.imageId);
            dest.writeLong(this.dateTaken);
            dest.writeString(this.originalPath);
            dest.writeInt(this.orientation);
            dest.writeString(this.thumbPath);
            dest.writeString(this.filePath);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected PhotoEntry(Parcel in) {
            this.bucketId = in.readInt();
            this.imageId = in.readInt();
            this.dateTaken = in.readLong();
            this.originalPath = in.readString();
            this.orientation = in.readInt();
            this.thumbPath = in.readString();
            this.filePath = in.readString();
            this.selected = in.readByte() != 0;
        }

        /**
         * Parcelable requires this, and getParcelableArrayListExtra uses it to rebuild entries
         * from an Intent.
         */
        public static final Parcelable.Creator<PhotoEntry> CREATOR = new PhotoEntryCreator();

    }

    /**
     * One album. addPhoto keeps photos and photosById in step. A repeated imageId is appended to
     * the list again but replaces the entry in the map.
     */
    public static class MediaAlbum {
        public int bucketId;
        public String name;
        public PhotoEntry coverEntry;
        public ArrayList<MediaController.PhotoEntry> photos = new ArrayList<>();
        public SparseArray<MediaController.PhotoEntry> photosById = new SparseArray<>();
        public boolean checked;

        /**
         * The cover is not added to photos here; loadAlbums adds it separately through addPhoto.
         */
        public MediaAlbum(int id, String name, PhotoEntry coverPhoto, boolean checked) {
            this.bucketId = id;
            this.name = name;
            this.coverEntry = coverPhoto;
            this.checked = checked;
        }

        public void addPhoto(PhotoEntry photoEntry) {
            photos.add(photoEntry);
            photosById.put(photoEntry.imageId, photoEntry);
        }
    }

}
