package vc.k908.drabetro.data.search;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import vc.k908.drabetro.R;
import vc.k908.drabetro.support.util.SpannableBuilder;

/**
 * информация об условиях поиска предметов, кастомные параметры - заголовки и тд
 */
public class ItemsSearchBundle implements Parcelable {

    public final int count;
    public final String subtitle;
    public final String title;

    private ItemsSearchBundle(ItemsSearchBundleBuilder builder) {
        count = builder.count;
        subtitle = builder.subtitle;
        title = builder.title;
    }

    public CharSequence buildStyledTitle(Context context) {
        if (count != 0) {
            SpannableBuilder builder = new SpannableBuilder();
            builder.appendText(title);
            builder.openSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jumbo)));
            builder.appendText(" - ");
            builder.appendText(subtitle);
            builder.closeSpan();
            return builder.build();
        }
        return title;
    }

    public Integer getCount() {
        return count == 0 ? null : count;
    }

    public boolean hasNoTitle() {
        return TextUtils.isEmpty(title);
    }

    public static class ItemsSearchBundleBuilder {

        private int count;
        private String subtitle;
        private String title;

        private ItemsSearchBundleBuilder() {
        }

        public ItemsSearchBundleBuilder setTitle(String title) {
            this.title = title;
            return  this;
        }

        public ItemsSearchBundleBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public ItemsSearchBundleBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ItemsSearchBundle build() {
            return new ItemsSearchBundle(this);
        }
    }

    public static ItemsSearchBundleBuilder builder() {
        return new ItemsSearchBundleBuilder();
    }

    /* parcelable api */

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.count);
        dest.writeString(this.subtitle);
        dest.writeString(this.title);
    }

    protected ItemsSearchBundle(Parcel in) {
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.subtitle = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<ItemsSearchBundle> CREATOR = new ItemsSearchBundleCreator();
}
