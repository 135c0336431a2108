// Stand-in for the app's REST server, written for local runs and tests (not the product's server).
// Api: the endpoints. Each request arrives already parsed (path segments after /api/ and the
// optional version segment, query + form parameters, multipart files, the signed-in user).
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubbackend.Store.ApiError;
import stubbackend.Store.Broadcast;
import stubbackend.Store.ChatThread;
import stubbackend.Store.Deal;
import stubbackend.Store.Item;
import stubbackend.Store.Message;
import stubbackend.Store.Notification;
import stubbackend.Store.Opinion;
import stubbackend.Store.Photo;
import stubbackend.Store.User;

final class Api {

    /** One parsed API call. */
    static final class Request {
        String method;
        String[] path;                 // segments after /api/ (and after a leading version number)
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Multipart.Part> parts = new ArrayList<>();
        User user;                     // null when no valid access_token came
        boolean multipart;

        String seg(int i) {
            return i < path.length ? path[i] : "";
        }
    }

    private static final Pattern DIGITS = Pattern.compile("\\d+");
    private static final int RENEW_DAYS = 30;

    private final Store store;

    Api(Store store) {
        this.store = store;
    }

    JsonElement handle(Request r) {
        String head = r.seg(0);
        switch (r.method + " " + head) {
            // ---- reference data ----
            case "GET categories":
                return Json.ok("categories", store.categories);
            case "GET get-mobile-structure":
                return Json.ok("categories", store.mobileStructure);
            case "GET filters":
                return Json.ok("filters", store.filters);
            case "GET regions":
                return Json.ok("country", Json.obj("regions", store.regions));
            case "GET get-brands":
                return brands(r);
            case "GET city-suggests":
                return citySuggests(r);
            case "GET get-search-suggestions":
                return searchSuggestions(r);
            case "GET config":
                return Json.ok("market_issue", store.config.get("market_issue"), "origin", store.config.get("origin"));
            case "GET products":
                return Json.ok("products", store.products);
            case "GET rewards":
                return page(r, store.rewards, 50, "rewards");
            // ---- session ----
            case "POST token":
                return token(r);
            case "GET reset-pass":
                return resetPassword(r);
            case "GET auth-by-google":
                return authByGoogle(r);
            case "GET auth":
                return Json.ok("cookie", me(r).cookie);
            case "GET save-token":
                me(r).deviceToken = str(r, "device_token");
                return Json.ok();
            // ---- users ----
            case "GET user":
                if ("me".equals(r.seg(1))) {
                    return Json.ok("user", store.userJson(me(r), me(r)));
                }
                if ("pay".equals(r.seg(1))) {
                    return pay(r);
                }
                return Json.ok("user", store.userJson(store.user(pathId(r, 1)), r.user));
            case "PUT profile":
                return updateProfile(r);
            case "POST update-avatar":
                return updateAvatar(r);
            case "GET add-friend":
                return addFriend(r);
            case "GET remove-friend":
                me(r).following.remove(lng(r, "friend_id", 0));
                return Json.ok();
            case "GET opinions":
                return opinions(r);
            case "POST post-opinion":
                return postOpinion(r);
            // ---- items ----
            case "GET used":
                return used(r);
            case "GET add-favourite":
                return addFavourite(r);
            case "GET remove-favourite":
                return removeFavourite(r);
            case "GET renew-used":
                return renew(r);
            case "GET mark-sold":
                ownItem(r).sold = true;
                return Json.ok();
            case "GET mark-unsold":
                ownItem(r).sold = false;
                return Json.ok();
            case "POST upload-used-photo":
                return uploadUsedPhoto(r);
            case "POST add-edit-used":
                return addEditUsed(r);
            case "GET publishers-feed":
                return "new".equals(r.seg(1)) ? publishersFeedCount(r) : publishersFeed(r);
            // ---- messages ----
            case "GET startup":
                return startup(r);
            case "GET thread":
                return thread(r);
            case "GET thread-read":
                return threadRead(r);
            case "GET thread-hide":
                return threadHide(r);
            case "GET last-visit":
                return lastVisit(r);
            case "POST post":
                return post(r);
            case "GET event":
                return events(r);
            // ---- notifications and deals ----
            case "GET notifications":
                return r.seg(1).isEmpty() ? notifications(r) : notificationsByType(r, r.seg(1));
            case "GET notification-read":
                return notificationRead(r);
            case "GET drop-unread-count": {
                User me = me(r);
                for (Notification n : store.notifications.values()) {
                    if (n.owner == me.id) {
                        me.notificationsSeenSeq = Math.max(me.notificationsSeenSeq, n.seq);
                    }
                }
                return Json.ok("unread_notifications_count", store.unreadNotifications(me));
            }
            case "GET set-package-name":
                return setPackageName(r);
            // ---- broadcasts ----
            case "GET broadcasts":
                return broadcasts(r);
            case "GET broadcast-users":
                return broadcastUsers(r);
            case "GET broadcast-messages":
                return broadcastMessages(r);
            case "POST post-broadcast":
                return postBroadcast(r);
            default:
                throw new ApiError(404, 404, "No such endpoint: " + r.method + " " + String.join("/", r.path));
        }
    }

    // ---------------------------------------------------------------- parameters

    static User me(Request r) {
        if (r.user == null) {
            throw new ApiError(401, 401, "Sign in first: access_token missing or unknown");
        }
        return r.user;
    }

    static String str(Request r, String name) {
        String v = r.params.get(name);
        return v == null ? null : v.trim();
    }

