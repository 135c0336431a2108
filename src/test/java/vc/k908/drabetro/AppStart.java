package vc.k908.drabetro;

import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import stubbackend.StubBackend;
import vc.k908.drabetro.ui.main.MainActivity;

/**
 * The start command (see README): starts the stub backend on 127.0.0.1, then the app against it,
 * signed in when -Demail and -Dpassword are given; prints the texts of the launched screen and saves
 * a screenshot to target/start.png. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubBackend backend = StubBackend.start(Integer.getInteger("port", 0));
        try {
            String email = System.getProperty("email");
            String token = email == null ? null : AppLauncher.signIn(backend, email, System.getProperty("password"));
            AppLauncher.start(backend, token);
            MainActivity activity = AppLauncher.launch().get();
            AppLauncher.settle(3000);
            System.out.println("Backend: " + backend.baseUrl());
            System.out.println("Screen: " + activity.getClass().getName());
            for (String text : AppLauncher.visibleTexts(activity)) {
                System.out.println("  " + text);
            }
            AppLauncher.screenshot(activity, "target/start.png");
            System.out.println("Screenshot: target/start.png");
        } finally {
            backend.stop();
        }
    }
}
