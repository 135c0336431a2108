/*
 * Turns server JSON, read through Gson, into content-provider value objects and display strings
 * for chat messages, events, deals and shop categories. The event-like parsers read "type", "date"
 * and a nested "data" object, and they look users up by id in a LongSparseArray that the caller
 * supplies. Deal parsing works out the current user's role by comparing seller_id with the current
 * user id. statusText and needsFeedback then map the numeric deal status and that role to a label
 * and an action flag. A chat item is split into one row per image link, one for an attached ad and
 * one for text. The category parsers recurse into nested arrays. optString, optInt and
 * jsonToString treat a missing key and JSON null alike as null.
 */
package drabetro.support;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.models.ContactInfo;
import vc.k908.drabetro.provider.category.CategoryValues;
import vc.k908.drabetro.provider.chatmessage.MessageContentValues;
import vc.k908.drabetro.provider.deal.DealValues;
import vc.k908.drabetro.provider.event.EventValues;
import vc.k908.drabetro.provider.favourites.FavouritesValues;
import vc.k908.drabetro.provider.shopcategory.ShopCategoryColumns;
import vc.k908.drabetro.provider.shopcategory.ShopCategoryContentValues;
import vc.k908.drabetro.provider.thread.ThreadUpdateBuilder;
import vc.k908.drabetro.support.prefs.AppPrefs;

import vc908.stickerfactory.StickersManager;

/**
 * All members are static and keep no state. Label lookups go through DrabetroApp.getAppContext().
 */
public class NotificationParser {

    /**
     * Builds a thread update from one message and its sender. The message must contain a "text"
     * key, which may hold JSON null, plus "thread_id" and "date". Sender fields are copied from
     * userData.
     */
    public static ThreadUpdateBuilder parseMessage(JsonObject message, ApiUser userData) {
        ThreadUpdateBuilder messageValues = new ThreadUpdateBuilder();
        JsonElement text = message.get("text");
        String messageText = null;
        if (!text.isJsonNull()) {
            messageText = text.getAsString();
            messageValues.setMessage(messageText);
        }
        // 1 - image links, 2 - sticker, 0 - plain text
        String linksJson = jsonToString(message.get("links"));
        // jsonToString returns JSON text, so an empty links array arrives as "[]". Links ["a.jpg"]
        // give type 1 whatever the text is. Links "[]" with sticker text give 2, and with ordinary
        // text give 0.
        int messageType = TextUtils.isEmpty(linksJson) || "[]".equals(linksJson)
                ? StickersManager.isSticker(messageText) ? 2 : 0
                : 1;
        messageValues.setMessageType(messageType);
        messageValues.setThreadId(message.get("thread_id").getAsLong());
        messageValues.setDate(message.get("date").getAsLong());
        messageValues.setUserId(userData.userId);
        // Status 3 means read and 1 means unread, the same codes the event parsers use.
        messageValues.setStatus(userData.isRead ? 3 : 1);
        messageValues.setUserName(userData.name);
        messageValues.setUserPhoto(userData.bigAvatar);
        messageValues.setUserCity(userData.city);
        return messageValues;
    }