    static boolean has(Request r, String name) {
        String v = str(r, name);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    static long lng(Request r, String name, long def) {
        if (!has(r, name)) {
            return def;
        }
        try {
            return Long.parseLong(str(r, name));
        } catch (NumberFormatException e) {
            throw new ApiError(400, 400, "Parameter " + name + " must be a number");
        }
    }

    static Integer optInt(Request r, String name) {
        return has(r, name) ? (int) lng(r, name, 0) : null;
    }

    static long pathId(Request r, int index) {
        try {
            return Long.parseLong(r.seg(index));
        } catch (NumberFormatException e) {
            throw new ApiError(404, 404, "Expected a number in the path: " + r.seg(index));
        }
    }

    static int limit(Request r, int def) {
        return (int) Math.max(0, Math.min(500, lng(r, "limit", def)));
    }

    static int offset(Request r) {
        return (int) Math.max(0, lng(r, "offset", 0));
    }

    static <T> List<T> slice(List<T> all, int offset, int limit) {
        if (offset >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    private JsonObject page(Request r, JsonArray all, int defLimit, String key) {
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        return Json.ok(key, slice(list, offset(r), limit(r, defLimit)), "count", list.size());
    }

    static Multipart.Part file(Request r, String preferredName) {
        Multipart.Part any = null;
        for (Multipart.Part p : r.parts) {
            if (p.isFile() || p.name.equals(preferredName)) {
                if (p.name.equals(preferredName)) {
                    return p;
                }
                if (any == null && p.isFile()) {
                    any = p;
                }
            }
        }
        if (any == null) {
            throw new ApiError(400, 400, "Expected a file part named " + preferredName);
        }
        return any;
    }

    private JsonObject rewardFor(User u, String trigger) {
        for (JsonElement e : store.rewards) {
            JsonObject reward = e.getAsJsonObject();
            int id = reward.get("id").getAsInt();
            if (trigger.equals(store.rewardTriggers.get(id)) && !u.rewards.contains(id)) {
                u.rewards.add(id);
                return reward;
            }
        }
        return null;
    }

    private static JsonObject withReward(JsonObject reply, JsonObject reward) {
        if (reward != null) {
            reply.add("reward", reward);
        }
        return reply;
    }

    // ---------------------------------------------------------------- reference data

    private JsonElement brands(Request r) {
        String name = has(r, "name") ? str(r, "name").toLowerCase(Locale.ROOT) : null;
        Set<Long> cats = null;
        if (has(r, "cat_id")) {
            long cat = lng(r, "cat_id", 0);
            cats = store.categorySubtree(cat);
            for (Long p = store.categoryParent.get(cat); p != null; p = store.categoryParent.get(p)) {
                cats.add(p);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : store.brands) {
            JsonObject b = e.getAsJsonObject();
            String brandName = b.get("name").getAsString();
            if (name != null && !brandName.toLowerCase(Locale.ROOT).contains(name)) {
                continue;
            }
            if (cats != null) {
                JsonArray bc = Json.array(b, "cat_ids");
                boolean match = bc.size() == 0;
                for (JsonElement c : bc) {
                    match |= cats.contains(c.getAsLong());
                }
                if (!match) {
                    continue;
                }
            }
            out.add(Json.obj("brand_id", b.get("brand_id").getAsInt(), "name", brandName));
        }
        return out;
    }

    private JsonElement citySuggests(Request r) {
        String q = has(r, "city_name") ? str(r, "city_name").toLowerCase(Locale.ROOT) : "";
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : store.cities) {
            String city = e.getAsJsonObject().get("city").getAsString().toLowerCase(Locale.ROOT);
            if (city.contains(q) && found.size() < 20) {
                found.add(e);
            }
        }
        return Json.ok("cities", found);
    }

    private JsonElement searchSuggestions(Request r) {
        String term = has(r, "term") ? str(r, "term").toLowerCase(Locale.ROOT) : "";
        if (term.length() < 2) {
            throw new ApiError(400, 10002, "Search text is too short");
        }
        // the app takes a suggestion as the term inside a category: "id" is sent back as mobile_category_id
        List<JsonObject> data = new ArrayList<>();
        Set<Long> found = new HashSet<>();
        for (Item it : store.items.values()) {
            if (!it.sold && it.categoryId != null && (contains(it.name, term) || contains(it.brand, term))
                    && found.add(it.categoryId)) {
                data.add(Json.obj("id", it.categoryId, "name", store.categoryNames.get(it.categoryId)));
            }
        }
        for (Map.Entry<Long, String> c : store.categoryNames.entrySet()) {
            if (c.getValue().toLowerCase(Locale.ROOT).contains(term) && found.add(c.getKey())) {
                data.add(Json.obj("id", c.getKey(), "name", c.getValue()));
            }
        }
        return Json.ok("data", slice(data, 0, 10));
    }

    // ---------------------------------------------------------------- session

    private JsonElement token(Request r) {
        if (!"password".equals(str(r, "grant_type"))) {
            throw new ApiError(400, 400, "Only grant_type=password is supported");
        }
        String email = str(r, "username");
        if (email == null || email.isEmpty()) {
            throw new ApiError(400, 10012, "No e-mail given");
        }
        User u = store.userByEmail(email);
        if (u == null) {
            throw new ApiError(400, 10010, "No account with this e-mail");
        }
        if (u.password == null || !u.password.equals(r.params.get("password"))) {
            throw new ApiError(401, 401, "Wrong login or password");
        }
        return Json.ok("access_token", issueToken(u), "token_type", "bearer", "last_event_id", store.lastEventId(), "user_id", u.id);
    }

    private String issueToken(User u) {
        String token = store.randomHex(20);
        store.tokens.put(token, u.id);
        u.lastSeen = Store.now();
        return token;
    }

    private JsonElement resetPassword(Request r) {
        String email = str(r, "email");
        if (email == null || email.isEmpty()) {
            throw new ApiError(400, 10012, "No e-mail given");
        }
        if (!email.contains("@")) {
            throw new ApiError(400, 908, "Not an e-mail address");
        }
        User u = store.userByEmail(email);
        if (u == null) {
            throw new ApiError(400, 10010, "No account with this e-mail");
        }
        u.resetRequests++;
        return Json.ok("message", "A reset link was sent to " + u.email);
    }

    private JsonElement authByGoogle(Request r) {
        String idToken = str(r, "oauth");
        String prefix = "google-id-token:";
        if (idToken == null || !idToken.startsWith(prefix) || !idToken.substring(prefix.length()).contains("@")) {
            throw new ApiError(400, 10003, "Google sign-in was not accepted");
        }
        String email = idToken.substring(prefix.length()).trim();
        User u = store.userByEmail(email);
        boolean created = u == null;
        if (created) {
            u = new User();
            u.id = store.newId();
            u.email = email;
            u.name = email.substring(0, email.indexOf('@'));
            u.cookie = store.randomHex(16);
            store.users.put(u.id, u);
        }
        return Json.ok("access_token", issueToken(u), "last_event_id", store.lastEventId(), "new_user", created ? 1 : 0, "user_id", u.id);
    }

    // ---------------------------------------------------------------- users

    private JsonElement pay(Request r) {
        User me = me(r);
        String type = str(r, "type");
        JsonObject product = null;
        for (JsonElement e : store.products) {
            JsonObject p = e.getAsJsonObject();
            if (type != null && (type.equalsIgnoreCase(Json.str(p, "type", "")) || type.equalsIgnoreCase(Json.str(p, "name", "")))) {
                product = p;
                break;
            }
        }
        if (product == null) {
            throw new ApiError(400, 400, "Unknown product type: " + type);
        }
        double price = product.get("price").getAsDouble();
        if (me.balance < price) {
            throw new ApiError(400, 10060, "Not enough money: balance " + me.balance + ", price " + price);
        }
        me.balance -= price;
        return Json.ok("balance", me.balance, "product", product);
    }

    private JsonElement updateProfile(Request r) {
        User me = me(r);
        if (has(r, "name")) {
            me.name = str(r, "name");
        }
        if (has(r, "city_id") && lng(r, "city_id", 0) != 0) {
            store.setCity(me, (int) lng(r, "city_id", 0));
        }
        if (r.params.containsKey("phone")) {
            me.phone = str(r, "phone");
        }
        if (has(r, "country")) {
            me.country = str(r, "country");
        }
        if (has(r, "sex")) {
            me.sex = str(r, "sex");
        }
        if (has(r, "birthday")) {
            me.birthday = str(r, "birthday");
        }
        return Json.ok("user", store.userJson(me, me));
    }

    private JsonElement updateAvatar(Request r) {
        User me = me(r);
        Multipart.Part part = file(r, "file");
        me.avatar = store.url(store.storeFile("avatar", part.data, part.contentType, me.id));
        return Json.ok("big_avatar", me.avatar, "avatar", me.avatar);
    }

    private JsonElement addFriend(Request r) {
        User me = me(r);
        User friend = store.user(lng(r, "friend_id", 0));
        if (friend.id == me.id) {
            throw new ApiError(400, 400, "You cannot follow yourself");
        }
        JsonObject reward = null;
        if (me.following.add(friend.id)) {
            Notification n = new Notification();
            n.owner = friend.id;
            n.type = "social";
            n.socialType = "friendship_request";
            n.friendId = me.id;
            n.date = Store.now();
            store.notify(n);
            reward = rewardFor(me, "first_friend");
        }
        return withReward(Json.ok(), reward);
    }

    private JsonElement opinions(Request r) {
        long about = pathId(r, 1);
        store.user(about);
        List<Opinion> list = new ArrayList<>();
        for (Opinion o : store.opinions) {
            if (o.aboutUserId == about) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Opinion o) -> o.date).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Opinion o : slice(list, offset(r), limit(r, 20))) {
            out.add(Json.obj("id", o.id, "text", o.text, "author_id", o.authorId, "recommend", o.recommend,
                    "date", o.date, "ttn", o.ttn, "user", store.userJson(store.users.get(o.authorId), r.user)));
        }
        return Json.ok("opinions", out, "count", list.size());
    }

    private JsonElement postOpinion(Request r) {
        User me = me(r);
        User about = store.user(lng(r, "user_id", 0));
        if (about.id == me.id) {
            throw new ApiError(400, 400, "You cannot review yourself");
        }
        String text = str(r, "opinion");
        if (text == null || text.isEmpty()) {
            throw new ApiError(400, 10005, "Empty opinion");
        }
        boolean recommend = lng(r, "recommend", 1) != 0;
        String ttn = has(r, "ttn") ? str(r, "ttn") : null;
        Deal deal = null;
        if (ttn != null) {
            deal = store.dealByTtn(ttn);
            boolean parties = deal != null && ((deal.sellerId == me.id && deal.buyerId == about.id) || (deal.buyerId == me.id && deal.sellerId == about.id));
            if (!parties) {
                throw new ApiError(400, 10022, "No deal " + ttn + " between you and user " + about.id);
            }
        }
        Opinion o = new Opinion();
        o.id = store.newId();
        o.aboutUserId = about.id;
        o.authorId = me.id;
        o.text = text;
        o.recommend = recommend;
        o.date = Store.now();
        o.ttn = ttn;
        store.opinions.add(o);
        if (deal != null) {
            if (deal.buyerId == me.id) {
                deal.buyerFeedback = text;
                deal.buyerFeedbackStatus = recommend ? 1 : 0;
            } else {
                deal.sellerFeedback = text;
                deal.sellerFeedbackStatus = recommend ? 1 : 0;
            }
            int status = deal.buyerFeedback != null && deal.sellerFeedback != null ? (deal.buyerFeedbackStatus == 1 && deal.sellerFeedbackStatus == 1 ? 7 : 4) : (deal.buyerId == me.id ? 5 : 6);
            store.dealStep(deal, status, o.date);
        }
        return Json.ok("opinion_id", o.id);
    }

    // ---------------------------------------------------------------- items

    private JsonElement used(Request r) {
        if (!"list".equals(r.seg(1))) {
            Item it = store.item(pathId(r, 1));
            if (r.user == null || r.user.id != it.userId) {
                it.views.merge(Store.day(Store.now()), 1, Integer::sum);
            }
            return Json.ok("item", store.itemJson(it, r.user));
        }
        String what = r.seg(2);
        List<Item> list = new ArrayList<>();
        switch (what) {
            case "": // search
                return search(r);
            case "me": {
                User me = me(r);
                boolean active = lng(r, "active", 1) != 0;
                for (Item it : store.items.values()) {
                    if (it.userId == me.id && it.sold != active) {
                        list.add(it);
                    }
                }
                list.sort(Comparator.comparingLong((Item it) -> it.date).thenComparingLong(it -> it.id).reversed());
                break;
            }
            case "favourites": {
                User me = me(r);
                for (Item it : store.items.values()) {
                    if (it.favouritedBy.containsKey(me.id)) {
                        list.add(it);
                    }
                }
                list.sort(Comparator.comparingLong((Item it) -> it.favouritedBy.get(me.id)).reversed());
                break;
            }
            case "similar": {
                Item base = store.item(pathId(r, 3));
                // the same category family: everything under the base category's parent
                Long family = base.categoryId == null ? null : store.categoryParent.getOrDefault(base.categoryId, base.categoryId);
                Set<Long> cats = family == null ? new HashSet<>() : store.categorySubtree(family);
                for (Item it : store.items.values()) {
                    boolean sameCategory = it.categoryId != null && cats.contains(it.categoryId);
                    boolean sameBrand = it.brand != null && it.brand.equalsIgnoreCase(base.brand);
                    if (it.id != base.id && !it.sold && (sameCategory || sameBrand)) {
                        list.add(it);
                    }
                }
                list.sort(popularity());
                break;
            }
            default: {
                User owner = store.user(pathId(r, 2));
                for (Item it : store.items.values()) {
                    if (it.userId == owner.id && !it.sold) {
                        list.add(it);
                    }
                }
                list.sort(Comparator.comparingLong((Item it) -> it.date).thenComparingLong(it -> it.id).reversed());
            }
        }
        return itemsReply(r, list);
    }

    private JsonObject itemsReply(Request r, List<Item> list) {
        List<JsonObject> out = new ArrayList<>();
        for (Item it : slice(list, offset(r), limit(r, 20))) {
            out.add(store.itemJson(it, r.user));
        }
        return Json.ok("items", out, "count", list.size());
    }

    private static Comparator<Item> popularity() {
        return Comparator.comparingInt((Item it) -> it.favouritedBy.size()).thenComparingLong(it -> it.date)
                .thenComparingLong(it -> it.id).reversed();
    }

    private JsonElement search(Request r) {
        String query = has(r, "query") ? str(r, "query").toLowerCase(Locale.ROOT) : null;
        String brand = null;
        if (has(r, "brand_id")) {
            long brandId = lng(r, "brand_id", 0);
            for (JsonElement e : store.brands) {
                if (e.getAsJsonObject().get("brand_id").getAsLong() == brandId) {
                    brand = e.getAsJsonObject().get("name").getAsString();
                }
            }
            if (brand == null) {
                brand = "\u0000no such brand";
            }
        }
        Set<Integer> conditions = new HashSet<>();
        if (has(r, "condition")) {
            Matcher m = DIGITS.matcher(str(r, "condition"));
            while (m.find()) {
                conditions.add(Integer.parseInt(m.group()));
            }
            conditions.remove(2); // "any"
        }
        Integer priceFrom = optInt(r, "price_from");
        Integer priceTo = optInt(r, "price_to");
        Integer sizeFrom = optInt(r, "size_from");
        Integer sizeTo = optInt(r, "size_to");
        Integer region = optInt(r, "region_id");
        Set<Long> cats = has(r, "mobile_category_id") ? store.categorySubtree(lng(r, "mobile_category_id", 0)) : null;
        List<Item> list = new ArrayList<>();
        for (Item it : store.items.values()) {
            if (it.sold) {
                continue;
            }
            if (query != null && !(contains(it.name, query) || contains(it.text, query) || contains(it.brand, query))) {
                continue;
            }
            if (brand != null && !brand.equalsIgnoreCase(it.brand)) {
                continue;
            }
            if (!conditions.isEmpty() && (it.condition == null || !conditions.contains(it.condition))) {
                continue;
            }
            if ((priceFrom != null && it.price < priceFrom) || (priceTo != null && it.price > priceTo)) {
                continue;
            }
            if (sizeFrom != null || sizeTo != null) {
                boolean fits = false;
                for (int key : it.sizes.keySet()) {
                    fits |= (sizeFrom == null || key >= sizeFrom) && (sizeTo == null || key <= sizeTo);
                }
                if (!fits) {
                    continue;
                }
            }
            if (region != null && !region.equals(it.regionId)) {
                continue;
            }
            if (cats != null && (it.categoryId == null || !cats.contains(it.categoryId))) {
                continue;
            }
            list.add(it);
        }
        String sort = has(r, "sort") ? str(r, "sort") : "";
        switch (sort) {
            case "date_desc":
                list.sort(Comparator.comparingLong((Item it) -> it.date).thenComparingLong(it -> it.id).reversed());
                break;
            case "price_asc":
                list.sort(Comparator.comparingInt((Item it) -> it.price).thenComparingLong(it -> it.id));
                break;
            case "price_desc":
                list.sort(Comparator.comparingInt((Item it) -> it.price).thenComparingLong(it -> it.id).reversed());
                break;
            default:
                list.sort(popularity());
        }
        return itemsReply(r, list);
    }

    private static boolean contains(String text, String lowerQuery) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerQuery);
    }

    private Item ownItem(Request r) {
        User me = me(r);
        Item it = store.item(lng(r, "used_id", 0));
        if (it.userId != me.id) {
            throw new ApiError(400, 10022, "Item " + it.id + " is not yours");
        }
        return it;
    }

    private JsonElement renew(Request r) {
        Item it = ownItem(r);
        it.date = Store.now();
        it.nextRenew = it.date + RENEW_DAYS * Store.DAY;
        it.sold = false;
        return Json.ok("next_renew_date", it.nextRenew);
    }

    private JsonElement addFavourite(Request r) {
        User me = me(r);
        Item it = store.item(lng(r, "used_id", 0));
        if (it.favouritedBy.containsKey(me.id)) {
            throw new ApiError(400, 10034, "Already in favourites");
        }
        long now = Store.now();
        it.favouritedBy.put(me.id, now);
        User owner = store.users.get(it.userId);
        store.event(me.id, "mark_favourite", "user", store.userJson(owner, me), "used", store.usedLightJson(it, me));
        if (owner.id != me.id) {
            store.event(owner.id, "mark_favourite", "user", store.userJson(me, owner), "used", store.usedLightJson(it, owner));
            store.favouritesNotification(it, me.id, now);
        }
        return withReward(Json.ok("favourites", it.favouritedBy.size()), rewardFor(me, "first_favourite"));
    }

    private JsonElement removeFavourite(Request r) {
        User me = me(r);
        Item it = store.item(lng(r, "used_id", 0));
        if (it.favouritedBy.remove(me.id) != null) {
            store.event(me.id, "remove_favourite", "used_id", it.id);
            if (it.userId != me.id) {
                store.event(it.userId, "remove_favourite", "used_id", it.id);
            }
        }
        return Json.ok("favourites", it.favouritedBy.size());
    }

    private JsonElement uploadUsedPhoto(Request r) {
        User me = me(r);
        Multipart.Part part = file(r, "file");
        Photo p = new Photo();
        p.id = "tmp_" + store.randomHex(8);
        p.blob = store.storeFile("used", part.data, part.contentType, me.id);
        store.uploads.put(p.id, p);
        return Json.ok("tmp_name", p.id, "link", store.url(p.blob));
    }

    private JsonElement addEditUsed(Request r) {
        User me = me(r);
        Item it;
        boolean created = !has(r, "used_id");
        long now = Store.now();
        if (created) {
            if (!has(r, "item_name")) {
                throw new ApiError(400, 400, "item_name is required");
            }
            it = new Item();
            it.id = store.newId();
            it.userId = me.id;
            it.date = now;
            it.nextRenew = now + RENEW_DAYS * Store.DAY;
            it.text = "";
        } else {
            it = ownItem(r);
        }
        if (has(r, "item_name")) {
            it.name = str(r, "item_name");
        }
        if (r.params.containsKey("text")) {
            it.text = str(r, "text");
        }
        if (has(r, "price")) {
            String digits = str(r, "price").replaceAll("[^0-9]", "");
            it.price = digits.isEmpty() ? 0 : Integer.parseInt(digits.length() > 9 ? digits.substring(0, 9) : digits);
        }
        if (has(r, "last_category_id")) {
            it.categoryId = lng(r, "last_category_id", 0);
        }
        if (has(r, "delivery_region")) {
            String region = str(r, "delivery_region");
            String known = DIGITS.matcher(region).matches() ? store.regionName(Integer.parseInt(region)) : null;
            it.regionId = known != null ? Integer.valueOf(region) : null;
            it.region = known != null ? known : (DIGITS.matcher(region).matches() ? null : region);
        }
        if (r.params.containsKey("brand_name")) {
            it.brand = has(r, "brand_name") ? str(r, "brand_name") : null;
        }
        if (r.params.containsKey("size")) {
            it.sizes.clear();
            Matcher m = DIGITS.matcher(str(r, "size"));
            while (m.find()) {
                int key = Integer.parseInt(m.group());
                it.sizes.put(key, store.filterValueName(key));
            }
        }
        if (has(r, "sex")) {
            it.sex = optInt(r, "sex");
        }
        if (has(r, "condition")) {
            it.condition = optInt(r, "condition");
        }
        if (r.params.containsKey("photo_order")) {
            List<Photo> photos = new ArrayList<>();
            for (String token : str(r, "photo_order").split(",")) {
                String id = token.trim();
                Photo p = store.uploads.get(id);
                if (p != null && p.blob.ownerId == me.id) {
                    photos.add(p);
                    continue;
                }
                for (Photo old : it.photos) {
                    if (old.id.equals(id)) {
                        photos.add(old);
                    }
                }
            }
            it.photos.clear();
            it.photos.addAll(photos);
        }
        store.items.put(it.id, it);
        return withReward(Json.ok("used_id", it.id), created ? rewardFor(me, "first_item") : null);
    }

    private List<Item> followedItems(User me) {
        List<Item> list = new ArrayList<>();
        for (Item it : store.items.values()) {
            if (me.following.contains(it.userId) && !it.sold) {
                list.add(it);
            }
        }
        list.sort(Comparator.comparingLong((Item it) -> it.id).reversed());
        return list;
    }

    private JsonElement publishersFeed(Request r) {
        User me = me(r);
        long before = lng(r, "last_item_id", Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        Map<String, JsonObject> usersById = new LinkedHashMap<>();
        for (Item it : followedItems(me)) {
            if (it.id < before && out.size() < limit(r, 20)) {
                out.add(store.itemJson(it, me));
                usersById.put(String.valueOf(it.userId), store.userJson(store.users.get(it.userId), me));
            }
        }
        return Json.ok("items", out, "users", usersById);
    }

    private JsonElement publishersFeedCount(Request r) {
        User me = me(r);
        long after = lng(r, "last_item_id", 0);
        int count = 0;
        for (Item it : followedItems(me)) {
            if (it.id > after) {
                count++;
            }
        }
        return Json.ok("new_items_count", count);
    }

    // ---------------------------------------------------------------- messages

    private JsonObject threadUser(ChatThread t, User viewer, long userId, int isOwner) {
        JsonObject u = store.userJson(store.users.get(userId), viewer);
        u.addProperty("thread_id", t.id);
        u.addProperty("is_read", t.isReadBy(viewer.id));
        u.addProperty("is_owner", isOwner);
        return u;
    }

    private JsonElement startup(Request r) {
        User me = me(r);
        List<ChatThread> list = new ArrayList<>();
        for (ChatThread t : store.threads.values()) {
            if (t.has(me.id) && !t.hiddenFor.contains(me.id) && t.last() != null) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparingLong((ChatThread t) -> t.last().id).reversed());
        List<JsonObject> users = new ArrayList<>();
        List<JsonObject> messages = new ArrayList<>();
        for (ChatThread t : slice(list, offset(r), limit(r, 20))) {
            users.add(threadUser(t, me, t.other(me.id), 0));
            messages.add(store.messageJson(t.last()));
        }
        return Json.ok("last_event_id", store.lastEventId(), "unread_count", store.unreadThreads(me),
                "users", users, "messages", messages, "count", list.size());
    }

    private ChatThread myThread(User me, long id) {
        ChatThread t = store.threads.get(id);
        if (t == null || !t.has(me.id)) {
            throw new ApiError(400, 10022, "No such thread: " + id);
        }
        return t;
    }

    /** Newest first from min_message_id (inclusive, so limit=1 fetches exactly that message); sent oldest first. */
    private JsonElement thread(Request r) {
        User me = me(r);
        ChatThread t = myThread(me, pathId(r, 1));
        long max = lng(r, "min_message_id", Long.MAX_VALUE);
        int limit = limit(r, 30);
        List<Message> page = new ArrayList<>();
        boolean older = false;
        for (int i = t.messages.size() - 1; i >= 0; i--) {
            Message m = t.messages.get(i);
            if (m.id > max) {
                continue;
            }
            if (page.size() < limit) {
                page.add(m);
            } else {
                older = true;
                break;
            }
        }
        Collections.reverse(page);
        List<JsonObject> out = new ArrayList<>();
        for (Message m : page) {
            out.add(store.messageJson(m));
        }
        User other = store.users.get(t.other(me.id));
        return Json.ok("is_last", older ? 0 : 1, "messages", out, "users", List.of(threadUser(t, me, other.id, 0), threadUser(t, me, me.id, 1)));
    }

    private JsonElement threadRead(Request r) {
        User me = me(r);
        ChatThread t = myThread(me, lng(r, "item_id", 0));
        if (t.last() != null) {
            t.readUpTo.put(me.id, t.last().id);
        }
        store.event(me.id, "mark_read", "thread_id", t.id);
        return Json.ok("unread_count", store.unreadThreads(me));
    }

    private JsonElement threadHide(Request r) {
        User me = me(r);
        ChatThread t = myThread(me, lng(r, "item_id", 0));
        t.hiddenFor.add(me.id);
        store.event(me.id, "hide_message", "thread_id", t.id);
        return Json.ok();
    }

    private JsonElement lastVisit(Request r) {
        User me = me(r);
        List<Long> ids = new ArrayList<>();
        String raw = has(r, "user_ids") ? str(r, "user_ids") : "";
        Matcher m = DIGITS.matcher(raw);
        while (m.find()) {
            long id = Long.parseLong(m.group());
            ChatThread t = store.threads.get(id);
            ids.add(t != null && t.has(me.id) ? t.other(me.id) : id);
        }
        List<JsonObject> visits = new ArrayList<>();
        for (long id : ids) {
            User u = store.users.get(id);
            if (u != null) {
                visits.add(Json.obj("timestamp", u.lastSeen, "user_id", u.id));
            }
        }
        return Json.ok("visits", visits);
    }

    private JsonElement post(Request r) {
        User me = me(r);
        long to = lng(r, "recipient_id", 0);
        User recipient = store.users.get(to);
        if (recipient == null || recipient.id == me.id) {
            throw new ApiError(400, 10004, "No such recipient: " + to);
        }
        List<String> links = null;
        String text = null;
        Long itemId = null;
        if (r.multipart) {
            Multipart.Part part = file(r, "photo[]");
            links = List.of(store.url(store.storeFile("chat", part.data, part.contentType, me.id)));
        } else {
            text = str(r, "text");
            if (has(r, "item_id") && store.items.containsKey(lng(r, "item_id", 0))) {
                itemId = lng(r, "item_id", 0);
            }
            if ((text == null || text.isEmpty()) && itemId == null) {
                throw new ApiError(400, 10005, "Empty message");
            }
        }
        Message m = send(me, recipient.id, text, links, itemId, null, lng(r, "order", 0) == 1);
        return Json.ok("message", store.messageJson(m));
    }

    /** Appends a message to the pair's thread and tells both sides with new_message events. */
    Message send(User from, long to, String text, List<String> links, Long itemId, String broadcastId, boolean order) {
        ChatThread t = store.threadBetween(from.id, to, true);
        Message m = new Message();
        m.id = store.newId();
        m.threadId = t.id;
        m.userId = from.id;
        m.date = Store.now();
        m.text = text;
        m.links = links;
        m.adItemId = itemId;
        m.broadcastId = broadcastId;
        m.order = order;
        t.messages.add(m);
        t.readUpTo.put(from.id, m.id);
        t.hiddenFor.clear();
        for (long viewerId : new long[]{to, from.id}) {
            User viewer = store.users.get(viewerId);
            store.event(viewerId, "new_message", "message", store.messageJson(m),
                    "users", List.of(threadUser(t, viewer, t.other(viewerId), 0), threadUser(t, viewer, viewerId, 1)));
        }
        return m;
    }

    private JsonElement events(Request r) {
        User me = me(r);
        long after = lng(r, "event_id", 0);
        List<JsonObject> out = new ArrayList<>();
        long last = after;
        for (Store.Event e : store.events) {
            if (e.recipient == me.id && e.id > after && out.size() < 100) {
                out.add(e.body);
                last = e.id;
            }
        }
        return Json.ok("events", out, "unread_notifications_count", store.unreadNotifications(me),
                "unread_count", store.unreadThreads(me), "timestamp", Store.now(), "last_event_id", last);
    }

    // ---------------------------------------------------------------- notifications and deals

    private List<Notification> mine(User me, String type) {
        List<Notification> list = new ArrayList<>();
        for (Notification n : store.notifications.values()) {
            if (n.owner == me.id && (type == null || type.equals(n.type))) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparingLong((Notification n) -> n.seq).reversed());
        return list;
    }

    private JsonElement notifications(Request r) {
        User me = me(r);
        List<Notification> all = mine(me, null);
        List<JsonObject> out = new ArrayList<>();
        List<Long> userIds = new ArrayList<>();
        for (Notification n : slice(all, offset(r), limit(r, 20))) {
            out.add(store.notificationJson(n, userIds));
        }
        return Json.ok("unread_notifications_count", store.unreadNotifications(me), "notifications", out,
                "users", store.usersJson(userIds, me.id), "current_user", Json.obj("user_id", me.id), "count", all.size());
    }

    private JsonElement notificationsByType(Request r, String type) {
        User me = me(r);
        String ext = has(r, "ext_id") ? str(r, "ext_id") : null;
        List<JsonObject> out = new ArrayList<>();
        List<Long> userIds = new ArrayList<>();
        switch (type) {
            case "deal": {
                Deal d = ext == null ? null : store.dealByTtn(ext);
                if (d == null || (d.sellerId != me.id && d.buyerId != me.id)) {
                    throw new ApiError(400, 10022, "No such deal: " + ext);
                }
                Notification mine = store.findNotification(me.id, "deal", d.id);
                int read = mine != null && mine.read ? 1 : 0;
                for (int i = 0; i < d.history.size(); i++) {
                    long[] step = d.history.get(i);
                    out.add(Json.obj("notification_id", (mine == null ? "d" + d.id : mine.id) + "-" + i, "type", "deal",
                            "date", step[1], "data", store.dealData(d, (int) step[0], read)));
                }
                userIds.add(d.sellerId);
                userIds.add(d.buyerId);
                break;
            }
            case "favourites": {
                Item it = store.item(ext == null ? 0 : parseLong(ext));
                Notification owners = store.findNotification(it.userId, "favourites", it.id);
                int read = owners != null && owners.read ? 1 : 0;
                List<Map.Entry<Long, Long>> entries = new ArrayList<>(it.favouritedBy.entrySet());
                Collections.reverse(entries);
                for (Map.Entry<Long, Long> f : entries) {
                    out.add(Json.obj("notification_id", "f" + it.id + "-" + f.getKey(), "type", "favourites",
                            "date", f.getValue(), "data", store.favouritesData(it, f.getKey(), read)));
                    userIds.add(f.getKey());
                }
                break;
            }
            case "social":
                for (Notification n : mine(me, "social")) {
                    out.add(store.notificationJson(n, userIds));
                }
                break;
            default:
                throw new ApiError(400, 400, "Unknown notification type: " + type);
        }
        return Json.ok("type", type, "notifications", out, "users", store.usersJson(userIds, me.id));
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, 10022, "No such item: " + s);
        }
    }

    /** Marks one notification read by its id, or every one of mine about the given ttn / item id / user id. */
    private JsonElement notificationRead(Request r) {
        User me = me(r);
        String id = has(r, "item_id") ? str(r, "item_id") : "";
        for (Notification n : mine(me, null)) {
            boolean match = n.id.equals(id)
                    || ("deal".equals(n.type) && store.deals.get(n.dealId).ttn.equals(id))
                    || ("favourites".equals(n.type) && String.valueOf(n.itemId).equals(id))
                    || ("social".equals(n.type) && String.valueOf(n.friendId).equals(id));
            if (match && !n.read) {
                n.read = true;
                store.event(me.id, "mark_read_notification", "notification_id", n.id);
            }
        }
        return Json.ok("unread_notifications_count", store.unreadNotifications(me));
    }

    private JsonElement setPackageName(Request r) {
        User me = me(r);
        Deal d = store.dealByTtn(has(r, "ttn") ? str(r, "ttn") : "");
        if (d == null || (d.sellerId != me.id && d.buyerId != me.id)) {
            throw new ApiError(400, 10022, "No such deal: " + str(r, "ttn"));
        }
        if (d.sellerId == me.id) {
            d.sellerPackageName = str(r, "package_name");
        } else {
            d.buyerPackageName = str(r, "package_name");
        }
        Notification n = store.findNotification(me.id, "deal", d.id);
        if (n != null) {
            store.notificationEvent(n, "updated_notification");
        }
        return Json.ok();
    }

    // ---------------------------------------------------------------- broadcasts

    private List<Long> recipients(Broadcast b) {
        if (!b.recipients.isEmpty()) {
            return b.recipients;
        }
        List<Long> followers = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u.following.contains(b.ownerId)) {
                followers.add(u.id);
            }
        }
        return followers;
    }

    private Broadcast myBroadcast(User me, String id) {
        Broadcast b = id == null ? null : store.broadcasts.get(id);
        if (b == null || b.ownerId != me.id) {
            throw new ApiError(400, 10022, "No such broadcast: " + id);
        }
        return b;
    }

    private JsonElement broadcasts(Request r) {
        User me = me(r);
        List<Broadcast> list = new ArrayList<>();
        for (Broadcast b : store.broadcasts.values()) {
            if (b.ownerId == me.id) {
                list.add(b);
            }
        }
        list.sort(Comparator.comparingLong((Broadcast b) -> b.date).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Broadcast b : list) {
            List<String> names = new ArrayList<>();
            for (long id : recipients(b)) {
                if (names.size() < 5) {
                    names.add(store.users.get(id).name);
                }
            }
            out.add(Json.obj("name", b.name, "broadcast_id", b.id, "type", b.type, "user_names", String.join(",", names),
                    "users_count", recipients(b).size(), "date", b.date, "image", b.image));
        }
        return Json.ok("broadcasts", out);
    }

    private JsonElement broadcastUsers(Request r) {
        User me = me(r);
        Broadcast b = myBroadcast(me, str(r, "broadcast_id"));
        List<Long> all = recipients(b);
        return Json.ok("users", store.usersJson(slice(all, offset(r), limit(r, 100)), me.id), "count", all.size());
    }

    private JsonElement broadcastMessages(Request r) {
        User me = me(r);
        Broadcast b = myBroadcast(me, str(r, "broadcast_id"));
        List<Message> list = new ArrayList<>(b.messages);
        Collections.reverse(list);
        List<JsonObject> out = new ArrayList<>();
        for (Message m : slice(list, offset(r), limit(r, 20))) {
            out.add(Json.obj("id", m.id, "text", m.text == null ? "" : m.text, "links", m.links, "date", m.date));
        }
        return Json.ok("messages", out, "count", list.size());
    }

    private JsonElement postBroadcast(Request r) {
        User me = me(r);
        String id = has(r, "broadcast_id") ? str(r, "broadcast_id") : null;
        Broadcast b = id == null ? null : store.broadcasts.get(id);
        if (b != null && b.ownerId != me.id) {
            throw new ApiError(400, 10022, "No such broadcast: " + id);
        }
        if (b == null) {
            b = new Broadcast();
            b.id = id != null ? id : "b" + store.newId();
            b.ownerId = me.id;
            b.name = has(r, "name") ? str(r, "name") : "Broadcast";
            b.type = has(r, "broadcast_group") ? str(r, "broadcast_group") : "subscribers";
            store.broadcasts.put(b.id, b);
        }
        if (has(r, "name")) {
            b.name = str(r, "name");
        }
        if (has(r, "recipient_ids")) {
            List<Long> ids = new ArrayList<>();
            Matcher m = DIGITS.matcher(str(r, "recipient_ids"));
            while (m.find()) {
                long uid = Long.parseLong(m.group());
                if (store.users.containsKey(uid) && uid != me.id && !ids.contains(uid)) {
                    ids.add(uid);
                }
            }
            b.recipients.clear();
            b.recipients.addAll(ids);
        }
        Message msg = new Message();
        msg.id = store.newId();
        msg.userId = me.id;
        msg.date = Store.now();
        msg.broadcastId = b.id;
        if (r.multipart) {
            Multipart.Part part = file(r, "photo[]");
            msg.links = List.of(store.url(store.storeFile("broadcast", part.data, part.contentType, me.id)));
        } else {
            msg.text = str(r, "text");
            if (msg.text == null || msg.text.isEmpty()) {
                throw new ApiError(400, 10005, "Empty message");
            }
        }
        b.messages.add(msg);
        b.date = msg.date;
        for (long uid : new ArrayList<>(recipients(b))) {
            send(me, uid, msg.text, msg.links, null, b.id, false);
        }
        return Json.ok("broadcast", Json.obj("date", msg.date, "broadcast_id", b.id));
    }
}
