/*
 * Builds column values for the reward table. Each setter stores into the inherited mContentValues
 * under a name taken from RewardColumns.projection and returns this for chaining. Every text
 * setter rejects null with IllegalArgumentException before anything is stored, so a failed call
 * leaves the values set earlier intact.
 */
package vc.k908.drabetro.provider.reward;

import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * Create content values, that later can be inserted to reward table
 * <pre>{@code
 * RewardContentValues values = new RewardContentValues();
 * values
 * .setRewardId(int)
 * .setName(String)
 * .setTitle(String)
 * .setDescription(String)
 * .setPhotoMini(String)
 * ;
 * }</pre>
 */
@SuppressWarnings("unused")
public class RewardContentValues extends BaseContentValues {
    /**
     * Points the built values at the reward table's content URI.
     */
    @Override
    public Uri getContentUri() {
        return RewardColumns.contentUri;
    }

    /**
     * reward_id takes a primitive int, so null cannot be passed; RewardCursor.getRewardId treats
     * this column as required.
     */
    public RewardContentValues setRewardId(int value) {
        mContentValues.put(RewardColumns.projection[1], value);
        return this;
    }

    public RewardContentValues setName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("name must not be null");
        }
        mContentValues.put(RewardColumns.projection[2], value);
        return this;
    }

    public RewardContentValues setTitle(String value) {
        if (value == null) {
            throw new IllegalArgumentException("title must not be null");
        }
        mContentValues.put(RewardColumns.projection[3], value);
        return this;
    }

    public RewardContentValues setDescription(String value) {
        if (value == null) {
            throw new IllegalArgumentException("description must not be null");
        }
        mContentValues.put(RewardColumns.projection[4], value);
        return this;
    }

    /**
     * Like the other text setters, this null check matches RewardCursor, whose getters throw when
     * they read a null stored value.
     */
    public RewardContentValues setPhotoMini(String value) {
        if (value == null) {
            throw new IllegalArgumentException("photoMini must not be null");
        }
        mContentValues.put(RewardColumns.projection[5], value);
        return this;
    }
}