    /**
     * Fills EventValues for the "deal", "favourites" and "social" types. Any other type gets only
     * its notification id, type and date. usersMap must hold every user id that the chosen branch
     * looks up, because the result of each lookup is dereferenced directly.
     */
    public static EventValues parseNotification(JsonObject object, LongSparseArray<ApiUser> usersMap, long currentUserId) {
        EventValues eventValues = new EventValues();

        String type = object.get("type").getAsString();
        eventValues.setNotificationId(optString(object.get("notification_id")));
        eventValues.setType(type);
        eventValues.setDate(object.get("date").getAsLong());
        JsonObject data = object.getAsJsonObject("data");
        // The type match ignores case, unlike parseEvent's switch, which needs an exact match.
        if (type.equalsIgnoreCase("deal")) {
            // read status
            eventValues.setStatus(
                    data.get("is_read").getAsInt() == 0
                            ? 1
                            : 3);


            eventValues.setLink(optString(data.get("link")));
            String ttn = optString(data.get("ttn"));
            int statusCode = data.get("status").getAsInt();
            long sellerId = data.get("seller_id").getAsLong();
            long buyerId = data.get("buyer_id").getAsLong();
            // Any user who is not the seller is treated as the buyer.
            boolean currentUserSeller = sellerId == currentUserId;

            String sellerFeedback = optString(data.get("seller_feedback"));
            String buyerFeedback = optString(data.get("buyer_feedback"));
            Integer buyerStatus = optInt(data.get("buyer_feedback_status"));
            Integer sellerStatus = optInt(data.get("seller_feedback_status"));

            // Only the current user's own feedback text counts, so a seller checks
            // seller_feedback.
            boolean hasFeedback = !TextUtils.isEmpty(currentUserSeller ? sellerFeedback : buyerFeedback);
            String packageName = currentUserId == sellerId
                    ? optString(data.get("seller_package_name"))
                    : optString(data.get("buyer_package_name"));
            eventValues.setExternalId(ttn);
            // With no package name for this role, the title falls back to the TTN. For example, if
            // ttn is "555" and the name is empty, the title is "555".
            eventValues.setTitle(TextUtils.isEmpty(packageName) ? ttn : packageName);
            // The icon and subtitle show the other party: a seller sees the buyer, and a buyer
            // sees the seller.
            ApiUser user = usersMap.get(currentUserSeller
                    ? buyerId
                    : sellerId);
            eventValues.setIcon(user.bigAvatar);
            eventValues.setUserId(user.userId);
            eventValues.setSubtitle(DrabetroApp.getAppContext().getString(
                    currentUserSeller
                            ? R.string.buyer_is
                            : R.string.seller_is, user.name));
            eventValues.setSecondSubtitle(statusText(statusCode,
                    currentUserSeller,
                    hasFeedback,
                    buyerStatus != null && sellerStatus != null && buyerStatus == 1 && sellerStatus == 1));
            eventValues.setNeedAction(needsFeedback(statusCode, currentUserSeller, hasFeedback));
        } else if (type.equalsIgnoreCase("favourites")) {
            JsonArray images = data.getAsJsonArray("images");
            // Uses the first image, or null when the array is empty.
            eventValues.setIcon(images.size() > 0 ? images.get(0).getAsString() : null);
            eventValues.setExternalId(data.get("id").getAsString());

            eventValues.setStatus(
                    data.get("is_read").getAsInt() == 0
                            ? 1
                            : 3);

            eventValues.setFavouritesName(data.get("item_name").getAsString());
            eventValues.setFavouritesLink(data.get("link").getAsString());
            eventValues.setFavouritesPrice(data.get("price").getAsInt());

            eventValues.setTitle(DrabetroApp.getAppContext().getString(R.string.title_favourites));
            eventValues.setSecondSubtitle(data.get("item_name").getAsString());

            long user_id = data.get("user_id").getAsLong();
            eventValues.setUserId(user_id);
            String name = usersMap.get(user_id).name;
            // The named user is subtracted from the total. With users_count 3 the subtitle is the
            // name plus the plural text for 2. With users_count 1, count is 0 and only the name is
            // shown.
            int count = data.get("users_count").getAsInt() - 1;
            eventValues.setSubtitle(name + (count > 0 ? " " + DrabetroApp.getAppContext().getResources().getQuantityString(R.plurals.favourites_count, count, count) : ""));
        } else if (type.equalsIgnoreCase("social")) {
            eventValues.setStatus(
                    data.get("is_read").getAsInt() == 0
                            ? 1
                            : 3);

            long id = data.get("friend_id").getAsLong();
            eventValues.setExternalId(String.valueOf(id));
            ApiUser user = usersMap.get(id);
            eventValues.setIcon(user.bigAvatar);
            eventValues.setSubtitle(user.name);
            eventValues.setTitle(DrabetroApp.getAppContext().getString(R.string.you_got_new_subscriber));
        }
        return eventValues;
    }

