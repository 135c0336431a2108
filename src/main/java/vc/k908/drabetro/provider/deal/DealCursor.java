package vc.k908.drabetro.provider.deal;

import android.database.Cursor;
import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * Typed reader over deal rows. Every column here is optional: each getter returns null for a NULL
 * column instead of throwing. Callers must handle null, including the boxed Integer and Long
 * results.
 */
public class DealCursor extends BaseCursor {
    public DealCursor(Cursor cursor) {
        super(cursor);
    }

    public String getPackageName() {
        String res = this.getString("package_name");
        return res;
    }

    public String getTtn() {
        String res = this.getString("ttn");
        return res;
    }

    public String getService() {
        String res = this.getString("service");
        return res;
    }

    public String getCityFrom() {
        String res = this.getString("city_from");
        return res;
    }

    public String getCityTo() {
        String res = this.getString("city_to");
        return res;
    }

    /**
     * Boxed Integer. Unboxing it without a null check throws NullPointerException when the column
     * is NULL.
     */
    public Integer getDealStatus() {
        Integer res = this.getInteger("deal_status");
        return res;
    }

    public Long getBuyerId() {
        Long res = this.getLong("buyer_id");
        return res;
    }

    public Long getSellerId() {
        Long res = this.getLong("seller_id");
        return res;
    }

    public String getSellerFeedback() {
        String res = this.getString("seller_feedback");
        return res;
    }

    public Integer getSellerFeedbackStatus() {
        Integer res = this.getInteger("seller_feedback_status");
        return res;
    }

    public String getBuyerFeedback() {
        String res = this.getString("buyer_feedback");
        return res;
    }

    public Integer getBuyerFeedbackStatus() {
        Integer res = this.getInteger("buyer_feedback_status");
        return res;
    }

    public Long getTimepointSent() {
        Long res = this.getLong("timepoint_sent");
        return res;
    }

    public Long getTimepointDelivered() {
        Long res = this.getLong("timepoint_delivered");
        return res;
    }

    public Long getTimepointReceived() {
        Long res = this.getLong("timepoint_received");
        return res;
    }
}
