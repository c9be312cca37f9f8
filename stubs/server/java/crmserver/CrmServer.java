/*
 * Stand-in for the app's backend, which cannot be had: the main API (Constant22.BASE_S1), the file node
 * (BASE_S4), the risk host (BASE_S5) and the legacy Config.SERVER_ADDRESS host, all on one local address.
 * Test-side only (a test source root in the pom); it never ships in the app's classes.
 *
 * One front controller: every request's parameters (query, form, JSON, multipart) go into one Req, the user
 * is found from the token, the path picks a handler from the route table and the result travels in the
 * envelope the app's beans read ({code, status, success, message, msg, data, customData}). Business errors
 * are HTTP 200 with code 500; a missing or unknown token is HTTP 401 (auto-login refuses it in the body), an
 * unknown path HTTP 404, and a seat whose validity (invalidateDate) has passed HTTP 403 "用户有效期不足" outside
 * log-in, profile, renewal and help.
 * Data lives in files under the data folder given at start (Store), seeded from a small data file.
 *
 * Start: see the README ("Replacement server"); in tests: new CrmServer(dataDir, seed).start("127.0.0.1", 0).
 * start also opens the chat WebSocket (ChatSocket).
 */
package crmserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrmServer {

    /** One endpoint: returns the envelope's data, or a Reply for anything but "code 200". */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer other than plain success. */
    public static class Reply {
        final int http, code;
        final String message;
        final Object data, customData;
        /** Another host's own answer (the risk host of slot S5), sent as is instead of the envelope. */
        JsonObject body;

        Reply(int http, int code, String message, Object data, Object customData) {
            this.http = http;
            this.code = code;
            this.message = message;
            this.data = data;
            this.customData = customData;
        }

        public static Reply ok(String message, Object data, Object customData) {
            return new Reply(200, 200, message, data, customData);
        }

        public static Reply raw(JsonObject body) {
            Reply r = new Reply(200, 200, null, null, null);
            r.body = body;
            return r;
        }

        /** A business error: HTTP 200, code 500; the app shows the message. */
        public static Reply fail(String message) {
            return new Reply(200, 500, message, null, null);
        }
    }

    /** Thrown by a handler (or its helpers) to answer with the reply at once. */
    public static class Fail extends RuntimeException {
        final Reply reply;

        public Fail(Reply reply) {
            super(reply.message);
            this.reply = reply;
        }
    }

    static final Gson GSON = new Gson();

    /** What a seat whose validity has passed still reaches (besides the open routes): log-in, profile, renewal, help. */
    private static final String[] EXPIRED_MAY = {"/api/login/", "/api/warning/", "/api/user/", "/api/orders/", "/api/topUp/", "/api/afterSale/"};

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private HttpServer http;
    private ExecutorService pool;
    private ChatSocket chat;

    public CrmServer(File dataDir, File seed) throws IOException {
        store = new Store(dataDir, seed);
        Accounts.register(this);
        Home.register(this);
        MyArea.register(this);
        LegacyApi.register(this);
        Devices.register(this);
        Customers.register(this);
        Crm.register(this);
        Pools.register(this);
        Help.register(this);
        Visits.register(this);
        Dialing.register(this);
        Recognition.register(this);
        Blacklist.register(this);
        CompanySettings.register(this);
        Organization.register(this);
        CallRecordsAdmin.register(this);
        Punch.register(this);
        Staff.register(this);
        Enterprise.register(this);
    }

    /** A route that needs a valid token. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route callable without a token (login, licence check). */
    public void open(String path, Handler handler) {
        route(path, handler);
        open.add(path);
    }

    public CrmServer start(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "crmserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        chat = new ChatSocket(store, new InetSocketAddress(host, port == 0 ? 0 : port + 1)).listen();
        return this;
    }

    /** The base address to give the app's "server_base_url" setting. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    /** The chat WebSocket's address on the host that a request reached (the login's onlineServer). */
    String chatUrl(Req r) {
        return "ws://" + r.host.replaceFirst(":\\d+$", "") + ":" + chat.getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            chat.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, store);
            if (r.path.startsWith("/files/") && r.method.equals("GET")) {
                sendFile(ex, store.file(r.path.substring("/files/".length())));
                return;
            }
            Handler h = routes.get(r.path);
            Object out;
            if (h == null) {
                out = new Reply(404, 404, "接口不存在: " + r.path, null, null);
            } else if (r.user == null && !open.contains(r.path)) {
                out = new Reply(401, 401, "登录已失效，请重新登录", null, null);
            } else if (expired(r.user) && !open.contains(r.path) && java.util.Arrays.stream(EXPIRED_MAY).noneMatch(r.path::startsWith)) {
                out = new Reply(403, 403, "用户有效期不足", null, null);
            } else {
                try {
                    synchronized (store) {
                        out = h.handle(r);
                    }
                } catch (Fail f) {
                    out = f.reply;
                }
            }
            send(ex, out instanceof Reply ? (Reply) out : Reply.ok("操作成功", out, null));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, new Reply(500, 500, String.valueOf(e), null, null));
        } finally {
            ex.close();
        }
    }

    /** Whether the user's seat validity ("yyyy-MM-dd HH:mm:ss", none for agents and admins) has passed. */
    private static boolean expired(JsonObject user) {
        String until = user == null || !user.has("invalidateDate") ? "" : user.get("invalidateDate").getAsString();
        return !until.isEmpty() && until.compareTo(Store.now()) < 0;
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        JsonObject env = reply.body;
        if (env == null) {
            env = new JsonObject();
            env.addProperty("code", reply.code);
            env.addProperty("status", reply.code);
            env.addProperty("success", reply.code == 200);
            env.addProperty("message", reply.message);
            env.addProperty("msg", reply.message);
            env.add("data", GSON.toJsonTree(reply.data));
            env.add("customData", GSON.toJsonTree(reply.customData));
        }
        byte[] bytes = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.http, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void sendFile(HttpExchange ex, File f) throws IOException {
        if (f == null || !f.isFile()) {
            send(ex, new Reply(404, 404, "文件不存在", null, null));
            return;
        }
        String type = Files.probeContentType(f.toPath());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, f.length());
        try (OutputStream os = ex.getResponseBody()) {
            Files.copy(f.toPath(), os);
        }
    }

    /** One request: its parameters from every place the app puts them, its uploads, and its user. */
    public static class Req {
        public final String method, path, host;
        public final Headers headers;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<Upload> uploads = new ArrayList<>();
        /** The JSON body as sent, when there is one. */
        public JsonObject json;
        public final String token;
        /** The token's user, null without a valid token. */
        public final JsonObject user;

        Req(HttpExchange ex, Store store) throws IOException {
            method = ex.getRequestMethod();
            headers = ex.getRequestHeaders();
            host = headers.getFirst("Host");
            String p = ex.getRequestURI().getRawPath().trim();
            p = URLDecoder.decode(p, "UTF-8").trim();
            if (!p.startsWith("/")) p = "/" + p;
            if (p.startsWith("/server/")) p = p.substring("/server".length());
            path = p.replaceAll("/{2,}", "/");
            form(ex.getRequestURI().getRawQuery());
            java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
            byte[] body = buf.toByteArray();
            String type = headers.getFirst("Content-Type") == null ? "" : headers.getFirst("Content-Type");
            if (type.startsWith("multipart/")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (type.contains("json") || (body.length > 0 && body[0] == '{')) {
                json(new String(body, StandardCharsets.UTF_8));
            } else {
                form(new String(body, StandardCharsets.UTF_8));
            }
            String auth = headers.getFirst("Authorization");
            String t = auth != null && !auth.trim().isEmpty() ? auth.trim().replaceFirst("(?i)^Bearer\\s*", "")
                    : headers.getFirst("token") != null && !headers.getFirst("token").isEmpty() ? headers.getFirst("token")
                    : params.getOrDefault("token", "");
            token = t;
            user = store.userByToken(t);
        }

        /** A parameter as text, "" when absent. */
        public String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        /** The address this request reached, for the absolute URLs the app needs. */
        public String base() {
            return "http://" + host;
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i <= 0) continue;
                params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        private void json(String s) {
            if (s.trim().isEmpty()) return;
            JsonElement e = JsonParser.parseString(s);
            if (!e.isJsonObject()) return;
            json = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> m : json.entrySet()) {
                JsonElement v = m.getValue();
                if (!v.isJsonNull()) params.put(m.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, mark, 0);
            while (at >= 0) {
                int start = at + mark.length + 2;                       // past the boundary's CRLF
                int next = indexOf(body, mark, start);
                if (next < 0 || start >= body.length) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);   // less the CRLF
                String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    uploads.add(new Upload(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), value));
                } else {
                    String text = new String(value, StandardCharsets.UTF_8);
                    if (head.toLowerCase().contains("application/json") && text.startsWith("\"")) {
                        text = JsonParser.parseString(text).getAsString();
                    }
                    params.put(name, text);
                }
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    /** A file part of a multipart request. */
    public static class Upload {
        public final String field, filename;
        public final byte[] bytes;

        Upload(String field, String filename, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** README command: --data DIR [--seed FILE] [--host H] [--port N]. */
    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) a.put(args[i], args[i + 1]);
        File seed = new File(a.getOrDefault("--seed", "stubs/server/seed/seed.json"));
        CrmServer server = new CrmServer(new File(a.getOrDefault("--data", "target/server-data")), seed)
                .start(a.getOrDefault("--host", "127.0.0.1"), Integer.parseInt(a.getOrDefault("--port", "8080")));
        System.out.println("Replacement server at " + server.url() + " (data in " + server.store.dir + "); Ctrl-C stops it");
        Thread.currentThread().join();
    }
}
