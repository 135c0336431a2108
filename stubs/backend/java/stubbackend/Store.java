// Stand-in for the app's REST server, written for local runs and tests (not the product's server).
// Store: the in-memory data (accounts, items, threads, events, notifications, deals, broadcasts),
// the seed loader and the JSON views of each entity as the app reads them.
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

final class Store {

    static final long DAY = 86400L;
    static final String SITE = "https://www.shop.example";

    /** A failure reported to the app as {"status":"error","code":N,...} with the given HTTP status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;
        final int code;

        ApiError(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    static final class User {
        long id;
        String email;
        String password;
        String name;
        String phone;
        String country = "UA";
        String sex;
        String birthday;
        Integer cityId;
        String city;
        String avatar;          // file URL or null
        double balance;
        String cookie;
        String deviceToken;
        long lastSeen;
        long notificationsSeenSeq;
        int resetRequests;
        final Set<Long> following = new LinkedHashSet<>();
        final List<Integer> rewards = new ArrayList<>();
    }

    static final class Photo {
        String id;              // the tmp_name it was uploaded under
        Images.Blob blob;
    }

    static final class Item {
        long id;
        long userId;
        String name;
        String text;
        String brand;
        int price;
        Integer regionId;
        String region;
        Long categoryId;
        Integer sex;
        Integer condition;
        final TreeMap<Integer, String> sizes = new TreeMap<>();
        final List<Photo> photos = new ArrayList<>();
        boolean sold;
        long date;
        long nextRenew;
        final LinkedHashMap<Long, Long> favouritedBy = new LinkedHashMap<>();
        final Map<String, Integer> views = new HashMap<>();
    }

    static final class Message {
        long id;
        long threadId;
        long userId;
        long date;
        String text;
        List<String> links;
        Long adItemId;
        String broadcastId;
        boolean order;
    }

    static final class ChatThread {
        long id;
        long userA;
        long userB;
        final List<Message> messages = new ArrayList<>();
        final Map<Long, Long> readUpTo = new HashMap<>();
        final Set<Long> hiddenFor = new HashSet<>();

        long other(long me) {
            return me == userA ? userB : userA;
        }

        boolean has(long user) {
            return user == userA || user == userB;
        }

        Message last() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }

        boolean isReadBy(long user) {
            long upTo = readUpTo.getOrDefault(user, 0L);
            for (Message m : messages) {
                if (m.userId != user && m.id > upTo) {
                    return false;
                }
            }
            return true;
        }
    }

    static final class Event {
        long id;
        long recipient;
        JsonObject body;
    }

    static final class Notification {
        String id;
        long seq;
        long owner;
        String type;            // deal | favourites | social
        long date;
        boolean read;
        String socialType;
        long friendId;
        long itemId;
        long dealId;
    }

    static final class Deal {
        long id;
        String ttn;
        long sellerId;
        long buyerId;
        Long itemId;
        String service;
        String citySender;
        String cityReceiver;
        String sellerPackageName;
        String buyerPackageName;
        String sellerFeedback;
        String buyerFeedback;
        Integer sellerFeedbackStatus;
        Integer buyerFeedbackStatus;
        final List<long[]> history = new ArrayList<>();   // {status, date}

        int status() {
            int max = 0;
            for (long[] h : history) {
                max = Math.max(max, (int) h[0]);
            }
            return max;
        }
    }

    static final class Opinion {
        long id;
        long aboutUserId;
        long authorId;
        String text;
        boolean recommend;
        long date;
        String ttn;
    }

    static final class Broadcast {
        String id;
        long ownerId;
        String name;
        String type;
        String image = "";
        long date;
        final List<Long> recipients = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
    }

    // ---- state ----
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<Long, Item> items = new LinkedHashMap<>();
    final Map<Long, ChatThread> threads = new LinkedHashMap<>();
    final List<Event> events = new ArrayList<>();
    final Map<String, Notification> notifications = new LinkedHashMap<>();
    final Map<Long, Deal> deals = new LinkedHashMap<>();
    final List<Opinion> opinions = new ArrayList<>();
    final Map<String, Broadcast> broadcasts = new LinkedHashMap<>();
    final Map<String, Images.Blob> files = new HashMap<>();
    final Map<String, Photo> uploads = new HashMap<>();

    // reference data, served as the seed holds it
    JsonArray categories = new JsonArray();
    JsonArray mobileStructure = new JsonArray();
    JsonObject filters = new JsonObject();
    JsonArray regions = new JsonArray();
    JsonArray brands = new JsonArray();
    JsonArray cities = new JsonArray();
    JsonArray rewards = new JsonArray();
    JsonArray products = new JsonArray();
    JsonObject config = new JsonObject();
    final Map<Long, Long> categoryParent = new HashMap<>();
    final Map<Long, String> categoryNames = new LinkedHashMap<>();
    final Map<Integer, String> rewardTriggers = new HashMap<>();   // reward id -> action that earns it

    private long nextId = 1000;
    private long nextEventId = 1;
    private long nextNotificationSeq = 1;
    private final SecureRandom random = new SecureRandom();
    String fileBase = "http://127.0.0.1/files/";

    long newId() {
        return ++nextId;
    }

    long lastEventId() {
        return nextEventId - 1;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String day(long epochSeconds) {
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");
        f.setTimeZone(TimeZone.getDefault());
        return f.format(new Date(epochSeconds * 1000));
    }

    // ---- files ----

    Images.Blob storeFile(String prefix, byte[] data, String declaredType, long ownerId) {
        String type = Images.sniff(data, declaredType);
        String name = prefix + newId() + "_" + randomHex(4) + Images.extension(type);
        Images.Blob blob = new Images.Blob(name, type, data, ownerId);
        Images.analyze(blob);
        files.put(name, blob);
        return blob;
    }

    String url(Images.Blob blob) {
        return blob == null ? null : fileBase + blob.name;
    }

    Images.Blob solid(String prefix, int size, String color) {
        return storeFile(prefix, Images.solidPng(size, size, Images.parseColor(color)), "image/png", 0);
    }

    // ---- lookups ----

    User user(long id) {
        User u = users.get(id);
        if (u == null) {
            throw new ApiError(400, 10009, "No such user: " + id);
        }
        return u;
    }

    User userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    Item item(long id) {
        Item it = items.get(id);
        if (it == null) {
            throw new ApiError(400, 10022, "No such item: " + id);
        }
        return it;
    }

    Deal dealByTtn(String ttn) {
        for (Deal d : deals.values()) {
            if (d.ttn.equals(ttn)) {
                return d;
            }
        }
        return null;
    }

    JsonObject city(int id) {
        for (JsonElement e : cities) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    String regionName(Integer id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : regions) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("region_id").getAsInt() == id) {
                return r.get("region").getAsString();
            }
        }
        return null;
    }

    JsonObject reward(int id) {
        for (JsonElement e : rewards) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A category and every category below it, in both category trees (they share ids). */
    Set<Long> categorySubtree(long root) {
        Set<Long> result = new HashSet<>();
        result.add(root);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Map.Entry<Long, Long> e : categoryParent.entrySet()) {
                if (result.contains(e.getValue()) && result.add(e.getKey())) {
                    grew = true;
                }
            }
        }
        return result;
    }

    ChatThread threadBetween(long a, long b, boolean create) {
        for (ChatThread t : threads.values()) {
            if (t.has(a) && t.has(b) && a != b) {
                return t;
            }
        }
        if (!create) {
            return null;
        }
        ChatThread t = new ChatThread();
        t.id = newId();
        t.userA = a;
        t.userB = b;
        threads.put(t.id, t);
        return t;
    }

    // ---- events and notifications ----

    void event(long recipient, String type, Object... keyValues) {
        Event e = new Event();
        e.id = nextEventId++;
        e.recipient = recipient;
        e.body = Json.obj("event_id", e.id, "type", type);
        JsonObject rest = Json.obj(keyValues);
        for (Map.Entry<String, JsonElement> x : rest.entrySet()) {
            e.body.add(x.getKey(), x.getValue());
        }
        events.add(e);
    }

    /** Adds a notification and tells its owner through a new_notification event. */
    Notification notify(Notification n) {
        n.seq = nextNotificationSeq++;
        if (n.id == null) {
            n.id = String.valueOf(newId());
        }
        notifications.put(n.id, n);
        notificationEvent(n, "new_notification");
        return n;
    }

    /** Moves a notification to the top as unread and tells its owner through updated_notification. */
    void renotify(Notification n, long date) {
        n.seq = nextNotificationSeq++;
        n.date = date;
        n.read = false;
        notificationEvent(n, "updated_notification");
    }

    void notificationEvent(Notification n, String type) {
        List<Long> ids = new ArrayList<>();
        JsonObject json = notificationJson(n, ids);
        event(n.owner, type, "notification", json, "users", usersJson(ids, n.owner));
    }

    Notification findNotification(long owner, String type, long ref) {
        for (Notification n : notifications.values()) {
            if (n.owner == owner && n.type.equals(type)
                    && (("deal".equals(type) && n.dealId == ref) || ("favourites".equals(type) && n.itemId == ref))) {
                return n;
            }
        }
        return null;
    }

    int unreadNotifications(User me) {
        int count = 0;
        for (Notification n : notifications.values()) {
            if (n.owner == me.id && !n.read && n.seq > me.notificationsSeenSeq) {
                count++;
            }
        }
        return count;
    }

    int unreadThreads(User me) {
        int count = 0;
        for (ChatThread t : threads.values()) {
            if (t.has(me.id) && !t.hiddenFor.contains(me.id) && !t.messages.isEmpty() && !t.isReadBy(me.id)) {
                count++;
            }
        }
        return count;
    }

    // ---- JSON views ----

    JsonObject userJson(User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        int positive = 0;
        int negative = 0;
        for (Opinion o : opinions) {
            if (o.aboutUserId == u.id) {
                if (o.recommend) {
                    positive++;
                } else {
                    negative++;
                }
            }
        }
        int dealsCount = 0;
        for (Deal d : deals.values()) {
            if (d.sellerId == u.id || d.buyerId == u.id) {
                dealsCount++;
            }
        }
        JsonObject o = Json.obj(
                "user_id", u.id,
                "name", u.name,
                "link", SITE + "/users/" + u.id,
                "big_avatar", u.avatar,
                "avatar", u.avatar,
                "city", u.city,
                "city_id", u.cityId,
                "has_avatar", u.avatar != null,
                "user_is_my_friend", viewer != null && viewer.following.contains(u.id),
                "i_am_users_friend", viewer != null && u.following.contains(viewer.id),
                "bad_user", false,
                "confirmed", true,
                "opinions_count", positive + negative,
                "deal_rating", positive + negative == 0 ? 0 : (100 * positive) / (positive + negative),
                "deals_count", dealsCount,
                "positive_sellers_count", positive,
                "negative_sellers_count", negative,
                "phone", u.phone,
                "rewards", u.rewards);
        if (self) {
            o.addProperty("email", u.email);
            o.addProperty("balance", u.balance);
            o.add("statistic", statisticJson(u));
        }
        ChatThread thread = viewer == null ? null : threadBetween(viewer.id, u.id, false);
        if (thread != null) {
            o.addProperty("thread_id", thread.id);
        }
        return o;
    }

    JsonArray usersJson(Iterable<Long> ids, long viewerId) {
        JsonArray a = new JsonArray();
        Set<Long> seen = new HashSet<>();
        User viewer = users.get(viewerId);
        for (Long id : ids) {
            if (id != null && seen.add(id) && users.containsKey(id)) {
                a.add(userJson(users.get(id), viewer));
            }
        }
        return a;
    }

    private JsonObject statisticJson(User u) {
        Map<String, Integer> useds = new LinkedHashMap<>();
        Map<String, Integer> clicks = new LinkedHashMap<>();
        long now = now();
        for (int i = 13; i >= 0; i--) {
            String d = day(now - i * DAY);
            int views = 0;
            for (Item it : items.values()) {
                if (it.userId == u.id) {
                    views += it.views.getOrDefault(d, 0);
                }
            }
            useds.put(d, views);
            clicks.put(d, 0);
        }
        return Json.obj("useds", useds, "banner_clicks", clicks);
    }

    JsonObject photoJson(Photo p) {
        Images.Blob b = p.blob;
        return Json.obj("link", url(b), "link_large", url(b),
                "size", Json.obj("width", b.width, "height", b.height),
                "color", Json.obj("R", b.r, "G", b.g, "B", b.b));
    }

    List<String> photoUrls(Item it) {
        List<String> urls = new ArrayList<>();
        for (Photo p : it.photos) {
            urls.add(url(p.blob));
        }
        return urls;
    }

    String itemLink(Item it) {
        return SITE + "/used/" + it.id;
    }

    JsonObject itemJson(Item it, User viewer) {
        JsonArray photos = new JsonArray();
        List<String> order = new ArrayList<>();
        for (Photo p : it.photos) {
            photos.add(photoJson(p));
            order.add(p.id);
        }
        long now = now();
        int today = it.views.getOrDefault(day(now), 0);
        int yesterday = it.views.getOrDefault(day(now - DAY), 0);
        int week = 0;
        for (int i = 0; i < 7; i++) {
            week += it.views.getOrDefault(day(now - i * DAY), 0);
        }
        Map<String, String> sizes = new LinkedHashMap<>();
        for (Map.Entry<Integer, String> e : it.sizes.entrySet()) {
            sizes.put(String.valueOf(e.getKey()), e.getValue());
        }
        JsonObject o = Json.obj(
                "item_id", it.id,
                "item_name", it.name,
                "price", it.price,
                "delivery_region_id", it.regionId,
                "delivery_region", it.region,
                "favourites", it.favouritedBy.size(),
                "favourite_count", it.favouritedBy.size(),
                "is_favourite", viewer != null && it.favouritedBy.containsKey(viewer.id),
                "user_id", it.userId,
                "text", it.text,
                "date", String.valueOf(it.date),
                "preview", it.photos.isEmpty() ? null : photoJson(it.photos.get(0)),
                "promoted", "plane",
                "sold", it.sold,
                "sex", it.sex,
                "category_id", it.categoryId,
                "next_renew_date", it.nextRenew,
                "photos", photos,
                "statistic", Json.obj("today_view_count", today, "yesterday_view_count", yesterday, "week_view_count", week),
                "sizes", sizes,
                "size_extra", new JsonObject(),
                "brand", it.brand,
                "link", itemLink(it),
                "condition", it.condition,
                "images_order", String.join(",", order));
        if (viewer != null && it.favouritedBy.containsKey(viewer.id)) {
            o.addProperty("favourite_date", it.favouritedBy.get(viewer.id));
        }
        return o;
    }

    /** The short item form of a mark_favourite event (UsedLight). */
    JsonObject usedLightJson(Item it, User viewer) {
        Photo p = it.photos.isEmpty() ? null : it.photos.get(0);
        Long favouriteDate = viewer == null ? null : it.favouritedBy.get(viewer.id);
        return Json.obj("id", it.id, "item_name", it.name, "price", it.price,
                "favourites", it.favouritedBy.size(), "link", itemLink(it), "user_id", it.userId,
                "date", it.date, "favourite_date", favouriteDate,
                "preview_image_link", p == null ? null : url(p.blob),
                "sold", it.sold, "is_favourite", favouriteDate != null,
                "preview_image_color", p == null ? null : Json.obj("R", p.blob.r, "G", p.blob.g, "B", p.blob.b),
                "preview_image_size", p == null ? null : Json.obj("width", p.blob.width, "height", p.blob.height));
    }

    JsonObject messageJson(Message m) {
        JsonObject ad = null;
        if (m.adItemId != null && items.containsKey(m.adItemId)) {
            Item it = items.get(m.adItemId);
            User owner = users.get(it.userId);
            ad = Json.obj("id", it.id, "price", it.price, "item_name", it.name, "user_id", it.userId,
                    "images", photoUrls(it), "date", it.date,
                    "city", owner != null && owner.city != null ? owner.city : "", "link", itemLink(it));
        }
        JsonObject o = Json.obj("id", m.id, "thread_id", m.threadId, "user_id", m.userId, "date", m.date,
                "text", m.text, "links", m.links, "ad", ad);
        if (m.broadcastId != null) {
            o.addProperty("broadcast_id", m.broadcastId);
        }
        if (m.order) {
            o.addProperty("order", 1);
        }
        return o;
    }

    /** A notification as its owner sees it; every user id it names is added to userIds. */
    JsonObject notificationJson(Notification n, List<Long> userIds) {
        JsonObject data;
        JsonObject o = Json.obj("notification_id", n.id, "type", n.type, "date", n.date);
        int read = n.read ? 1 : 0;
        if ("deal".equals(n.type)) {
            Deal d = deals.get(n.dealId);
            data = dealData(d, d.status(), read);
            userIds.add(d.sellerId);
            userIds.add(d.buyerId);
        } else if ("favourites".equals(n.type)) {
            Item it = items.get(n.itemId);
            long last = it.userId;
            for (Long uid : it.favouritedBy.keySet()) {
                last = uid;
            }
            data = favouritesData(it, last, read);
            userIds.add(last);
        } else {
            o.addProperty("social_type", n.socialType);
            data = Json.obj("is_read", read, "friend_id", n.friendId, "user_id", n.owner);
            userIds.add(n.friendId);
            userIds.add(n.owner);
        }
        o.add("data", data);
        return o;
    }

    JsonObject dealData(Deal d, int status, int read) {
        return Json.obj("is_read", read,
                "link", d.itemId != null && items.containsKey(d.itemId) ? itemLink(items.get(d.itemId)) : SITE + "/deals/" + d.ttn,
                "ttn", d.ttn, "status", status, "seller_id", d.sellerId, "buyer_id", d.buyerId,
                "seller_feedback", d.sellerFeedback, "buyer_feedback", d.buyerFeedback,
                "buyer_feedback_status", d.buyerFeedbackStatus, "seller_feedback_status", d.sellerFeedbackStatus,
                "seller_package_name", d.sellerPackageName, "buyer_package_name", d.buyerPackageName,
                "service", d.service, "city_sender", d.citySender, "city_receiver", d.cityReceiver);
    }

    JsonObject favouritesData(Item it, long byUser, int read) {
        User by = users.get(byUser);
        return Json.obj("images", photoUrls(it), "id", String.valueOf(it.id), "is_read", read,
                "item_name", it.name, "link", itemLink(it), "price", it.price, "user_id", byUser,
                "users_count", it.favouritedBy.size(),
                "city", by != null && by.city != null ? by.city : "");
    }

    // ---- seed ----

    void loadSeed(String path) {
        JsonObject seed = readSeed(path);
        categories = Json.array(seed, "categories");
        mobileStructure = Json.array(seed, "mobile_structure");
        filters = seed.has("filters") ? seed.getAsJsonObject("filters") : new JsonObject();
        regions = Json.array(seed, "regions");
        brands = Json.array(seed, "brands");
        cities = Json.array(seed, "cities");
        products = Json.array(seed, "products");
        config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        indexCategories(categories, "cat_id", "sub_cat", 0L);
        indexCategories(mobileStructure, "id", "subcCategories", 0L);

        for (JsonElement e : Json.array(seed, "rewards")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            String color = Json.str(r, "color", "#f0a030");
            r.remove("color");
            if (r.has("trigger")) {
                rewardTriggers.put(r.get("id").getAsInt(), r.remove("trigger").getAsString());
            }
            r.add("active_photo", Json.obj("mini", url(solid("reward", 32, color)), "normal", url(solid("reward", 96, color))));
            rewards.add(r);
        }
        for (JsonElement e : Json.array(seed, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            User u = new User();
            u.id = Json.lng(a, "id", 0);
            u.email = Json.str(a, "email", null);
            u.password = Json.str(a, "password", null);
            u.name = Json.str(a, "name", u.email);
            u.phone = Json.str(a, "phone", null);
            u.balance = a.has("balance") ? a.get("balance").getAsDouble() : 0;
            setCity(u, Json.integer(a, "city_id", 0));
            if (a.has("avatar_color")) {
                u.avatar = url(solid("avatar", 96, Json.str(a, "avatar_color", null)));
            }
            for (JsonElement r : Json.array(a, "rewards")) {
                u.rewards.add(r.getAsInt());
            }
            u.cookie = randomHex(16);
            users.put(u.id, u);
            nextId = Math.max(nextId, u.id);
        }
        for (JsonElement e : Json.array(seed, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            for (JsonElement f : Json.array(a, "following")) {
                users.get(Json.lng(a, "id", 0)).following.add(f.getAsLong());
            }
        }
        long now = now();
        for (JsonElement e : Json.array(seed, "items")) {
            JsonObject s = e.getAsJsonObject();
            Item it = new Item();
            it.id = Json.lng(s, "id", 0);
            it.userId = Json.lng(s, "user_id", 0);
            it.name = Json.str(s, "item_name", "");
            it.text = Json.str(s, "text", "");
            it.brand = Json.str(s, "brand", null);
            it.price = Json.integer(s, "price", 0);
            it.regionId = s.has("region_id") ? Json.integer(s, "region_id", 0) : null;
            it.region = regionName(it.regionId);
            it.categoryId = s.has("category_id") ? Json.lng(s, "category_id", 0) : null;
            it.sex = s.has("sex") ? Json.integer(s, "sex", 2) : null;
            it.condition = s.has("condition") ? Json.integer(s, "condition", 0) : null;
            for (JsonElement sz : Json.array(s, "sizes")) {
                it.sizes.put(sz.getAsInt(), filterValueName(sz.getAsInt()));
            }
            for (JsonElement c : Json.array(s, "photo_colors")) {
                Photo p = new Photo();
                p.blob = storeFile("seed", Images.solidPng(320, 240, Images.parseColor(c.getAsString())), "image/png", it.userId);
                p.id = "seed" + it.id + "_" + it.photos.size();
                it.photos.add(p);
            }
            it.sold = Json.bool(s, "sold", false);
            it.date = now - Json.lng(s, "days_ago", 0) * DAY;
            it.nextRenew = now + Json.lng(s, "renew_in_days", 30) * DAY;
            JsonArray views = Json.array(s, "views");
            for (int i = 0; i < views.size(); i++) {
                it.views.put(day(now - i * DAY), views.get(i).getAsInt());
            }
            items.put(it.id, it);
            nextId = Math.max(nextId, it.id);
        }
        for (JsonElement e : Json.array(seed, "favourites")) {
            JsonObject f = e.getAsJsonObject();
            Item it = item(Json.lng(f, "item_id", 0));
            long by = Json.lng(f, "user_id", 0);
            it.favouritedBy.put(by, now - Json.lng(f, "days_ago", 0) * DAY);
            favouritesNotification(it, by, it.favouritedBy.get(by));
        }
        for (JsonElement e : Json.array(seed, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            for (JsonElement f : Json.array(a, "following")) {
                Notification n = new Notification();
                n.owner = f.getAsLong();
                n.type = "social";
                n.socialType = "friendship_request";
                n.friendId = Json.lng(a, "id", 0);
                n.date = now - DAY;
                notify(n);
            }
        }
        for (JsonElement e : Json.array(seed, "deals")) {
            JsonObject s = e.getAsJsonObject();
            Deal d = new Deal();
            d.id = newId();
            d.ttn = Json.str(s, "ttn", String.valueOf(d.id));
            d.sellerId = Json.lng(s, "seller_id", 0);
            d.buyerId = Json.lng(s, "buyer_id", 0);
            d.itemId = s.has("item_id") ? Json.lng(s, "item_id", 0) : null;
            d.service = Json.str(s, "service", "novaposhta");
            d.citySender = Json.str(s, "city_sender", null);
            d.cityReceiver = Json.str(s, "city_receiver", null);
            deals.put(d.id, d);
            for (JsonElement h : Json.array(s, "history")) {
                JsonObject step = h.getAsJsonObject();
                dealStep(d, Json.integer(step, "status", 1), now - Json.lng(step, "days_ago", 0) * DAY);
            }
        }
        for (JsonElement e : Json.array(seed, "opinions")) {
            JsonObject s = e.getAsJsonObject();
            Opinion o = new Opinion();
            o.id = newId();
            o.aboutUserId = Json.lng(s, "user_id", 0);
            o.authorId = Json.lng(s, "author_id", 0);
            o.text = Json.str(s, "text", "");
            o.recommend = Json.bool(s, "recommend", true);
            o.date = now - Json.lng(s, "days_ago", 0) * DAY;
            opinions.add(o);
        }
        for (JsonElement e : Json.array(seed, "messages")) {
            JsonObject s = e.getAsJsonObject();
            long from = Json.lng(s, "from", 0);
            long to = Json.lng(s, "to", 0);
            ChatThread t = threadBetween(from, to, true);
            Message m = new Message();
            m.id = newId();
            m.threadId = t.id;
            m.userId = from;
            m.date = now - Json.lng(s, "minutes_ago", 0) * 60;
            m.text = Json.str(s, "text", null);
            m.adItemId = s.has("item_id") ? Json.lng(s, "item_id", 0) : null;
            t.messages.add(m);
            t.readUpTo.put(from, m.id);
            if (Json.bool(s, "read", true)) {
                t.readUpTo.put(to, m.id);
            }
        }
        for (JsonElement e : Json.array(seed, "broadcasts")) {
            JsonObject s = e.getAsJsonObject();
            Broadcast b = new Broadcast();
            b.id = Json.str(s, "broadcast_id", "b" + newId());
            b.ownerId = Json.lng(s, "owner_id", 0);
            b.name = Json.str(s, "name", "");
            b.type = Json.str(s, "type", "subscribers");
            b.date = now;
            if (s.has("image_color")) {
                b.image = url(solid("broadcast", 96, Json.str(s, "image_color", null)));
            }
            broadcasts.put(b.id, b);
        }
    }

    private JsonObject readSeed(String path) {
        Path file = Paths.get(path);
        try {
            if (Files.isRegularFile(file)) {
                try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) {
                throw new IllegalStateException("seed not found: " + file.toAbsolutePath() + " nor resource /seed.json");
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + path, e);
        }
    }

    private void indexCategories(JsonArray array, String idKey, String childrenKey, long parent) {
        for (JsonElement e : array) {
            JsonObject c = e.getAsJsonObject();
            long id = c.get(idKey).getAsLong();
            if (parent != 0) {
                categoryParent.put(id, parent);
            }
            categoryNames.putIfAbsent(id, Json.str(c, "name", ""));
            indexCategories(Json.array(c, childrenKey), idKey, childrenKey, id);
        }
    }

    String filterValueName(int key) {
        for (Map.Entry<String, JsonElement> group : filters.entrySet()) {
            for (JsonElement v : Json.array(group.getValue().getAsJsonObject(), "values")) {
                if (v.getAsJsonObject().get("key").getAsInt() == key) {
                    return v.getAsJsonObject().get("value").getAsString();
                }
            }
        }
        return String.valueOf(key);
    }

    void setCity(User u, int cityId) {
        JsonObject c = cityId == 0 ? null : city(cityId);
        u.cityId = c == null ? null : cityId;
        u.city = c == null ? null : c.get("city").getAsString();
    }

    /** Creates or refreshes the owner's favourites notification for an item. */
    void favouritesNotification(Item it, long byUser, long date) {
        if (it.userId == byUser) {
            return;
        }
        Notification n = findNotification(it.userId, "favourites", it.id);
        if (n == null) {
            n = new Notification();
            n.owner = it.userId;
            n.type = "favourites";
            n.itemId = it.id;
            n.date = date;
            notify(n);
        } else {
            renotify(n, date);
        }
    }

    /** Records a deal status and tells both sides (new_notification first, updated_notification after). */
    void dealStep(Deal d, int status, long date) {
        d.history.add(new long[]{status, date});
        for (long owner : new long[]{d.sellerId, d.buyerId}) {
            Notification n = findNotification(owner, "deal", d.id);
            if (n == null) {
                n = new Notification();
                n.owner = owner;
                n.type = "deal";
                n.dealId = d.id;
                n.date = date;
                notify(n);
            } else {
                renotify(n, date);
            }
        }
    }
}