    /**
     * Builds a ContactInfo whose fields carry event text rather than contact data. address holds
     * the external id, website a headline, phone a short line and email a combined line. An
     * unknown kind is logged and returned with only its title and createdAt set.
     */
    public static ContactInfo parseEvent(JsonObject object, LongSparseArray<ApiUser> usersMap) {
        ContactInfo info = new ContactInfo();
        String kind = object.get("type").getAsString();
        info.title = kind;
        info.createdAt = object.get("date").getAsLong();

        JsonObject data = object.get("data").getAsJsonObject();

        switch (kind) {
            case "social": {
                long id = data.get("friend_id").getAsLong();
                info.address = String.valueOf(id);
                String name = usersMap.get(id).name;
                info.website = DrabetroApp.getAppContext().getString(R.string.app_name);
                info.phone = name + " подписался (-лась) на Вас";
                info.email = name + " подписался (-лас) на Вас";
                break;
            }
            case "deal": {
                String ttn = optString(data.get("ttn"));
                info.address = ttn;
                int status = data.get("status").getAsInt();
                // The role comes from AppPrefs.getMyId() here, whereas parseNotification takes the
                // current user id as a parameter.
                boolean isSeller = data.get("seller_id").getAsLong() == AppPrefs.getMyId();

                String packageName = isSeller
                        ? optString(data.get("seller_package_name"))
                        : optString(data.get("buyer_package_name"));
                // For example, an empty package name with ttn "555" gives the headline "ТТН: 555".
                info.website = TextUtils.isEmpty(packageName) ? "ТТН: " + ttn : packageName;

                String sellerFeedback = optString(data.get("seller_feedback"));
                String buyerFeedback = optString(data.get("buyer_feedback"));
                Integer buyerStatus = optInt(data.get("buyer_feedback_status"));
                Integer sellerStatus = optInt(data.get("seller_feedback_status"));

                boolean hasFeedback = !TextUtils.isEmpty(isSeller ? sellerFeedback : buyerFeedback);
                // Same rule as in parseNotification: both statuses must be present and both must
                // equal 1.
                boolean hasRating = buyerStatus != null && sellerStatus != null && buyerStatus == 1 && sellerStatus == 1;

                info.phone = statusText(status, isSeller, hasFeedback, hasRating);
                // email joins the headline and the status label with ": ".
                info.email = info.website + ": " + info.phone;
                break;
            }
            case "favourites": {
                String id = data.get("id").getAsString();
                info.address = id;

                String goodName = data.get("item_name").getAsString();

                info.website = "Добавление в избранное";
                info.phone = goodName;
                info.email = "Добавили в избранное: " + goodName;
                break;
            }
            default: {
                // The exception is only logged, not thrown, so the caller still gets the partly
                // filled info.
                timber.log.Timber.e(new IllegalArgumentException("Unknown event " + info.title), "Неизвстная нотификация");
                break;
            }
        }

        return info;
    }

    /**
     * notification_id is read with getAsString, so it must be present and not null here, while
     * parseNotification accepts it missing. The row is read only when is_read equals exactly 1.
     * usersMap must contain data.user_id.
     */
    public static FavouritesValues parseCityNotification(JsonObject object, LongSparseArray<ApiUser> usersMap) {
        FavouritesValues values = new FavouritesValues();
        values.setDate(object.get("date").getAsLong());
        values.setNotificationId(object.get("notification_id").getAsString());

        JsonObject data = object.getAsJsonObject("data");
        long userId = data.get("user_id").getAsLong();
        values.setCity(data.get("city").getAsString());
        values.setGoodId(data.get("id").getAsString());
        values.setRead(data.get("is_read").getAsInt() == 1);

        values.setUserId(userId);
        ApiUser user = usersMap.get(userId);
        values.setUserName(user.name);
        values.setUserPhoto(user.bigAvatar);
        return values;
    }

