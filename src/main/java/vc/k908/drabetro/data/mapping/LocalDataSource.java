/*
 * Converts users between Gson JSON, UserUpdateBuilder database values and UserCursor rows, with
 * one injected Gson instance parsing users and encoding the statistic column. buildUserValues
 * flattens an ApiUser, storing rewards as a comma-joined string and statistic as JSON bytes, and
 * readUser decodes those bytes back into a Statistic after ApiUser.fromCursor builds the rest.
 * userUpdate and toContentValues return the same builder as buildUserValues.
 */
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

    /**
     * Shared by user parsing and by statistic encoding and decoding.
     */
    private Gson gson;

    @Inject
    public LocalDataSource(Gson gson) {
        this.gson = gson;
    }

    /**
     * Creates User from json
     */
    public ApiUser parseUser(JsonObject userJson) {
        return gson.fromJson(userJson, ApiUser.class);
    }

    /**
     * Creates User update builder for Api user
     *
     * @param user User from Api
     * @return User update builder
     */
    public UserUpdateBuilder buildUserValues(final ApiUser user) {
        final UserUpdateBuilder builder = new UserUpdateBuilder();

        builder.setUserId(user.userId);
        builder.setThreadId(user.threadId);
        builder.setName(user.name);
        builder.setLink(user.link);
        builder.setBigAvatar(user.bigAvatar);
        builder.setCity(user.city);
        builder.setCityId(user.cityId);
        builder.setPhone(user.phone);
        builder.setBalance(user.balance);
        builder.setDealsRating(user.dealRating);
        builder.setDealsCount(user.dealsCount);
        builder.setOpinions(user.opinionsCount);
        builder.setPositiveSellerCount(user.positiveSellersCount);
        builder.setNegativeSellerCount(user.negativeSellersCount);
        builder.setIAmUsersFriend(user.iAmUsersFriend);
        builder.setUserIsMyFriend(user.userIsMyFriend);
        builder.setBadUser(user.badUser);
        builder.setConfirmed(user.confirmed);

        // Null rewards or statistic are simply not set on the builder; for example rewards 3 and 7
        // become "3,7".
        if (user.rewards != null) {
            builder.setRewards(TextUtils.join(",", user.rewards));
        }

        if (user.statistic != null) {
            // getBytes uses the platform default charset, matching new String(bytes) in readUser.
            builder.setStatistic(gson.toJson(user.statistic).getBytes());
        }

        return builder;
    }

    public UserUpdateBuilder userUpdate(final ApiUser user) {
        return buildUserValues(user);
    }

    public UserUpdateBuilder toContentValues(final ApiUser user) {
        return buildUserValues(user);
    }

    /**
     * Create User from cursor
     *
     * @return User object
     */
    public ApiUser fromCursor(final UserCursor cursor) {
        // The finally block closes the cursor even if reading fails.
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
        // A null from ApiUser.fromCursor is passed through; the cursor is not closed here.
        ApiUser user = ApiUser.fromCursor(cursor);

        if (user != null) {
            byte[] statisticBytes = cursor.getStatistic();

            // A null statistic column leaves user.statistic as ApiUser.fromCursor set it.
            if (statisticBytes != null) {
                user.statistic = gson.fromJson(new String(statisticBytes), Statistic.class);

            }
        }

        return user;
    }
}
