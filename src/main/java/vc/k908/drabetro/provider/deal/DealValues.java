/*
 * Collects deal column values in the inherited mContentValues map and can apply them as an update
 * to the deal URI, limited by a DealQuery's selection. No setter validates its argument: each one
 * puts null as given, so the column is written as SQL NULL rather than left unchanged. Setters
 * return this, so values can be chained before update, which reads the map through build.
 */
package vc.k908.drabetro.provider.deal;

import android.content.ContentResolver;
import android.net.Uri;
import vc.k908.drabetro.provider.base.BaseContentValues;

public class DealValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return DealContract.CONTENT_URI;
    }

    /**
     * Passes the built values and the where clause to ContentResolver.update and returns the row
     * count the provider reports. A null where sends a null selection, which normally means no
     * WHERE clause at all. Unless the provider adds its own filter, every deal row would then be
     * updated, so callers targeting one deal should pass a query such as whereTtnIn.
     */
    public int update(ContentResolver contentResolver, DealQuery where) {
        // The two ternaries test where in opposite forms but agree: both give null for a null
        // where and the query's own values otherwise. The selection and its arguments therefore
        // always come from the same query, so their placeholders line up.
        return contentResolver.update(this.getContentUri(), this.build(), where == null ? null : where.getSelection(), where != null ? where.getSelectionArgs() : null);
    }

    public DealValues setPackageName(String packageName) {
        this.mContentValues.put("package_name", packageName);
        return this;
    }

    public DealValues setTtn(String ttn) {
        this.mContentValues.put("ttn", ttn);
        return this;
    }

    public DealValues setService(String service) {
        this.mContentValues.put("service", service);
        return this;
    }

    public DealValues setCityFrom(String cityFrom) {
        this.mContentValues.put("city_from", cityFrom);
        return this;
    }

    public DealValues setCityTo(String cityTo) {
        this.mContentValues.put("city_to", cityTo);
        return this;
    }

    public DealValues setDealStatus(Integer dealStatus) {
        this.mContentValues.put("deal_status", dealStatus);
        return this;
    }

    public DealValues setBuyerId(Long buyerId) {
        this.mContentValues.put("buyer_id", buyerId);
        return this;
    }

    public DealValues setSellerId(Long sellerId) {
        this.mContentValues.put("seller_id", sellerId);
        return this;
    }

    /**
     * A null Boolean stores NULL in is_read, which is distinct from false.
     */
    public DealValues setRead(Boolean read) {
        this.mContentValues.put("is_read", read);
        return this;
    }

    public DealValues setSellerFeedback(String sellerFeedback) {
        this.mContentValues.put("seller_feedback", sellerFeedback);
        return this;
    }

    public DealValues setSellerFeedbackStatus(Integer sellerFeedbackStatus) {
        this.mContentValues.put("seller_feedback_status", sellerFeedbackStatus);
        return this;
    }

    public DealValues setBuyerFeedback(String buyerFeedback) {
        this.mContentValues.put("buyer_feedback", buyerFeedback);
        return this;
    }

    public DealValues setBuyerFeedbackStatus(Integer buyerFeedbackStatus) {
        this.mContentValues.put("buyer_feedback_status", buyerFeedbackStatus);
        return this;
    }

    /**
     * Timepoints take a boxed Long, so passing null clears a step's recorded time.
     */
    public DealValues setTimepointSent(Long timepointSent) {
        this.mContentValues.put("timepoint_sent", timepointSent);
        return this;
    }

    public DealValues setTimepointDelivered(Long timepointDelivered) {
        this.mContentValues.put("timepoint_delivered", timepointDelivered);
        return this;
    }

    public DealValues setTimepointReceived(Long timepointReceived) {
        this.mContentValues.put("timepoint_received", timepointReceived);
        return this;
    }
}