    /**
     * Maps one deal notification onto DealValues, filling only the fields that belong to its
     * status code. Codes outside 1–7 set just the cities, package name, deal status and read flag.
     */
    public static DealValues parseDealNotification(JsonObject object) {
        DealValues values = new DealValues();
        JsonObject data = object.getAsJsonObject("data");
        values.setCityFrom(optString(data.get("city_sender")));
        values.setCityTo(optString(data.get("city_receiver")));

        boolean currentUserSeller = AppPrefs.getMyId() == data.get("seller_id").getAsLong();
        values.setPackageName(optString(currentUserSeller
                ? data.get("seller_package_name")
                : data.get("buyer_package_name")));
        long date = object.get("date").getAsLong();
        int statusCode = data.get("status").getAsInt();
        // Codes 1–3 stamp the notification date on the matching stage. For example, status 2 sets
        // timepointDelivered to the date. Code 5 carries buyer feedback, 6 carries seller
        // feedback, and 4 and 7 carry both.
        switch (statusCode) {
            case 1:
                values.setTimepointSent(date);
                break;
            case 2:
                values.setTimepointDelivered(date);
                break;
            case 3:
                values.setTimepointReceived(date);
                break;
            case 5:
                values.setBuyerFeedback(optString(data.get("buyer_feedback")));
                values.setBuyerFeedbackStatus(optInt(data.get("buyer_feedback_status")));
                break;
            case 6:
                values.setSellerFeedback(optString(data.get("seller_feedback")));
                values.setSellerFeedbackStatus(optInt(data.get("seller_feedback_status")));
                break;
            case 4:
            case 7:
                values.setBuyerFeedback(optString(data.get("buyer_feedback")));
                values.setSellerFeedback(optString(data.get("seller_feedback")));
                values.setBuyerFeedbackStatus(optInt(data.get("buyer_feedback_status")));
                values.setSellerFeedbackStatus(optInt(data.get("seller_feedback_status")));
                break;
        }
        values.setDealStatus(statusCode);
        values.setRead(data.get("is_read").getAsInt() == 1);
        return values;
    }

    /**
     * Merges every notification of one deal into a single DealValues. The timepoints and feedback
     * accumulate per status. Scalar fields such as ttn, service, cities, ids, package name and
     * read are overwritten on each pass, so the last item wins. An empty array returns values with
     * nothing set.
     */
    public static DealValues parseDealList(JsonObject object) {
        DealValues values = new DealValues();
        JsonArray notifications = object.getAsJsonArray("notifications");

        //Iterate each notification and get get info
        int maxStatusCode = 0; //status that has maximal number
        for (JsonElement item : notifications) {
            JsonObject notification = item.getAsJsonObject();
            JsonObject data = notification.getAsJsonObject("data");

            long date = notification.get("date").getAsLong();
            int statusCode = data.get("status").getAsInt();
            switch (statusCode) {
                case 1:
                    values.setTimepointSent(date);
                    break;
                case 2:
                    values.setTimepointDelivered(date);
                    break;
                case 3:
                    values.setTimepointReceived(date);
                    break;
                case 5:
                    values.setBuyerFeedback(optString(data.get("buyer_feedback")));
                    values.setBuyerFeedbackStatus(optInt(data.get("buyer_feedback_status")));
                    break;
                case 6:
                    values.setSellerFeedback(optString(data.get("seller_feedback")));
                    values.setSellerFeedbackStatus(optInt(data.get("seller_feedback_status")));
                    break;
                case 4:
                case 7:
                    values.setBuyerFeedback(optString(data.get("buyer_feedback")));
                    values.setSellerFeedback(optString(data.get("seller_feedback")));
                    values.setBuyerFeedbackStatus(optInt(data.get("buyer_feedback_status")));
                    values.setSellerFeedbackStatus(optInt(data.get("seller_feedback_status")));
                    break;
            }
            // ttn and service are read with getAsString, so every notification must carry both as
            // non-null values.
            values.setTtn(data.get("ttn").getAsString());
            values.setService(data.get("service").getAsString());
            values.setCityFrom(optString(data.get("city_sender")));
            values.setCityTo(optString(data.get("city_receiver")));

            boolean currentUserSeller = AppPrefs.getMyId() == data.get("seller_id").getAsLong();
            values.setPackageName(optString(currentUserSeller
                    ? data.get("seller_package_name")
                    : data.get("buyer_package_name")));
            // The maximum is set again on each pass, so after the loop it equals the highest
            // status seen. Statuses 1, 3, 2 give 3, while all three timepoints are still recorded.
            maxStatusCode = Math.max(statusCode, maxStatusCode);
            values.setDealStatus(maxStatusCode);
            values.setBuyerId(data.get("buyer_id").getAsLong());
            values.setSellerId(data.get("seller_id").getAsLong());

            // The read flag comes from the last notification only.
            values.setRead(data.get("is_read").getAsInt() == 1);
        }
        return values;
    }

