package vc.k908.drabetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.di.DaggerAppComponent;

@RunWith(RobolectricTestRunner.class)
public class DrabetroAppTest {

    @Test
    public void theManifestsApplicationBuildsItsComponent() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DrabetroApp);
        assertSame(app, DrabetroApp.getAppContext());
        assertSame(app, DrabetroApp.getInstance(app));

        AccessTokenComponent component = ((DrabetroApp) app).getAppComponent();
        assertNotNull(component);
        assertSame(app, component.getApplication());
        assertNotNull(component.getGson());
        assertNotNull(((DrabetroApp) app).getSessionStore());
        assertEquals(AppModule.DEFAULT_API_URL, component.getRetrofit().baseUrl().toString());
    }

    @Test
    public void theApiUrlSettingMovesRetrofitToAnotherServer() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(AppModule.API_URL_KEY, "http://127.0.0.1:8080/api/").commit();

        AccessTokenComponent component = DaggerAppComponent.builder()
                .applicationModule(new vc.k908.drabetro.di.AppModule(app))
                .build();

        assertEquals("http://127.0.0.1:8080/api/", component.getRetrofit().baseUrl().toString());
    }
}
