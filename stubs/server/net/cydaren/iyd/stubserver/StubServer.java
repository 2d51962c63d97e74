/*
 * Stand-in for the app's own backend, the server behind RestApi.URL.BASE_URL (and the push
 * register/unregister service), which cannot be had. The app reaches it through its own setting:
 * RestApi.getAbsoluteUrl prefers the "base_url" preference, so the tests and the start set
 * base_url to baseUrl() and no run calls the hosts written in RestApi.
 *
 * It runs inside the same JVM as the tests and the start: an HTTP server of the JDK
 * (com.sun.net.httpserver) on 127.0.0.1 and a free port. The endpoints are written from the app
 * code that sends each request and parses its reply, and work on an in-memory Store seeded from
 * data/seed.json beside this source tree; the pictures it serves are the small files in data/img.
 */
package net.cydaren.iyd.stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The stand-in server: start()/stop(), routing by path, request parsing (query string, form,
 * JSON and multipart bodies) and JSON replies. The endpoints themselves live in the *Api classes.
 */
public final class StubServer {

    /** One endpoint: computes its reply (a JsonObject, or a Raw for bytes) from the request. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A reply that is not JSON (pictures). */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static StubServer running;

    private final HttpServer http;
    private final String baseUrl;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(baseUrl);
        AccountApi.register(this);
        HomeApi.register(this);
        RaceApi.register(this);
        SearchApi.register(this);
        PhotoApi.register(this);
        OrderApi.register(this);
        MomentApi.register(this);
        MineApi.register(this);
        MoneyApi.register(this);
        CourseApi.register(this);
        MessageApi.register(this);
        StoryApi.register(this);
        TagApi.register(this);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        log("listening on " + baseUrl);
    }

    /** Starts the server once per JVM (class loader) and returns it; later calls return the same. */
    public static synchronized StubServer start() {
        if (running == null) {
            System.setProperty("java.awt.headless", "true"); // the captcha pictures are drawn off-screen
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        return running;
    }

    /** Stops the running server, if any. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** e.g. "http://127.0.0.1:41234": the value for the app's "base_url" preference. */
    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object reply;
        int code = 200;
        try {
            Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()),
                    ex.getRequestHeaders().getFirst("Access-Token"));
            Handler h = routes.get(path);
            synchronized (store) {
                if (path.startsWith("/img/") || path.startsWith("/oss/")) {
                    reply = store.file(path.substring(1));
                } else if (path.startsWith("/captcha/")) {
                    reply = store.captchaImage(path.substring(9).replace(".png", ""));
                } else if (h == null) {
                    code = 404;
                    reply = J.fail(-404, "no such endpoint: " + path);
                } else if (!store.tokenAccepted(req)) {
                    reply = J.fail(-103, "token失效");
                } else {
                    reply = h.handle(req);
                }
            }
            log(req.method + " " + path + " " + req.params.keySet() + " -> "
                    + (reply instanceof JsonObject ? ((JsonObject) reply).get("status") : code));
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            reply = J.fail(-500, String.valueOf(e));
        }
        if (reply == null) {
            code = 404;
            reply = J.fail(-404, "not found: " + path);
        }
        byte[] bytes;
        String type;
        if (reply instanceof Raw) {
            bytes = ((Raw) reply).bytes;
            type = ((Raw) reply).contentType;
        } else {
            bytes = new GsonBuilder().disableHtmlEscaping().create().toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toByteArray();
    }

    /** One request: its parameters from the query string and the body, and its uploaded files. */
    public static final class Req {
        final String method;
        final String path;
        final String token;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Req(String method, String path, String rawQuery, String contentType, byte[] body,
                String token) {
            this.method = method;
            this.path = path;
            this.token = token;
            addForm(rawQuery);
            String ct = contentType == null ? "" : contentType;
            if (ct.startsWith("multipart/")) {
                Multipart.parse(ct, body, this);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                } else {
                    addForm(text);
                }
            }
        }

        private void addForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s; // the app joins values unescaped; a stray '%' stays as it is
            }
        }

        /** The first of the named parameters that is present, else "". */
        public String s(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null) {
                    return v;
                }
            }
            return "";
        }

        public boolean has(String name) {
            String v = params.get(name);
            return v != null && !v.isEmpty() && !"null".equals(v);
        }

        public long l(String name, long def) {
            String v = params.get(name);
            if (v == null) {
                return def;
            }
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public long l(String name) {
            return l(name, 0);
        }

        public int i(String name, int def) {
            return (int) l(name, def);
        }

        /** The first uploaded file, or null. */
        public byte[] file() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }

        public String fileName() {
            return fileNames.isEmpty() ? "upload.jpg" : fileNames.values().iterator().next();
        }
    }

    /** Reads multipart/form-data: parts with a file name are files, the others are parameters. */
    static final class Multipart {
        static void parse(String contentType, byte[] body, Req req) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            String boundary = contentType.substring(b + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) {
                boundary = boundary.substring(0, semi);
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4;
                int dataEnd = next - 2; // CRLF before the delimiter
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (name != null) {
                    if (fileName != null) {
                        req.files.put(name, data);
                        req.fileNames.put(name, fileName);
                    } else {
                        req.params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String head, String name) {
            String key = " " + name + "=\"";
            int i = head.indexOf(key);
            if (i < 0) {
                key = ";" + name + "=\"";
                i = head.indexOf(key);
            }
            if (i < 0) {
                return null;
            }
            int end = head.indexOf('"', i + key.length());
            return end < 0 ? null : head.substring(i + key.length(), end);
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