    /**
     * Appends rows for one chat item in a fixed order: image links first, then the ad card, then
     * the text. "links" may be missing or null. The "ad" and "text" keys are dereferenced
     * directly, so they must be present, though either may hold a non-object or non-text value.
     */
    public static void addContentValues(JsonObject item, ArrayList<ContentValues> ops) {
        JsonElement links = item.get("links");
        if (links != null && !links.isJsonNull()) {
            JsonArray imageLinks = links.getAsJsonArray();
            int index = 0;
            for (JsonElement link : imageLinks) {
                // The running index keeps the ids distinct within one item. For item 42 with two
                // links, the ids are "42_0" and "42_1".
                ops.add(parseLinkValues(item,
                        link.getAsString(),
                        index++)
                        .values());
            }
        }
        JsonElement usedItem = item.get("ad");
        if (usedItem.isJsonObject()) {
            ops.add(parseUsedItem(usedItem.getAsJsonObject(), item).values());
        }
        JsonElement text = item.get("text");
        // Only a non-empty primitive text adds a row, so JSON null and "" are skipped.
        if (text.isJsonPrimitive() && !TextUtils.isEmpty(text.getAsString())) {
            ops.add(parseTextMessage(item).values());
        }
    }

    /**
     * Builds the ad-card row. Its id has the suffix "_used", so it never equals the bare text id
     * or the indexed link ids. The price is cast to int, which truncates toward zero, so 99.9
     * becomes 99.
     */
    public static MessageContentValues parseUsedItem(JsonObject adValues, JsonObject item) {
        MessageContentValues used = new MessageContentValues();
        used.setAdId(adValues.get("id").getAsLong());
        used.setAdPrice((int) adValues.get("price").getAsDouble());
        used.setAdName(adValues.get("item_name").getAsString());
        used.setAdUserId(adValues.get("user_id").getAsLong());

        //!!!!! Could be array or string???!!!
        try {
            // Any failure leaves the images unset without stopping the parse. That includes a
            // missing key, an empty array or a non-text element.
            JsonElement images = adValues.get("images");
            if (images.isJsonArray()) {
                used.setAdImages(images.getAsJsonArray().get(0).getAsString());
            } else {
                used.setAdImages(images.getAsString());
            }
        } catch (Throwable ignore) {
        }
        used.setAdDate(adValues.get("date").getAsLong());
        used.setAdCity(adValues.get("city").getAsString());
        used.setAdLink(adValues.get("link").getAsString());
        used.setMessageId(String.valueOf(item.get("id").getAsLong()) + "_used");
        used.setDate(item.get("date").getAsLong());
        used.setUserId(item.get("user_id").getAsLong());
        used.setThreadId(item.get("thread_id").getAsLong());
        used.setLocalStatus(0);
        // Across the three row builders, type 1 is an image link, 3 is an ad card, 0 is plain text
        // and 2 is a sticker. All three start with local status 0.
        used.setType(3);
        return used;
    }

