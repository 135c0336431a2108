/*
 * Holds one user and its rewards keyed by integer in two public mutable fields, stored as given
 * with no copying or null checks.
 */
package vc.k908.drabetro.ui.current_profile;

import java.util.Map;

import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.Reward;

public class CurrentProfileData {
    public ApiUser user;
    public Map<Integer, Reward> rewards;

    public CurrentProfileData(ApiUser user, Map<Integer, Reward> rewards) {
        this.user = user;
        this.rewards = rewards;
    }
}
