// Stand-in of the app's HTTP API server (paths /fieldwork/api/teacher/<area>/<action>), for tests and manual runs:
// the JDK's HttpServer on a free loopback port, data kept in memory (loaded from seed.json at each start),
// answers {"code":0,"message":"","data":{...}}, code 1 with a message when refused, HTTP 401 on a bad token.
// Each app area has a class with a static register(ApiServer) that adds its paths; start() calls them.
package com.jalnezo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    public static final String PREFIX = "/fieldwork/api/teacher/";

    /** Answers a request: the envelope's data (a JsonObject; null = {}) or a Blob; throws Refused to refuse. */
    public interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** A raw answer (a picture, a file); null bytes answer 404. */
    public record Blob(String type, byte[] bytes) {}

    /** A refused request: code 1 and this message, which the app toasts. */
    public static final class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    /** A success answer whose message the app shows (code 0, this message, this data). */
    public record Done(String message, JsonObject data) {}

    private record Route(boolean open, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public final Store db;
    /** Files kept by name (uploads), served by FileApi under file/pic/ and file/download/. */
    public final Map<String, byte[]> files = new HashMap<>();
    final List<Path> temp = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool;

    private ApiServer() throws IOException {
        db = new Store();
        db.load("seed.json");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a fresh server (fresh seed) on a free port of 127.0.0.1. */
    public static ApiServer start() {
        try {
            ApiServer s = new ApiServer();
            AccountApi.register(s);
            CenterApi.register(s);
            FileApi.register(s);
            LiveApi.register(s);
            PositionApi.register(s);
            MessageApi.register(s);
            MineApi.register(s);
            StudentApi.register(s);
            ManageApi.register(s);
            ConversationApi.register(s);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        for (Path p : temp) {
            p.toFile().delete();
        }
    }

    /** Adds a path that needs a logged-in teacher ("teacher/changepasswd"; "file/pic/*" takes one more part). */
    public void on(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    /** Adds a public path (no token needed). */
    public void open(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    /** Full URL of a path of this server ("file/pic/a.png" → http://127.0.0.1:port/fieldwork/api/teacher/file/pic/a.png). */
    public String link(String path) {
        return address() + PREFIX + path;
    }

    /** URL of a stored picture name ("" stays "", a full URL stays as is). */
    public String picUrl(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : link("file/pic/" + name);
    }

    /** "Sends" a random 6-digit code by SMS: writes it to the log and keeps it for checkSms/lastSmsCode. */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        synchronized (sms) {
            sms.put(phone, code);
        }
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** True when code is the last one sent to phone; it is then used up. */
    public boolean checkSms(String phone, String code) {
        synchronized (sms) {
            boolean ok = !code.isEmpty() && code.equals(sms.get(phone));
            if (ok) {
                sms.remove(phone);
            }
            return ok;
        }
    }

    /** The last code sent to phone and not used yet, or null. */
    public String lastSmsCode(String phone) {
        synchronized (sms) {
            return sms.get(phone);
        }
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String sub = ex.getRequestURI().getPath();
            Route route = null;
            String rest = "";
            if (sub.startsWith(PREFIX)) {
                sub = sub.substring(PREFIX.length());
                route = routes.get(sub);
                for (int i = sub.lastIndexOf('/'); route == null && i > 0; i = sub.lastIndexOf('/', i - 1)) {
                    route = routes.get(sub.substring(0, i) + "/*");
                    rest = sub.substring(i + 1);
                }
            }
            if (route == null) {
                send(ex, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(this, ex, rest);
            int status = 200;
            Object out;
            synchronized (db) {
                JsonObject t = db.byId("teachers", r.get("teacher_id"));
                if (!route.open && (t == null || r.get("token").isEmpty() || !r.get("token").equals(Store.str(t, "token")))) {
                    status = 401;
                    out = envelope(401, "登录已失效，请重新登录", null);
                } else {
                    r.teacher = route.open ? null : t;
                    try {
                        out = route.handler.handle(r);
                        out = out instanceof Blob ? out : out instanceof Done d ? envelope(0, d.message(), d.data())
                                : envelope(0, "", (JsonObject) out);
                    } catch (Refused e) {
                        out = envelope(1, e.getMessage(), null);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        status = 500;
                        out = envelope(500, "服务器错误", null);
                    }
                }
            }
            System.out.println(r.method + " " + sub + " " + r.params.keySet() + " -> " + status
                    + (out instanceof JsonObject o ? " code " + o.get("code") + " " + o.get("message") : ""));
            if (out instanceof Blob b) {
                send(ex, b.bytes() == null ? 404 : status, b.type(), b.bytes() == null ? new byte[0] : b.bytes());
            } else {
                send(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject envelope(int code, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** Starts a server and prints its address; runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start();
        System.out.println("API server stand-in at " + s.address() + PREFIX);
        Thread.currentThread().join();
    }
}
