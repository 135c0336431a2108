/*
 * Gson model carrying an optional "reward" next to the status fields. The favourite calls return
 * it, and so does addEditUsed through UsedIdResponse.
 */
package vc.k908.drabetro.data.api.response;

import android.support.v4.app.FragmentManager;

import com.google.gson.annotations.SerializedName;

import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.ui.rewards.DialogFragmentReward;

public class RewardResponse extends BaseResponse {
    @SerializedName("reward")
    public Reward reward;

    /**
     * Shows the reward dialog with a null tag. It does nothing when the reply had no reward, so
     * callers can invoke it without checking first.
     */
    public void showReward(android.support.v4.app.FragmentManager manager) {
        if(reward != null) {
            DialogFragmentReward.newInstance(reward, true, true, false).show(manager, null);
        }
    }
}
