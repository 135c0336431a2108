/*
 * Wraps a cursor over the reward table and exposes each column of the current row through a typed
 * getter, naming the column by its index into RewardColumns.projection. All five getters treat
 * their column as required, so a stored null raises a NullPointerException that names the column
 * instead of returning null. This mirrors RewardContentValues, whose text setters refuse null and
 * whose reward_id setter takes an int.
 */
package vc.k908.drabetro.provider.reward;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * Creates reward cursor
 * <pre>{@code
 * RewardCursor cursor = new RewardCursor(cursor)
 * }</pre>
 */
@SuppressWarnings("unused")
public class RewardCursor extends BaseCursor {
    public RewardCursor(Cursor cursor) {
        super(cursor);
    }

    public int getRewardId() {
        // getInteger returns a boxed value so the null check can run; unboxing null directly would
        // throw without naming the column.
        Integer value = getInteger(RewardColumns.projection[1]);
        if (value == null) {
            throw new NullPointerException("The value of 'reward_id' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    public String getName() {
        String value = getString(RewardColumns.projection[2]);
        if (value == null) {
            throw new NullPointerException("The value of 'name' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    public String getTitle() {
        String value = getString(RewardColumns.projection[3]);
        if (value == null) {
            throw new NullPointerException("The value of 'title' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    public String getDescription() {
        String value = getString(RewardColumns.projection[4]);
        if (value == null) {
            throw new NullPointerException("The value of 'description' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    /**
     * photo_mini sits at index 5, the last column, so adding a column before it in projection
     * would shift this index.
     */
    public String getPhotoMini() {
        String value = getString(RewardColumns.projection[5]);
        if (value == null) {
            throw new NullPointerException("The value of 'photo_mini' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }
}