    public static MessageContentValues parseLinkValues(JsonObject message, String link, int index) {
        MessageContentValues values = new MessageContentValues();
        // For message id 42 and index 1, the id is "42_1".
        values.setMessageId(String.valueOf(message.get("id").getAsLong()) + "_" + index);
        values.setDate(message.get("date").getAsLong());
        values.setUserId(message.get("user_id").getAsLong());
        values.setThreadId(message.get("thread_id").getAsLong());
        values.setLocalStatus(0);
        values.setType(1);
        values.setImageUrl(link);
        return values;
    }

    /**
     * Builds the text row under the bare message id. Sticker text becomes type 2, and anything
     * else is type 0.
     */
    public static MessageContentValues parseTextMessage(JsonObject message) {
        MessageContentValues values = new MessageContentValues();

        // The id goes through getAsLong and back to a string, so a JSON value 42 or "42" both give
        // "42".
        String messageId = String.valueOf(message.get("id").getAsLong());
        String text = message.get("text").getAsString();
        values.setText(text);
        int messageType = StickersManager.isSticker(text) ? 2 : 0;
        values.setMessageId(messageId);
        values.setDate(message.get("date").getAsLong());
        values.setUserId(message.get("user_id").getAsLong());
        values.setThreadId(message.get("thread_id").getAsLong());
        values.setLocalStatus(0);
        values.setType(messageType);
        return values;
    }

    /**
     * Adds insert operations depth first, so each parent comes before its subcategories. Every
     * category must carry a "filters" array. The child key "subcCategories" is used exactly as
     * written.
     */
    public static void addCategoryOperations(ArrayList<ContentProviderOperation> operations, JsonArray array) {
        StringBuilder filterBuilder = new StringBuilder();
        for (JsonElement item : array) {
            JsonObject category = item.getAsJsonObject();
            ShopCategoryContentValues values = new ShopCategoryContentValues();
            values.setCategoryId(category.get("id").getAsInt());
            values.setName(category.get("name").getAsString());
            values.setLevel(category.get("level").getAsInt());
            values.setParentId(category.get("parent_id").getAsInt());

            // One builder is reused across siblings and cleared for each category. A recursive
            // call creates its own builder, so nesting cannot mix filter lists.
            filterBuilder.delete(0, filterBuilder.length());
            for (JsonElement f : category.getAsJsonArray("filters")) {
                filterBuilder.append(f.getAsString()).append(',');
            }
            if (filterBuilder.length() > 0) {
                // Drops the trailing comma. ["a","b"] builds "a,b," and is stored as "a,b". An
                // empty array leaves filters unset.
                values.setFilters(filterBuilder.substring(0, filterBuilder.length() - 1));
            }
            operations.add(ContentProviderOperation.newInsert(ShopCategoryColumns.contentUri)
                    .withValues(values.values())
                    .build());

            if (category.has("subcCategories")) {
                addCategoryOperations(operations, category.getAsJsonArray("subcCategories"));
            }
        }
    }

