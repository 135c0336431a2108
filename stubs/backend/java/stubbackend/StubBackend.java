// Stand-in for the app's REST server, written for local runs and tests (not the product's server).
// StubBackend: the HTTP plumbing. Listens on 127.0.0.1 only; the app's base URL is
// http://127.0.0.1:<port>/api/ and uploaded/generated images are served from /files/<name>.
package stubbackend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubBackend {

    /** Paths whose replies the app reads through Retrofit's Response<…>: a non-2xx there crashes it. */
    private static final List<String> ALWAYS_200 = Arrays.asList("save-token", "add-friend", "remove-friend");

    final HttpServer server;
    private final ExecutorService executor;
    final Store store;
    private final Api api;
    private final boolean log;

    private StubBackend(HttpServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
        this.api = new Api(store);
        this.log = Boolean.getBoolean("stubbackend.log");
    }

    /**
     * Starts a server on 127.0.0.1 (port 0 picks a free port). The seed comes from the system property
     * stubbackend.seed (default stubs/backend/seed.json), else from the class-path resource /seed.json.
     */
    public static StubBackend start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            });
            Store store = new Store();
            store.fileBase = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
            store.loadSeed(System.getProperty("stubbackend.seed", "stubs/backend/seed.json"));
            StubBackend backend = new StubBackend(server, executor, store);
            server.createContext("/", backend::handle);
            server.setExecutor(executor);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        System.setProperty("stubbackend.log", System.getProperty("stubbackend.log", "true"));
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub backend listening, base URL " + backend.baseUrl());
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            backend.stop();
            done.countDown();
        }));
        done.await();
    }

    // ---------------------------------------------------------------- requests

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        int status;
        try {
            if (path.startsWith("/files/")) {
                status = serveFile(ex, URLDecoder.decode(path.substring("/files/".length()), StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                status = serveApi(ex, path.substring("/api/".length()));
            } else {
                status = sendJson(ex, 404, Json.error(404, "Not found: " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = sendJson(ex, 500, Json.error(500, "Internal error: " + e));
        } finally {
            ex.close();
        }
        if (log) {
            System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        }
    }

    private int serveApi(HttpExchange ex, String rawPath) throws IOException {
        Api.Request r = new Api.Request();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        List<String> segments = new ArrayList<>();
        for (String s : rawPath.split("/")) {
            if (!s.isEmpty()) {
                segments.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
        }
        // the {api_version} segment ("1/", "4/") is accepted and dropped
        if (segments.size() > 1 && segments.get(0).matches("\\d+")) {
            segments.remove(0);
        }
        r.path = segments.toArray(new String[0]);
        parseQuery(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lowerType = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lowerType.startsWith("multipart/")) {
            String boundary = Multipart.boundaryOf(type);
            if (boundary != null) {
                r.multipart = true;
                for (Multipart.Part p : Multipart.parse(body, boundary)) {
                    r.parts.add(p);
                    if (!p.isFile()) {
                        r.params.put(p.name, p.text());
                    }
                }
            }
        } else if (lowerType.startsWith("application/x-www-form-urlencoded") || (body.length > 0 && lowerType.isEmpty())) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
        }
        String head = r.path.length > 0 ? r.path[0] : "";
        int http;
        JsonElement reply;
        synchronized (store) {
            try {
                r.user = currentUser(r.params.get("access_token"));
                reply = api.handle(r);
                http = 200;
            } catch (Store.ApiError e) {
                http = e.http != 401 && ALWAYS_200.contains(head) ? 200 : e.http;
                reply = Json.error(e.code, e.getMessage());
            }
        }
        return sendJson(ex, http, reply);
    }

    private Store.User currentUser(String token) {
        Long id = token == null ? null : store.tokens.get(token.trim());
        Store.User u = id == null ? null : store.users.get(id);
        if (u != null) {
            u.lastSeen = Store.now();
        }
        return u;
    }

    /** key=value pairs, URL-decoded ('+' is a space); the first value of a repeated key wins. */
    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.putIfAbsent(key, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- replies

    private int serveFile(HttpExchange ex, String name) throws IOException {
        Images.Blob blob;
        synchronized (store) {
            blob = store.files.get(name);
        }
        if (blob == null) {
            return sendJson(ex, 404, Json.error(404, "No such file: " + name));
        }
        ex.getResponseHeaders().set("Content-Type", blob.contentType);
        ex.getResponseHeaders().set("Cache-Control", "public, max-age=86400");
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : blob.data.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(blob.data);
            }
        }
        return 200;
    }

    private static int sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return status;
    }
}
