/*
 * Checks that the opinions screen for user 2, opened after the stub server has been stopped, shows
 * the network error text in place of its list.
 */
package vc.k908.drabetro.ui.opinions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class OpinionsLoaderTest {
    @Test public void anUnreachableServerShowsTheNetworkErrorInPlaceOfTheList() throws Exception {
        StubBackend backend = StubBackend.start(0);
        // A null token starts the app signed out.
        AppLauncher.start(backend, null);
        backend.stop();                                                    // the server goes away
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpinionsActivity.class).putExtra("user_id", 2L);
        OpinionsActivity opinions = Robolectric.buildActivity(OpinionsActivity.class, intent).setup().get();
        TextView error = opinions.findViewById(R.id.error_text);
        // Polls until the error view is actually shown, which needs every parent to be visible
        // too.
        AppLauncher.waitFor(error::isShown);
        assertEquals(opinions.getString(R.string.error_network_connection), error.getText().toString());
        // The list must be GONE, not just empty, so the error stands in its place.
        assertEquals(View.GONE, opinions.findViewById(android.R.id.list).getVisibility());
    }
}