    /**
     * Collects category rows with the children first: the recursion runs before the parent's
     * values are added. path holds only the immediate parent's name, not the full chain. For the
     * top level, the caller chooses parentName and parentId.
     */
    public static void addSubCategories(ArrayList<ContentValues> operations,
                                        JsonArray array,
                                        String parentName,
                                        int parentId) {
        for (JsonElement item : array) {
            JsonObject category = item.getAsJsonObject();
            CategoryValues values = new CategoryValues();
            Integer id = category.get("cat_id").getAsInt();
            String name = category.get("name").getAsString();
            values.setCategoryId(id);
            values.setTitle(name);
            values.setParentId(parentId);
            values.setPath(parentName);
            if (category.has("filters")) {
                StringBuilder filterBuilder = new StringBuilder();
                for (JsonElement f : category.getAsJsonArray("filters")) {
                    // A comma is prepended to each filter and substring(1) removes the first one.
                    // ["a","b"] gives ",a,b" and then "a,b".
                    filterBuilder.append(',').append(f.getAsString());
                }
                if (filterBuilder.length() > 0) {
                    values.setFilters(filterBuilder.substring(1));
                }
            }
            if (category.has("sub_cat")) {
                JsonArray subCategories = category.getAsJsonArray("sub_cat");
                addSubCategories(operations, subCategories, name, id);
                // hasChildren is false for an empty sub_cat and is left unset when sub_cat is
                // absent.
                values.setHasChildren(subCategories.size() > 0);
            }
            operations.add(values.values());
        }
    }

    /**
     * Returns null for a missing key or JSON null. Arrays and objects still reach getAsString,
     * which Gson rejects for an array of length other than one and for any object.
     */
    public static String optString(JsonElement element) {
        return element == null || element == JsonNull.INSTANCE ? null : element.getAsString();
    }

    /**
     * Same null handling as optString, but converts the value with getAsInt.
     */
    private static Integer optInt(JsonElement element) {
        return element == null || element == JsonNull.INSTANCE ? null : element.getAsInt();
    }

    /**
     * Returns the serialized JSON, not the value. For example, a links array holding "x" gives
     * ["x"] with its quotes and brackets. parseMessage relies on this to recognise "[]".
     */
    public static String jsonToString(JsonElement element) {
        return element == null || element == JsonNull.INSTANCE ? null : element.toString();
    }

    /**
     * Maps a deal status and role to a label. Codes 2, 3, 5 and 6 depend on the role, and 5 and 6
     * also on the user's own feedback. Codes 4 and 7 depend only on the rating, and any other code
     * returns null. For example, code 5 for a buyer gives package_feedback_buyer, or
     * waiting_for_seller_feedback once the buyer has left feedback.
     */
    public static String statusText(int code, boolean currentUserSeller, boolean hasFeedback, boolean positiveRating) {
        String string = null;

        Context context = DrabetroApp.getAppContext();

        switch (code) {
            case 1:
                string = context.getString(R.string.package_sent);
                break;
            case 2:
                string = context.getString(currentUserSeller
                        ? R.string.package_delivered
                        : R.string.get_package);
                break;
            case 3:
                string = context.getString(currentUserSeller
                        ? R.string.waiting_for_buyer_feedback
                        : R.string.package_received);
                break;
            case 5:
                string = context.getString(currentUserSeller
                        ? R.string.waiting_for_buyer_feedback
                        : (hasFeedback
                        ? R.string.waiting_for_seller_feedback
                        : R.string.package_feedback_buyer));
                break;
            case 6:
                string = context.getString(currentUserSeller
                        ? (hasFeedback
                        ? R.string.package_thanks
                        : R.string.package_feedback_buyer)
                        : R.string.waiting_for_seller_feedback);
                break;
            case 4:
            case 7:
                string = context.getString(positiveRating
                        ? R.string.deal_finished_good
                        : R.string.deal_finished_bad);
                break;
        }
        return string;
    }

    /**
     * Returns true in exactly three cases: a buyer at status 2, a buyer at status 5 without their
     * own feedback, and a seller at status 6 without their own feedback. Every other combination
     * returns false.
     */
    private static boolean needsFeedback(int code, boolean currentUserSeller, boolean hasFeedback) {
        switch (code) {
            case 2:
                if (!currentUserSeller) {
                    return true;
                }
                break;
            case 5:
                if (!currentUserSeller && !hasFeedback) {
                    return true;
                }
                break;
            case 6:
                if (currentUserSeller && !hasFeedback) {
                    return true;
                }
                break;
        }
        return false;
    }
}
