// Stand-in for the app's backend (test support, not app code): a JDK HTTP server on 127.0.0.1 answering from stubs/backend-data.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend (project test support, not app code): a plain JDK HTTP server on
 * 127.0.0.1 and a port of its own choosing. It answers the app's calls (config, login, channels,
 * plates, plate dramas, uploads, push bind, OAID cert, deeplink) from {@link BackendData}, issues a
 * new token on every login and refuses unknown tokens with code 1002, pages plate dramas from the
 * request, and records every request so tests can read uploads back. Whoever starts it points
 * app.init.ServerConfig.navBaseUrl at {@link #baseUrl()}.
 */
public class BackendServer {
    private static final Gson GSON = new Gson();

    /** One request as it arrived. */
    public static class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Headers headers;
        public final String body;

        Recorded(String method, String path, Map<String, String> query, Headers headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public JsonObject json() {
            return GSON.fromJson(body, JsonObject.class);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + body;
        }
    }

    private final HttpServer server;
    private final BackendData data;
    private final List<Recorded> recorded = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> validTokens = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, Integer> forcedCodes = Collections.synchronizedMap(new HashMap<>());
    private final AtomicInteger counter = new AtomicInteger();

    private BackendServer(BackendData data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start() {
        return start(BackendData.load(BackendData.DEFAULT_DIR));
    }

    public static BackendServer start(BackendData data) {
        try {
            return new BackendServer(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public BackendData data() {
        return data;
    }

    /** Requests that arrived at path (e.g. "api/upload/drama"), oldest first. */
    public List<Recorded> recorded(String path) {
        List<Recorded> out = new ArrayList<>();
        synchronized (recorded) {
            for (Recorded r : recorded) {
                if (r.path.equals(path)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** path answers {code} instead of its data; 0 clears it. */
    public void failWith(String path, int code) {
        if (code == 0) {
            forcedCodes.remove(path);
        } else {
            forcedCodes.put(path, code);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Recorded req = new Recorded(ex.getRequestMethod(), path, query, ex.getRequestHeaders(), body);
        recorded.add(req);
        JsonObject answer;
        Integer forced = forcedCodes.get(path);
        if (forced != null) {
            answer = result(forced, "forced failure", null);
        } else {
            answer = answer(req);
        }
        if (answer == null) {
            send(ex, 404, "{}");
        } else {
            send(ex, 200, answer.toString());
        }
    }

    private JsonObject answer(Recorded req) {
        switch (req.path) {
            case "api/config":
                return result(0, "ok", data.config);
            case "api/user/login": {
                String userid = req.header("userid");
                if (userid == null || userid.isEmpty()) {
                    userid = "u" + counter.incrementAndGet();
                }
                String token = "t" + counter.incrementAndGet() + "-" + Long.toHexString(System.nanoTime());
                validTokens.add(token);
                JsonObject user = new JsonObject();
                user.addProperty("token", token);
                user.addProperty("userid", userid);
                return result(0, "ok", user);
            }
            case "api/channels":
                if (!validTokens.contains(String.valueOf(req.header("token")))) {
                    return result(1002, "login expired", null);
                }
                return result(0, "ok", data.channels);
            case "api/channel/plates": {
                JsonArray plates = data.plates.get(parseInt(req.query.get("channelId"), -1));
                return result(0, "ok", plates == null ? new JsonArray() : plates);
            }
            case "api/plate/dramas": {
                JsonArray all = data.plateDramas.get(parseInt(req.query.get("plateId"), -1));
                int page = parseInt(req.query.get("page"), 1);
                int size = parseInt(req.query.get("size"), 10);
                JsonArray slice = new JsonArray();
                for (int i = Math.max(0, (page - 1) * size); all != null && i < all.size() && i < page * size; i++) {
                    slice.add(all.get(i));
                }
                return result(0, "ok", slice);
            }
            case "api/upload/drama":
            case "api/upload/search":
            case "api/upload/active":
            case "api/push/bind":
                return result(0, "ok", null);
            case "api/oaid/cert": {
                if (data.certPem == null) {
                    return result(1, "no cert", null);
                }
                JsonObject cert = new JsonObject();
                cert.addProperty("cert", Base64.getEncoder().encodeToString(data.certPem.getBytes(StandardCharsets.UTF_8)));
                cert.addProperty("cert_md5", md5(data.certPem));
                return result(0, "ok", cert);
            }
            case "api/dp/deeplink":
            case "api/dp/vivo": {
                JsonObject dp = new JsonObject();
                if (data.deeplink == null) {
                    dp.addProperty("code", 1);
                    dp.addProperty("msg", "no match");
                    return dp;
                }
                JsonObject link = new JsonObject();
                link.addProperty("deeplink", data.deeplink);
                link.addProperty("downloadTime", String.valueOf(System.currentTimeMillis()));
                dp.addProperty("code", 0);
                dp.addProperty("msg", "ok");
                dp.add("data", link);
                return dp;
            }
            default:
                return null;
        }
    }

    private static JsonObject result(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
