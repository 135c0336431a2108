package vc.k908.drabetro.data.mapping;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.Statistic;
import vc.k908.drabetro.provider.user.UserCursor;
import vc.k908.drabetro.provider.user.UserUpdateBuilder;
import vc.k908.drabetro.support.util.StringArrayUtils;

/**
 * Maps users between json, database records and Api users
 */
public class LocalDataSource {

    private Gson gson;

    @Inject
    public LocalDataSource(Gson gson) {
        this.gson = gson;
    }

    /**
     * Creates User from json
     */
    public ApiUser fromJson(JsonObject userJson) {
        return gson.fromJson(userJson, ApiUser.class);
    }

    /**
     * Creates User update builder for Api user
     *
     * @param user User from Api
     * @return User update builder
     */
    public UserUpdateBuilder toUserUpdateBuilder(final ApiUser user) {
        // Every scalar field is copied as is, including nulls.
        final UserUpdateBuilder builder = new UserUpdateBuilder();

        builder.putRegionId(user.regionId);
        builder.putPurchasesCount(user.purchasesCount);
        builder.putSalesCount(user.salesCount);
        builder.putCity(user.city);
        builder.putRegistered(user.registered);
        builder.putVerified(user.verified);
        builder.putPhone(user.phone);
        builder.putId(user.id);
        builder.putAvatar(user.avatar);
        builder.putRating(user.rating);
        builder.putPositiveFeedbacks(user.positiveFeedbacks);
        builder.putNegativeFeedbacks(user.negativeFeedbacks);
        builder.putLastVisit(user.lastVisit);
        builder.putOnline(user.online);
        builder.putEmail(user.email);
        builder.putName(user.name);
        builder.putSeller(user.seller);
        builder.putItemsCount(user.itemsCount);

        // Rewards are stored as one comma-joined string. readUser splits it on commas, so a reward
        // containing a comma would not round-trip.
        if (user.rewards != null) {
            builder.putRewards(TextUtils.join(",", user.rewards));
        }

        // Statistic is stored as JSON bytes in the default charset. readUser decodes it with the
        // same default.
        if (user.statistic != null) {
            builder.putStatistic(gson.toJson(user.statistic).getBytes());
        }

        return builder;
    }

    /**
     * Create User from cursor
     *
     * @return User object
     */
    public ApiUser fromCursor(final UserCursor cursor) {
        // Closes the cursor even if reading throws, so the caller must not use it afterwards.
        try {
            return readUser(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads user from cursor
     *
     * @return If exists <code>User</code> else <code>null</code>
     */
    public ApiUser readUser(final UserCursor cursor) {
        // Reads only the first row and does not close the cursor.
        ApiUser user = null;

        if (cursor.moveToFirst()) {
            user = new ApiUser();
            user.id = cursor.getId();
            user.phone = cursor.getPhone();
            user.avatar = cursor.getAvatar();
            user.rating = cursor.getRating();
            user.name = cursor.getName();
            user.seller = cursor.getSeller();
            user.online = cursor.getOnline();
            user.lastVisit = cursor.getLastVisit();
            user.email = cursor.getEmail();
            user.positiveFeedbacks = cursor.getPositiveFeedbacks();
            user.negativeFeedbacks = cursor.getNegativeFeedbacks();
            user.salesCount = cursor.getSalesCount();
            user.purchasesCount = cursor.getPurchasesCount();
            user.regionId = cursor.getRegionId();
            user.verified = cursor.getVerified();
            user.city = cursor.getCity();
            user.registered = cursor.getRegistered();
            user.itemsCount = cursor.getItemsCount();
            String rewards = cursor.getRewards();
            // An empty or null rewards column leaves rewards null rather than an empty list.
            if (!TextUtils.isEmpty(rewards)) {
                // Wrapped in an ArrayList because Arrays.asList returns a fixed-size list.
                user.rewards = new ArrayList<>(
                        Arrays.asList(
                                StringArrayUtils.normalize(
                                        rewards.split(","))));
            }

            byte[] statisticBytes = cursor.getStatistic();

            // With no stored bytes, statistic stays null.
            if (statisticBytes != null) {
                user.statistic = gson.fromJson(new String(statisticBytes), Statistic.class);

            }
        }

        return user;
    }
}
