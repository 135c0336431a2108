package vc.k908.drabetro.support.prefs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenStoreTest {

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
    }

    @Test
    public void anUnsetTokenIsTheDefault() {
        assertEquals("none", new TokenStore(prefs(), "token", "none").getToken());
    }

    @Test
    public void aSavedTokenIsReadBackUnderItsKey() {
        new TokenStore(prefs(), "token", null).save("abc");
        TokenStore store = new TokenStore(prefs(), "token", null);
        assertEquals("abc", store.getToken());
        assertEquals("abc", store.getAccessToken());
    }
}
