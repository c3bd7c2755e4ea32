/*
 * Stand-in for the app's backend server, which can't be had: one loopback HTTP server that the app
 * reaches through the JVM proxy settings (http.proxyHost/http.proxyPort). It answers by host and
 * path: the main JSON API (main.service.example), the GD server (203.0.113.10:10099), and GET
 * of pages/images/uploads on the file hosts. All answers are computed from the in-memory state,
 * loaded from data.json, and every write changes that state. It also plays the SMS gateway.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class StandInServer {

    public static final String MAIN = "main.service.example";
    public static final String GD = "203.0.113.10:10099";
    /** An SMS code stays usable this long after it was sent. */
    static final long SMS_VALID_MS = 10 * 60 * 1000L;

    /** One endpoint: gets the parsed request, returns the JSON answer (code/msg envelope). */
    public interface Handler {
        JsonObject handle(Req r);
    }

    /** An uploaded file part. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** A parsed request: text fields and file parts (several may share a name), caller's session. */
    public class Req {
        public final String host;
        public final String path;
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final Map<String, List<Upload>> files = new LinkedHashMap<>();
        /** The logged-in user of the session cookie, or null. */
        public JsonObject user;
        String newSession;

        Req(String host, String path) {
            this.host = host;
            this.path = path;
        }

        /** First value of a text field, null when absent. */
        public String get(String name) {
            List<String> v = fields.get(name);
            return v == null ? null : v.get(0);
        }

        /** Trimmed value, "" when absent. */
        public String str(String name) {
            String v = get(name);
            return v == null ? "" : v.trim();
        }

        public List<Upload> files(String name) {
            List<Upload> v = files.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        /** Opens a session for the user; the answer carries its cookie. */
        public void login(JsonObject u) {
            newSession = UUID.randomUUID().toString().replace("-", "");
            String[] t = userTables.get(host);
            obj(t[0]).addProperty(newSession, s(u, t[2]));
            user = u;
        }
    }

    private static class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    /** Everything the server knows; the layout is that of data.json. */
    final JsonObject state;
    /** Stored files by relative path: the static tree of files/ plus uploads. */
    final Map<String, byte[]> fileStore = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    /** Per host: its sessions object, its users array and the user field a session keeps. */
    private final Map<String, String[]> userTables = new HashMap<>();
    private HttpServer http;

    StandInServer(File dir) throws IOException {
        try (Reader in = Files.newBufferedReader(new File(dir, "data.json").toPath(), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(in).getAsJsonObject();
        }
        Path root = new File(dir, "files").toPath();
        if (Files.isDirectory(root)) {
            try (Stream<Path> all = Files.walk(root)) {
                for (Path p : (Iterable<Path>) all.filter(Files::isRegularFile)::iterator) {
                    fileStore.put(root.relativize(p).toString().replace(File.separatorChar, '/'), Files.readAllBytes(p));
                }
            }
        }
        users(MAIN, "sessions", "users", "user_cd");
        AccountApi.install(this);
        GdApi.install(this);
        PublicApi.install(this);
        SupplierApi.install(this);
        PurchaserApi.install(this);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the state of stubs/server (or -Dstubserver.dir). */
    public static StandInServer start(int port) throws IOException {
        return start(port, new File(System.getProperty("stubserver.dir", "stubs/server")));
    }

    public static StandInServer start(int port, File dir) throws IOException {
        StandInServer s = new StandInServer(dir);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "sent" to this phone number, or null. */
    public synchronized String smsCode(String phone) {
        JsonObject sms = obj("sms").getAsJsonObject(phone);
        return sms == null ? null : s(sms, "code");
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.getPort());
    }

    /** Where the host keeps its sessions (state object) and users (state array, key field). */
    public void users(String host, String sessions, String list, String keyField) {
        userTables.put(host, new String[]{sessions, list, keyField});
    }

    /** Declares a POST endpoint; host is MAIN or GD, path has no leading slash. */
    public void post(String host, String path, boolean needsLogin, Handler h) {
        routes.put(host + "/" + path, new Route(needsLogin, h));
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null
                    ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
                    : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            host = host.toLowerCase().replaceFirst(":80$", "");
            String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] file;
                synchronized (this) {
                    file = fileStore.containsKey(path) ? fileStore.get(path) : PublicApi.webPage(this, path, uri.getQuery());
                }
                if (file == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", ("no file " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path, file), file);
                }
                return;
            }
            Route route = routes.get(host + "/" + path);
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain; charset=UTF-8", ("no endpoint " + host + "/" + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer;
            Req r = new Req(host, path);
            synchronized (this) {
                parseBody(r, ex.getRequestHeaders().getFirst("Content-Type"), body);
                r.user = sessionUser(host, ex.getRequestHeaders().get("Cookie"));
                answer = route.needsLogin && r.user == null ? reply("2", "登录超时，请重新登录") : route.handler.handle(r);
            }
            if (r.newSession != null) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.newSession + "; Path=/");
            }
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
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

    private static String contentType(String path, byte[] bytes) {
        if (bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N') {
            return "image/png";
        }
        String p = path.toLowerCase();
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".html") || p.endsWith(".htm") || p.endsWith(".jsp")) {
            return "text/html; charset=UTF-8";
        }
        return "application/octet-stream";
    }

    private JsonObject sessionUser(String host, List<String> cookieHeaders) {
        String[] t = userTables.get(host);
        if (cookieHeaders == null || t == null) {
            return null;
        }
        for (String header : cookieHeaders) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && "JSESSIONID".equals(kv[0]) && obj(t[0]).has(kv[1])) {
                    return find(t[1], t[2], obj(t[0]).get(kv[1]).getAsString());
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- bodies

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private static void parseBody(Req r, String contentType, byte[] body) {
        if (contentType == null || body.length == 0) {
            return;
        }
        Matcher b = BOUNDARY.matcher(contentType);
        if (contentType.toLowerCase().startsWith("multipart/form-data") && b.find()) {
            parseMultipart(r, body, b.group(1));
            return;
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            add(r.fields, decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text parts become fields, parts with a filename become uploads. */
    private static void parseMultipart(Req r, byte[] body, String boundary) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return;
        }
        pos += first.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int start = pos + 2;
            int headers = indexOf(body, headEnd, start);
            int end = indexOf(body, delim, start);
            if (headers < 0 || end < 0) {
                return;
            }
            String head = new String(body, start, headers - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headers + headEnd.length, end);
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new Upload(file.group(1), content));
                } else {
                    add(r.fields, name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = end + delim.length;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void add(Map<String, List<String>> m, String k, String v) {
        m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    // ---------------------------------------------------------------- state helpers for the APIs

    /** {"code":code,"msg":msg}; endpoints add their fields to it. */
    public static JsonObject reply(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** A top-level array of the state (created empty if missing). */
    public JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** A top-level object of the state (created empty if missing). */
    public JsonObject obj(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonObject());
        }
        return state.getAsJsonObject(name);
    }

    /** First row of a state array whose field equals value, or null. */
    public JsonObject find(String listName, String field, String value) {
        for (JsonElement e : list(listName)) {
            if (value != null && value.equals(s(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A string field of a row, "" when absent or null. */
    public static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Next number of a counter kept in state.seq. */
    public long nextId(String kind) {
        JsonObject seq = obj("seq");
        long n = (seq.has(kind) ? seq.get(kind).getAsLong() : 0) + 1;
        seq.addProperty(kind, n);
        return n;
    }

    /** Current time as yyyy-MM-dd HH:mm:ss, China time. */
    public static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date());
    }

    /** Stores an upload under dir/, returns its relative path (no leading slash) as served on the file hosts. */
    public String saveUpload(String dir, Upload u) {
        String name = u.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = dir + "/" + nextId("file") + "_" + name;
        fileStore.put(path, u.bytes);
        return path;
    }

    /** "Sends" a new code to the phone: it is kept in state.sms. */
    public String sendSms(String phone, String deviceId) {
        JsonObject sms = new JsonObject();
        sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        sms.addProperty("deviceId", deviceId);
        sms.addProperty("sent_at", System.currentTimeMillis());
        sms.addProperty("used", false);
        obj("sms").add(phone, sms);
        return s(sms, "code");
    }

    /** True when code is the phone's last code, unused and not expired. */
    public boolean smsValid(String phone, String code) {
        JsonObject sms = obj("sms").getAsJsonObject(phone);
        return sms != null && !code.isEmpty() && code.equals(s(sms, "code")) && !sms.get("used").getAsBoolean()
                && System.currentTimeMillis() - sms.get("sent_at").getAsLong() < SMS_VALID_MS;
    }

    /** Marks the phone's code as used. */
    public void smsUse(String phone) {
        obj("sms").getAsJsonObject(phone).addProperty("used", true);
    }
}
