/*
 * Wraps a raw Cursor and reads event columns by name through BaseCursor's typed getters. The
 * getters come in two kinds. Those for required columns (notification_id, title, subtitle, type,
 * date, status, external_id) throw NullPointerException naming the column when it is null. Those
 * for optional columns return the stored value, null included. The required set matches the
 * columns whose EventValues setters reject null or take primitives, so rows written through
 * EventValues with those fields set read back without throwing.
 */
package vc.k908.drabetro.provider.event;

import android.database.Cursor;
import vc.k908.drabetro.provider.base.BaseCursor;

public class EventCursor extends BaseCursor {
    public EventCursor(Cursor cursor) {
        super(cursor);
    }

    public String getNotificationId() {
        String res = this.getString("notification_id");
        if (res == null) {
            throw new NullPointerException("The value of \'notification_id\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res;
        }
    }

    public String getTitle() {
        String res = this.getString("title");
        if (res == null) {
            throw new NullPointerException("The value of \'title\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res;
        }
    }

    public String getSubtitle() {
        String res = this.getString("subtitle");
        if (res == null) {
            throw new NullPointerException("The value of \'subtitle\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res;
        }
    }

    public String getSecondSubtitle() {
        return this.getString("second_subtitle");
    }

    public String getType() {
        String res = this.getString("type");
        if (res == null) {
            throw new NullPointerException("The value of \'type\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res;
        }
    }

    /**
     * The Long is unboxed after the null check, and no unit conversion is applied, so the raw
     * stored number is returned.
     */
    public long getDate() {
        Long res = this.getLong("date");
        if (res == null) {
            throw new NullPointerException("The value of \'date\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res.longValue();
        }
    }

    /**
     * status is unboxed the same way, and its integer is returned without any mapping to a named
     * state.
     */
    public int getStatus() {
        Integer res = this.getInteger("status");
        if (res == null) {
            throw new NullPointerException("The value of \'status\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res.intValue();
        }
    }

    /**
     * Returns the boxed Boolean, so null, false and true are three distinct results. Callers must
     * check for null before unboxing.
     */
    public Boolean isNeedAction() {
        return this.getBoolean("is_need_action");
    }

    public String getExternalId() {
        String res = this.getString("external_id");
        if (res == null) {
            throw new NullPointerException("The value of \'external_id\' in the database was null, which is not allowed according to the model definition");
        } else {
            return res;
        }
    }

    public String getIcon() {
        return this.getString("icon");
    }

    public String getFavouritesName() {
        return this.getString("favourites_name");
    }

    /**
     * Read as a boxed Integer, so a row stored without a price returns null.
     */
    public Integer getFavouritesPrice() {
        return this.getInteger("favourites_price");
    }

    public String getFavouritesLink() {
        return this.getString("favourites_link");
    }
}
