/*
 * Checks when MainPresenter.isStale asks for a new push registration. The test drives it only
 * through two prefs: the time of the last subscription and the version it was made with.
 */
package drabetro.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.support.prefs.LongPref;

@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    @Test public void pushRegistrationIsRenewedAfterThirtyDaysOrAnotherVersion() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("registration", Context.MODE_PRIVATE);
        LongPref subscribedAt = new LongPref(prefs, "gcm_date_subscribed", 0L);
        IntPref version = new IntPref(prefs, "gcm_version_subscribed", 0);
        // The other six collaborators are null, so the test relies on isStale reading nothing but
        // the two prefs.
        MainPresenter presenter = new MainPresenter(null, null, null, null, null, null, subscribedAt, version);

        // Both prefs are still at their default of 0, which must count as stale.
        assertTrue(presenter.isStale("token"));
        subscribedAt.setValue(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(29));
        version.setValue(21602);
        // A registration 29 days old with version 21602 is fresh, and moving the date to 31 days
        // ago makes it stale.
        assertFalse(presenter.isStale("token"));
        subscribedAt.setValue(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31));
        assertTrue(presenter.isStale("token"));
        subscribedAt.setValue(System.currentTimeMillis());
        version.setValue(21601);
        // A registration made just now with version 21601 is stale, so a recent date alone does
        // not keep it.
        assertTrue(presenter.isStale("token"));
    }
}
