/*
 * Plain holder that pairs the full reward list with a map, keyed by reward id, of only the rewards
 * whose ids appear in the user's own reward list.
 */
package vc.k908.drabetro.ui.rewards;

import java.util.ArrayList;
import java.util.HashMap;

import vc.k908.drabetro.data.api.entities.Reward;

public class RewardsData {
    public HashMap<Integer, Reward> rewardsById;
    public ArrayList<Reward> rewards;

    public RewardsData(HashMap<Integer, Reward> rewardsMapped, ArrayList<Reward> rewards) {
        this.rewardsById = rewardsMapped;
        this.rewards = rewards;
    }
}
