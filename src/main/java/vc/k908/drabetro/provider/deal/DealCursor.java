/*
 * Wraps a raw Cursor and reads deal columns by name through BaseCursor's typed getters. Unlike the
 * category and event cursors, none of these getters checks for null. Every value comes back as a
 * String or a boxed Integer or Long, and a null column is returned as null. Callers must therefore
 * check before unboxing.
 */
package vc.k908.drabetro.provider.deal;

import android.database.Cursor;
import vc.k908.drabetro.provider.base.BaseCursor;

public class DealCursor extends BaseCursor {
    public DealCursor(Cursor cursor) {
        super(cursor);
    }

    public String getPackageName() {
        return this.getString("package_name");
    }

    public String getTtn() {
        return this.getString("ttn");
    }

    public String getService() {
        return this.getString("service");
    }

    public String getCityFrom() {
        return this.getString("city_from");
    }

    public String getCityTo() {
        return this.getString("city_to");
    }

    /**
     * deal_status is returned as the stored integer, with no mapping to a named state here.
     */
    public Integer getDealStatus() {
        return this.getInteger("deal_status");
    }

    public Long getBuyerId() {
        return this.getLong("buyer_id");
    }

    public Long getSellerId() {
        return this.getLong("seller_id");
    }

    public String getSellerFeedback() {
        return this.getString("seller_feedback");
    }

    public Integer getSellerFeedbackStatus() {
        return this.getInteger("seller_feedback_status");
    }

    public String getBuyerFeedback() {
        return this.getString("buyer_feedback");
    }

    public Integer getBuyerFeedbackStatus() {
        return this.getInteger("buyer_feedback_status");
    }

    /**
     * The timepoints are boxed Longs, so a null column yields null rather than 0.
     */
    public Long getTimepointSent() {
        return this.getLong("timepoint_sent");
    }

    public Long getTimepointDelivered() {
        return this.getLong("timepoint_delivered");
    }

    public Long getTimepointReceived() {
        return this.getLong("timepoint_received");
    }
}
