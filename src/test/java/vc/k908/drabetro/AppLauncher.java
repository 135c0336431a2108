package vc.k908.drabetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;
import vc.k908.drabetro.ui.main.MainActivity;

/**
 * Starts the app under Robolectric as the system would: the app's settings file is written first
 * (the base-URL setting pointed at the stub backend, and a stored session when signed in), then the
 * Application from the manifest is created and the launcher activity started. Tests that use it
 * carry @LazyApplication(LazyLoad.ON), so that the Application is created only here.
 */
public final class AppLauncher {

    private static final String PACKAGE = "vc.k908.drabetro";

    private AppLauncher() {
    }

    /** Signs in at the backend with the password grant and returns the access token. */
    public static String signIn(StubBackend backend, String email, String password) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "token").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "grant_type=password&username=" + URLEncoder.encode(email, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.get("access_token").getAsString();
        }
    }

    /**
     * Writes the app's default preferences file with the base-URL setting and, when token is not
     * null, the stored session, then creates the Application.
     */
    public static DrabetroApp start(StubBackend backend, String token) throws IOException {
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put(AppModule.API_URL_KEY, backend.baseUrl());
        if (token != null) {
            settings.put("token", token);
        }
        Path dir = RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir").resolve("shared_prefs");
        Files.createDirectories(dir);
        StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n");
        for (Map.Entry<String, String> setting : settings.entrySet()) {
            xml.append("    <string name=\"").append(setting.getKey()).append("\">")
                    .append(setting.getValue().replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</string>\n");
        }
        xml.append("</map>\n");
        Files.write(dir.resolve(PACKAGE + "_preferences.xml"), xml.toString().getBytes(StandardCharsets.UTF_8));
        freshProcess();
        return (DrabetroApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric keeps the app's static fields from one test to the next, unlike a new process:
     * the singletons built on an earlier test's Application (and its backend URL) are dropped, and
     * ButterKnife's click debouncing, left off when a test ends right after a click, is on again.
     * (The earlier tests' background work ends with them: see stubbackend.BackendRule.)
     */
    private static void freshProcess() {
        String[][] singletons = {
                {"vc.k908.drabetro.network.DrabetroApiService", "instance"},
                {"vc.k908.drabetro.provider.DatabaseHelper", "sInstance"},
                {"vc.k908.drabetro.support.prefs.TutorialPrefs", "instance"},
                {"drabetro.support.ChatNotifier", "instance"},
                {"drabetro.support.TaskScheduler", "instance"},
                {"drabetro.support.TextLayoutCache", "spannableCache"},
                {"drabetro.support.TextLayoutCache", "lineCountCache"},
        };
        try {
            for (String[] singleton : singletons) {
                java.lang.reflect.Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity from the launch intent that the package manager gives. */
    public static ActivityController<MainActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Runs the main looper until the condition holds: the app's network calls run on background
     * threads and post their results there. Throws after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for ms milliseconds, so late results can arrive. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The texts of the visible text views of the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The first view of the type under root, shown or not. */
    public static <T extends View> T viewOfType(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = viewOfType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view of the type under root. */
    public static <T extends View> T shownViewOfType(View root, Class<T> type) {
        if (!root.isShown()) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shownViewOfType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view under root whose text is exactly text. */
    public static View viewWithText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
