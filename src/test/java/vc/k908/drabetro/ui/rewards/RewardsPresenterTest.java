/*
 * Unit tests for `RewardsPresenter.buildRewardsData`, which splits a reward catalog into the whole
 * list and a by-id map of the rewards the user holds. They need no Android runtime, only plain
 * entity objects.
 */
package vc.k908.drabetro.ui.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.Reward;

public class RewardsPresenterTest {

    /**
     * Builds catalog rewards that carry only an id, which is the only field these checks use.
     */
    private static ArrayList<Reward> rewards(int... ids) {
        ArrayList<Reward> list = new ArrayList<>();
        for (int id : ids) {
            Reward reward = new Reward();
            reward.id = id;
            list.add(reward);
        }
        return list;
    }

    /**
     * The user holds 2 and 9 and the catalog has 1, 2 and 3, so only 2 becomes active; 9 is
     * dropped because it is not in the catalog, while all three entries stay in the list.
     */
    @Test public void onlyTheUsersRewardsAreActiveAndTheWholeListStays() {
        ApiUser user = new ApiUser();
        user.rewards = new ArrayList<>(Arrays.asList(2, 9));
        RewardsData data = RewardsPresenter.buildRewardsData(user, rewards(1, 2, 3));
        assertEquals(1, data.rewardsById.size());
        assertEquals(2, data.rewardsById.get(2).id);
        assertEquals(3, data.rewards.size());
    }

    /**
     * A fresh `ApiUser` has no rewards assigned, so the map comes out empty while both catalog
     * entries are still listed.
     */
    @Test public void aUserWithoutRewardsHasNoneActive() {
        RewardsData data = RewardsPresenter.buildRewardsData(new ApiUser(), rewards(1, 2));
        assertTrue(data.rewardsById.isEmpty());
        assertEquals(2, data.rewards.size());
    }
}
