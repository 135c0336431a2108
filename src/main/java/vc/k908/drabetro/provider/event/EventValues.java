/*
 * Collects event column values in mContentValues for writing against the event URI, and can apply
 * them as an update filtered by an EventQuery. The setters for notification_id, title, subtitle,
 * type and external_id throw IllegalArgumentException on null, and date and status take
 * primitives, so none of these columns can be set to null here. The remaining setters take
 * nullable values and put them unchecked. Each setter returns this for chaining.
 */
package vc.k908.drabetro.provider.event;

import android.content.ContentResolver;
import android.net.Uri;
import vc.k908.drabetro.provider.base.BaseContentValues;

public class EventValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return EventContract.CONTENT_URI;
    }

    /**
     * With no query, null selection and arguments are sent, leaving any filtering to the provider.
     * With a query, its selection and arguments are passed together so that their placeholders
     * line up. The result is the row count returned by ContentResolver.update.
     */
    public int update(ContentResolver contentResolver, EventQuery where) {
        return contentResolver.update(this.getContentUri(), this.build(), where == null ? null : where.getSelection(), where != null ? where.getSelectionArgs() : null);
    }

    public EventValues setNotificationId(String notificationId) {
        if (notificationId == null) {
            throw new IllegalArgumentException("notificationId must not be null");
        } else {
            this.mContentValues.put("notification_id", notificationId);
            return this;
        }
    }

    public EventValues setTitle(String title) {
        if (title == null) {
            throw new IllegalArgumentException("title must not be null");
        } else {
            this.mContentValues.put("title", title);
            return this;
        }
    }

    public EventValues setSubtitle(String subtitle) {
        if (subtitle == null) {
            throw new IllegalArgumentException("subtitle must not be null");
        } else {
            this.mContentValues.put("subtitle", subtitle);
            return this;
        }
    }

    public EventValues setSecondSubtitle(String secondSubtitle) {
        this.mContentValues.put("second_subtitle", secondSubtitle);
        return this;
    }

    public EventValues setType(String type) {
        if (type == null) {
            throw new IllegalArgumentException("type must not be null");
        } else {
            this.mContentValues.put("type", type);
            return this;
        }
    }

    /**
     * date is boxed from a primitive long, so this setter cannot clear it to null.
     */
    public EventValues setDate(long date) {
        this.mContentValues.put("date", Long.valueOf(date));
        return this;
    }

    public EventValues setStatus(int status) {
        this.mContentValues.put("status", Integer.valueOf(status));
        return this;
    }

    /**
     * A null value writes NULL, which EventCursor.isNeedAction then returns as null rather than
     * false.
     */
    public EventValues setNeedAction(Boolean isNeedAction) {
        this.mContentValues.put("is_need_action", isNeedAction);
        return this;
    }

    public EventValues setExternalId(String externalId) {
        if (externalId == null) {
            throw new IllegalArgumentException("externalId must not be null");
        } else {
            this.mContentValues.put("external_id", externalId);
            return this;
        }
    }

    public EventValues setLink(String link) {
        this.mContentValues.put("link", link);
        return this;
    }

    public EventValues setIcon(String icon) {
        this.mContentValues.put("icon", icon);
        return this;
    }

    public EventValues setUserId(Long userId) {
        this.mContentValues.put("user_id", userId);
        return this;
    }

    public EventValues setFavouritesName(String favouritesName) {
        this.mContentValues.put("favourites_name", favouritesName);
        return this;
    }

    /**
     * A boxed Integer matching EventCursor.getFavouritesPrice, so an unknown price can be stored
     * and read back as null.
     */
    public EventValues setFavouritesPrice(Integer favouritesPrice) {
        this.mContentValues.put("favourites_price", favouritesPrice);
        return this;
    }

    public EventValues setFavouritesLink(String favouritesLink) {
        this.mContentValues.put("favourites_link", favouritesLink);
        return this;
    }
}
