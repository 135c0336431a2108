/*
 * Launches the main screen signed in, walks its view tree to find the side menu, and checks that
 * no view in the menu shows the rate-app text. The test expects the environment to offer no market
 * app, as its name says.
 */
package vc.k908.drabetro.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import stubbackend.BackendRule;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class SideMenuViewTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before public void setUp() { backend = backendRule.backend(); }

    @Test public void noRateButtonWithoutAMarketApp() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        SideMenuView menu = findMenu(main.getWindow().getDecorView());
        // The menu must exist, so the false result below cannot come from searching nothing.
        assertNotNull(menu);
        assertFalse(hasText(menu, main.getString(R.string.rate_app)));
    }

    private static SideMenuView findMenu(android.view.View view) {
        // Depth-first search in child order. It returns the first SideMenuView found, or null if
        // the tree has none.
        if (view instanceof SideMenuView) {
            return (SideMenuView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                SideMenuView found = findMenu(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasText(android.view.View view, String text) {
        // Matches the whole text only, so a label that merely contains the phrase does not count.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // Returns on the first match anywhere below. Visibility is not checked, so a
                // hidden view with the text still counts as present.
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
