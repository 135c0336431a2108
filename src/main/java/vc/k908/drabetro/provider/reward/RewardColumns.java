/*
 * Supplies the reward table's content URI and its column names; the value and cursor classes read
 * these names at fixed indexes into projection.
 */
package vc.k908.drabetro.provider.reward;

import android.net.Uri;
import android.provider.BaseColumns;

public class RewardColumns implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://vc.k908.drabetro/reward");

    public static final String[] projection = new String[]{
            "_id", "reward_id", "name", "title", "description", "photo_mini"
    };
}
