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
        String res = this.getStringOrNull("package_name");
        return res;
    }

    public String getTtn() {
        String res = this.getStringOrNull("ttn");
        return res;
    }

    public String getService() {
        String res = this.getStringOrNull("service");
        return res;
    }

    public String getCityFrom() {
        String res = this.getStringOrNull("city_from");
        return res;
    }

    public String getCityTo() {
        String res = this.getStringOrNull("city_to");
        return res;
    }

    /**
     * Boxed Integer. Unboxing it without a null check throws NullPointerException when the column
     * is NULL.
     */
    public Integer getDealStatus() {
        Integer res = this.getIntegerOrNull("deal_status");
        return res;
    }

    public Long getBuyerId() {
        Long res = this.getLongOrNull("buyer_id");
        return res;
    }

    public Long getSellerId() {
        Long res = this.getLongOrNull("seller_id");
        return res;
    }

    public String getSellerFeedback() {
        String res = this.getStringOrNull("seller_feedback");
        return res;
    }

    public Integer getSellerFeedbackStatus() {
        Integer res = this.getIntegerOrNull("seller_feedback_status");
        return res;
    }

    public String getBuyerFeedback() {
        String res = this.getStringOrNull("buyer_feedback");
        return res;
    }

    public Integer getBuyerFeedbackStatus() {
        Integer res = this.getIntegerOrNull("buyer_feedback_status");
        return res;
    }

    public Long getTimepointSent() {
        Long res = this.getLongOrNull("timepoint_sent");
        return res;
    }

    public Long getTimepointDelivered() {
        Long res = this.getLongOrNull("timepoint_delivered");
        return res;
    }

    public Long getTimepointReceived() {
        Long res = this.getLongOrNull("timepoint_received");
        return res;
    }
}
