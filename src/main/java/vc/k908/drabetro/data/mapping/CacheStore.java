/*
 * Converts deal data between a JSON notifications array, a DealCursor row and DealValues, using
 * ItemFilter fields as the deal model (createdAt, brand, city and so on). parseNotifications folds
 * a notification history into one ItemFilter, toDealValues stores it, and readDeal reads the same
 * columns back, so those two mappings must stay in step. maxPrice is never stored; it is
 * recomputed from the service name through getLogo.
 */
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
     * Folds the notifications in array order: status-specific fields come from the latest
     * notification with that status, all other fields from the last notification, and minPrice is
     * the highest status seen; an empty array yields a blank ItemFilter.
     */
    public ItemFilter parseNotifications(JsonObject root) {
        ItemFilter deal = new ItemFilter();

        // Running maximum; starts at 0, below every status code handled by the switch.
        int status_max = 0;
        for (JsonElement element : root.getAsJsonArray("notifications")) {
            JsonObject object = element.getAsJsonObject();
            JsonObject data = object.getAsJsonObject("data");

            long date = object.get("date").getAsLong();

            // Statuses 1 to 3 only stamp the notification date into createdAt, updatedAt or
            // expiresAt; 4 and 7 copy both feedback pairs, 5 only the buyer's, 6 only the
            // seller's; other values set nothing here.
            int status = data.get("status").getAsInt();
            // deal status codes
            switch (status) {
                case 1:
                    deal.createdAt = date;
                    break;
                case 2:
                    deal.updatedAt = date;
                    break;
                case 3:
                    deal.expiresAt = date;
                    break;
                case 4:
                case 7:
                    // Feedback fields go through getString and getInteger, so a missing or
                    // JSON-null key stores null instead of throwing.
                    deal.brand = getString(data.get("buyer_feedback"));
                    deal.age = getInteger(data.get("buyer_feedback_status"));
                    deal.condition = getString(data.get("seller_feedback"));
                    deal.quantity = getInteger(data.get("seller_feedback_status"));
                    break;
                case 5:
                    deal.brand = getString(data.get("buyer_feedback"));
                    deal.age = getInteger(data.get("buyer_feedback_status"));
                    break;
                case 6:
                    deal.condition = getString(data.get("seller_feedback"));
                    deal.quantity = getInteger(data.get("seller_feedback_status"));
                    break;
            }

            // These assignments run for every notification, so the returned values are the last
            // notification's.
            deal.city = data.get("ttn").getAsString();
            deal.title = data.get("service").getAsString();
            deal.maxPrice = getLogo(deal.title);

            deal.color = getString(data.get("city_sender"));
            deal.size = getString(data.get("city_receiver"));
            // Takes the seller's package name when the current user's id equals seller_id,
            // otherwise the buyer's.
            deal.description = getString(AppPrefs.getMyId() == data.get("seller_id").getAsLong() ?
                    data.get("seller_package_name")
                    : data.get("buyer_package_name"));

            // Example: statuses 1, 3, 2 give minPrice 1, then 3, then 3, because a lower later
            // status never lowers it.
            deal.minPrice = Math.max(status_max, status);

            deal.itemId = data.get("buyer_id").getAsLong();
            deal.userId = data.get("seller_id").getAsLong();
            deal.isSold = data.get("is_read").getAsInt() == 1;

            status_max = deal.minPrice;
        }
        return deal;
    }

    /**
     * Closes the cursor in finally, even when reading throws, so callers must not reuse it.
     */
    public ItemFilter fromCursor(final DealCursor cursor) {
        try {
            return readDeal(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Inverse of readDeal's column mapping; maxPrice is not stored.
     */
    public DealValues toDealValues(final ItemFilter deal) {
        DealValues values = new DealValues();
        values.setTimepointSent(deal.createdAt);
        values.setTimepointDelivered(deal.updatedAt);
        values.setTimepointReceived(deal.expiresAt);
        values.setBuyerFeedback(deal.brand);
        values.setBuyerFeedbackStatus(deal.age);
        values.setSellerFeedback(deal.condition);
        values.setSellerFeedbackStatus(deal.quantity);
        values.setTtn(deal.city);
        values.setService(deal.title);
        values.setCityFrom(deal.color);
        values.setCityTo(deal.size);
        values.setPackageName(deal.description);
        values.setDealStatus(deal.minPrice);
        values.setBuyerId(deal.itemId);
        values.setSellerId(deal.userId);
        values.setRead(deal.isSold);

        return values;
    }

    /**
     * Reads only the first row and leaves the cursor open; returns null when there are no rows.
     */
    public ItemFilter readDeal(final DealCursor cursor) {
        ItemFilter deal = null;

        if (cursor.moveToFirst()) {
            deal = new ItemFilter();
            deal.createdAt = cursor.getTimepointSent();
            deal.updatedAt = cursor.getTimepointDelivered();
            deal.expiresAt = cursor.getTimepointReceived();
            deal.color = cursor.getCityFrom();
            deal.size = cursor.getCityTo();
            deal.minPrice = cursor.getDealStatus();
            deal.city = cursor.getTtn();
            deal.description = cursor.getPackageName();
            Long seller = cursor.getSellerId();
            Long buyer = cursor.getBuyerId();
            deal.title = cursor.getService();
            deal.maxPrice = getLogo(cursor.getService());

            deal.userId = seller;
            deal.itemId = buyer;
            deal.condition = cursor.getSellerFeedback();
            deal.quantity = cursor.getSellerFeedbackStatus();
            deal.brand = cursor.getBuyerFeedback();
            deal.age = cursor.getBuyerFeedbackStatus();
            // Boolean.TRUE.equals maps a null or false column to false.
            deal.isSold = Boolean.TRUE.equals(cursor.getBoolean("is_read"));
        }

        return deal;
    }

    public static String getString(JsonElement element) {
        return element == null || element == JsonNull.INSTANCE ? null : element.getAsString();
    }

    /**
     * Boxed result so a missing or JSON-null status is kept as null instead of 0.
     */
    private static Integer getInteger(JsonElement element) {
        return element == null || element == JsonNull.INSTANCE ? null : element.getAsInt();
    }


    /**
     * Maps the delivery service names matched below to drawable ids; any other name falls back to
     * logo_barcode.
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
