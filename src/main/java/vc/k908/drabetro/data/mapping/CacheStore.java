package vc.k908.drabetro.data.mapping;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.models.ItemFilter;
import vc.k908.drabetro.provider.deal.DealCursor;
import vc.k908.drabetro.provider.deal.DealValues;
import vc.k908.drabetro.support.prefs.AppPrefs;

/**
 * Maps deal notifications and deal cursors to deal models
 */
public class CacheStore {

    @Inject
    public CacheStore() {
    }

    /**
     * Folds every notification into one deal. root must hold a notifications array. With an empty
     * array the returned deal has nothing set by this loop.
     */
    public ItemFilter parseNotifications(JsonObject root) {
        ItemFilter deal = new ItemFilter();

        // Running maximum, so the deal status never goes backwards. For statuses 1, 3, 2 in order
        // the result is 3.
        int status_max = 0;
        for (JsonElement element : root.getAsJsonArray("notifications")) {
            JsonObject object = element.getAsJsonObject();
            JsonObject data = object.getAsJsonObject("data");

            // Each status date is overwritten by the last notification carrying that status.
            long date = object.get("date").getAsLong();

            int status = data.get("status").getAsInt();
            // deal status codes
            switch (status) {
                case 1:
                    deal.newDate = date;
                    break;
                case 2:
                    deal.inProgressDate = date;
                    break;
                case 3:
                    deal.sentDate = date;
                    break;
                // Statuses 4 and 7 carry feedback from both sides. Status 5 carries only the
                // buyer's, and status 6 only the seller's.
                case 4:
                case 7:
                    deal.buyerFeedback = getString(data.get("buyer_feedback"));
                    deal.buyerFeedbackStatus = getInteger(data.get("buyer_feedback_status"));
                    deal.sellerFeedback = getString(data.get("seller_feedback"));
                    deal.sellerFeedbackStatus = getInteger(data.get("seller_feedback_status"));
                    break;
                case 5:
                    deal.buyerFeedback = getString(data.get("buyer_feedback"));
                    deal.buyerFeedbackStatus = getInteger(data.get("buyer_feedback_status"));
                    break;
                case 6:
                    deal.sellerFeedback = getString(data.get("seller_feedback"));
                    deal.sellerFeedbackStatus = getInteger(data.get("seller_feedback_status"));
                    break;
            }

            // ttn and service must be present and non-null in every notification. Unlike the city
            // fields, they are not read through getString.
            deal.ttn = data.get("ttn").getAsString();
            deal.service = data.get("service").getAsString();
            deal.logo = getLogo(deal.service);

            deal.citySender = getString(data.get("city_sender"));
            deal.cityReceiver = getString(data.get("city_receiver"));
            // Picks the seller's package name when the current user is the seller. Every other
            // user gets the buyer's.
            deal.packageName = getString(AppPrefs.getMyId() == data.get("seller_id").getAsLong() ?
                    data.get("seller_package_name")
                    : data.get("buyer_package_name"));

            deal.status = Math.max(status_max, status);

            // Ids and the read flag come from the last notification in array order.
            deal.buyerId = data.get("buyer_id").getAsLong();
            deal.sellerId = data.get("seller_id").getAsLong();
            // Only the value 1 counts as read.
            deal.isRead = data.get("is_read").getAsInt() == 1;

            status_max = deal.status;
        }
        return deal;
    }

    /**
     * Closes the cursor even if reading throws, so the caller must not use it afterwards.
     */
    public ItemFilter fromCursor(final DealCursor cursor) {
        try {
            return readDeal(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * The logo is not stored. readDeal rebuilds it from the service name.
     */
    public DealValues toDealValues(final ItemFilter deal) {
        DealValues values = new DealValues();
        values.putNewDate(deal.newDate);
        values.putInProgressDate(deal.inProgressDate);
        values.putSentDate(deal.sentDate);
        values.putBuyerFeedback(deal.buyerFeedback);
        values.putBuyerFeedbackStatus(deal.buyerFeedbackStatus);
        values.putSellerFeedback(deal.sellerFeedback);
        values.putSellerFeedbackStatus(deal.sellerFeedbackStatus);
        values.putTtn(deal.ttn);
        values.putService(deal.service);
        values.putCitySender(deal.citySender);
        values.putCityReceiver(deal.cityReceiver);
        values.putPackageName(deal.packageName);
        values.putStatus(deal.status);
        values.putBuyerId(deal.buyerId);
        values.putSellerId(deal.sellerId);
        values.putIsRead(deal.isRead);

        return values;
    }

    /**
     * Reads only the first row and does not close the cursor. Returns null when the cursor is
     * empty.
     */
    public ItemFilter readDeal(final DealCursor cursor) {
        ItemFilter deal = null;

        if (cursor.moveToFirst()) {
            deal = new ItemFilter();
            deal.newDate = cursor.getNewDate();
            deal.inProgressDate = cursor.getInProgressDate();
            deal.sentDate = cursor.getSentDate();
            deal.citySender = cursor.getCitySender();
            deal.cityReceiver = cursor.getCityReceiver();
            deal.status = cursor.getStatus();
            deal.ttn = cursor.getTtn();
            deal.packageName = cursor.getPackageName();
            Long seller = cursor.getSellerId();
            Long buyer = cursor.getBuyerId();
            deal.service = cursor.getService();
            // The logo is derived from the stored service name, not read from a column.
            deal.logo = getLogo(cursor.getService());

            deal.sellerId = seller;
            deal.buyerId = buyer;
            deal.sellerFeedback = cursor.getSellerFeedback();
            deal.sellerFeedbackStatus = cursor.getSellerFeedbackStatus();
            deal.buyerFeedback = cursor.getBuyerFeedback();
            deal.buyerFeedbackStatus = cursor.getBuyerFeedbackStatus();
        }

        return deal;
    }

    /**
     * Returns null both for a missing key and for an explicit JSON null. A number is returned as
     * its text.
     */
    public static String getString(JsonElement element) {
        return element == null || element == JsonNull.INSTANCE ? null : element.getAsString();
    }

    /**
     * Boxed, so a missing or null value stays null instead of 0.
     */
    private static Integer getInteger(JsonElement element) {
        return element == null || element == JsonNull.INSTANCE ? null : element.getAsInt();
    }


    /**
     * Matching is exact and case-sensitive. Any other name gets the barcode logo. companyName must
     * not be null, since a switch on a null String throws.
     */
    private int getLogo(String companyName) {
        int logo;
        switch (companyName) {
            case "ukrposhta":
                logo = R.drawable.logo_ukrposhta;
                break;
            case "novaposhta":
                logo = R.drawable.logo_novaposhta;
                break;
            case "intime":
                logo = R.drawable.logo_intime;
                break;
            case "delivery":
                logo = R.drawable.logo_delivery;
                break;
            default:
                logo = R.drawable.logo_barcode;
        }

        return logo;
    }
}
