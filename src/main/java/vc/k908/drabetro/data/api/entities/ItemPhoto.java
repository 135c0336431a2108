/*
 * Describes one listing photo: a normal link, a large link, pixel size and a colour held as
 * separate red, green and blue channels. Color converts between those channels and Android's
 * packed int form, which ApiItem uses to keep previews in the database. Each class writes and
 * reads its fields for Parcel in matching order, and ItemPhoto nests Size and Color as Parcelables
 * of their own.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemPhoto implements Parcelable {

    @SerializedName("link")
    public String link;
    @SerializedName("link_large")
    public String linkLarge;
    @SerializedName("size")
    public Size size;
    @SerializedName("color")
    public Color color;

    public ItemPhoto() {
    }

    /**
     * Returns the large links in list order with one slot per photo; a photo without linkLarge
     * leaves null in its slot, and an empty list gives an empty array.
     */
    public static String[] getLargeLinks(ArrayList<ItemPhoto> photos) {
        final int size = photos.size();
        final String[] items = new String[size];

        for (int i = 0; i < size; i++) {
            items[i] = photos.get(i).linkLarge;
        }
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.link);
        dest.writeString(this.linkLarge);
        dest.writeParcelable(this.size, 0);
        dest.writeParcelable(this.color, 0);
    }

    protected ItemPhoto(Parcel in) {
        this.link = in.readString();
        this.linkLarge = in.readString();
        this.size = in.readParcelable(Size.class.getClassLoader());
        this.color = in.readParcelable(Color.class.getClassLoader());
    }

    public static final Parcelable.Creator<ItemPhoto> CREATOR = new ItemPhotoCreator();

    public static class Color implements Parcelable {

        @SerializedName("R")
        public int r;
        @SerializedName("G")
        public int g;
        @SerializedName("B")
        public int b;

        /**
         * Packs the channels into an opaque ARGB int, so r=16, g=32, b=48 gives 0xFF102030; each
         * channel should be in the range 0 to 255.
         */
        public int toRgb() {
            return android.graphics.Color.rgb(r, g, b);
        }

        /**
         * Splits a packed colour into channels and drops alpha, so Color(c).toRgb() equals c only
         * when c is fully opaque.
         */
        public Color(int color) {
            r = android.graphics.Color.red(color);
            g = android.graphics.Color.green(color);
            b = android.graphics.Color.blue(color);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.r);
            dest.writeInt(this.g);
            dest.writeInt(this.b);
        }

        protected Color(Parcel in) {
            this.r = in.readInt();
            this.g = in.readInt();
            this.b = in.readInt();
        }

        public static final Parcelable.Creator<Color> CREATOR = new ItemPhotoColorCreator();
    }

    public static class Size implements Parcelable {

        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;

        /**
         * Used by ApiItem.fromCursor to rebuild a size from the stored width and height columns.
         */
        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }

        public Size() {
        }

        protected Size(Parcel in) {
            this.width = in.readInt();
            this.height = in.readInt();
        }

        public static final Parcelable.Creator<Size> CREATOR = new ItemPhotoSizeCreator();
    }
}
