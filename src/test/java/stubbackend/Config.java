package stubbackend;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

/** Test-only access to the stub backend's app configuration ({v}/config). */
public final class Config {

    private Config() {
    }

    /** Sets config.&lt;section&gt;.show_up, e.g. showUp(backend, "origin", true). */
    public static void showUp(StubBackend backend, String section, boolean value) {
        Store store = store(backend);
        synchronized (store) {
            JsonObject part = new JsonObject();
            part.addProperty("show_up", value);
            store.config.add(section, part);
        }
    }

    private static Store store(StubBackend backend) {
        try {
            Field field = StubBackend.class.getDeclaredField("store");
            field.setAccessible(true);
            return (Store) field.get(backend);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
