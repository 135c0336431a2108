package stubbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

/**
 * Test-only access to the stub backend's catalog: adds items (to have more than one page), records
 * the API requests the app sends (path and query), to check the parameters, and fails some on demand.
 */
public final class Catalog {

    private Catalog() {
    }

    /** Adds count active items of user 3 to the category, named "<name> 1" .. "<name> count". */
    public static void addItems(StubBackend backend, long categoryId, String name, int count) {
        Store store = backend.store;
        synchronized (store) {
            for (int i = 1; i <= count; i++) {
                Store.Item it = new Store.Item();
                it.id = store.newId();
                it.userId = 3;
                it.name = name + " " + i;
                it.text = "";
                it.price = 100 + i;
                it.categoryId = categoryId;
                it.date = Store.now() - i;
                it.nextRenew = Store.now() + 30 * Store.DAY;
                store.items.put(it.id, it);
            }
        }
    }

    /** Adds one active item of user 3 with the given brand, price, region, condition and size key. */
    public static void addItem(StubBackend backend, long categoryId, String name, String brand, int price,
                               int regionId, int condition, int size) {
        Store store = backend.store;
        synchronized (store) {
            Store.Item it = new Store.Item();
            it.id = store.newId();
            it.userId = 3;
            it.name = name;
            it.text = "";
            it.brand = brand;
            it.price = price;
            it.regionId = regionId;
            it.region = store.regionName(regionId);
            it.condition = condition;
            it.sizes.put(size, store.filterValueName(size));
            it.categoryId = categoryId;
            it.date = Store.now();
            it.nextRenew = Store.now() + 30 * Store.DAY;
            store.items.put(it.id, it);
        }
    }

    /** From now on, keeps the path and query of every API request; the returned list fills up. */
    public static List<String> recordRequests(StubBackend backend) {
        return tap(backend, null);
    }

    /**
     * Like recordRequests; besides, while failing.get() is true, API requests whose path starts with
     * failingPath get no reply (the connection is closed).
     */
    public static List<String> failWhile(StubBackend backend, String failingPath, AtomicBoolean failing) {
        return tap(backend, path -> failing.get() && path.startsWith(failingPath));
    }

    private static List<String> tap(StubBackend backend, Predicate<String> fails) {
        List<String> requests = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = backend.server;
        try {
            Method handle = StubBackend.class.getDeclaredMethod("handle", HttpExchange.class);
            handle.setAccessible(true);
            server.removeContext("/");
            server.createContext("/", ex -> {
                if (ex.getRequestURI().getRawPath().startsWith("/api/")) {
                    String path = ex.getRequestURI().getPath().substring("/api/".length());
                    requests.add(path + "?" + ex.getRequestURI().getQuery());
                    if (fails != null && fails.test(path)) {
                        ex.close(); // no reply at all: a network failure on the app's side
                        return;
                    }
                }
                try {
                    handle.invoke(backend, ex);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        return requests;
    }
}
