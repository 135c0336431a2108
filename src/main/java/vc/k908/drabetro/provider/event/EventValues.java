package vc.k908.drabetro.provider.event;

import android.content.ContentResolver;
import android.net.Uri;
import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * Builds event row values. notification_id, title, subtitle, type and external_id are required and
 * reject null here, which mirrors EventCursor throwing when they read as null. The other setters
 * accept null and store NULL.
 */
public class EventValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return EventContract.CONTENT_URI;
    }

    /**
     * A null where passes no selection or args, so the update is not limited to particular rows.
     */
    public int update(ContentResolver contentResolver, EventQuery where) {
        return contentResolver.update(this.getContentUri(), this.values(), where == null ? null : where.sel(), where != null ? where.args() : null);
    }

    public EventValues setNotificationId(String notificationId) {
        if (notificationId == null) {
            throw new IllegalArgumentException("notificationId must not be null");
        } else {
            this.contentValues.put("notification_id", notificationId);
            return this;
        }
    }

    public EventValues setTitle(String title) {
        if (title == null) {
            throw new IllegalArgumentException("title must not be null");
        } else {
            this.contentValues.put("title", title);
            return this;
        }
    }

    public EventValues setSubtitle(String subtitle) {
        if (subtitle == null) {
            throw new IllegalArgumentException("subtitle must not be null");
        } else {
            this.contentValues.put("subtitle", subtitle);
            return this;
        }
    }

    public EventValues setSecondSubtitle(String secondSubtitle) {
        this.contentValues.put("second_subtitle", secondSubtitle);
        return this;
    }

    public EventValues setType(String type) {
        if (type == null) {
            throw new IllegalArgumentException("type must not be null");
        } else {
            this.contentValues.put("type", type);
            return this;
        }
    }

    /**
     * date and status take primitives, so this builder can never store them as NULL.
     */
    public EventValues setDate(long date) {
        this.contentValues.put("date", Long.valueOf(date));
        return this;
    }

    public EventValues setStatus(int status) {
        this.contentValues.put("status", Integer.valueOf(status));
        return this;
    }

    /**
     * Boxed Boolean. Null is accepted, and EventCursor.isNeedAction returns it as null.
     */
    public EventValues setNeedAction(Boolean isNeedAction) {
        this.contentValues.put("is_need_action", isNeedAction);
        return this;
    }

    public EventValues setExternalId(String externalId) {
        if (externalId == null) {
            throw new IllegalArgumentException("externalId must not be null");
        } else {
            this.contentValues.put("external_id", externalId);
            return this;
        }
    }

    public EventValues setLink(String link) {
        this.contentValues.put("link", link);
        return this;
    }

    public EventValues setIcon(String icon) {
        this.contentValues.put("icon", icon);
        return this;
    }

    public EventValues setUserId(Long userId) {
        this.contentValues.put("user_id", userId);
        return this;
    }

    public EventValues setFavouritesName(String favouritesName) {
        this.contentValues.put("favourites_name", favouritesName);
        return this;
    }

    /**
     * Boxed, so the price can be stored as NULL.
     */
    public EventValues setFavouritesPrice(Integer favouritesPrice) {
        this.contentValues.put("favourites_price", favouritesPrice);
        return this;
    }

    public EventValues setFavouritesLink(String favouritesLink) {
        this.contentValues.put("favourites_link", favouritesLink);
        return this;
    }
}
