/*
 * Stand-in for the LeanCloud storage REST API and the recording upload server, plus the pronunciation
 * dictionary pages TranFragment reads: one HTTP server on loopback. Objects are kept in memory per class,
 * seeded from data/<class>.json ("{base}" in the seed becomes this server's address); uploads are kept in
 * memory and served back under /files/.
 * Run alone: java -cp <classes>:<gson jar> standin.StandInServer [port] [data folder]
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final long SEED_TIME = Instant.parse("2023-01-01T00:00:00Z").toEpochMilli();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final File dataDir;
    private final Map<String, List<JsonObject>> classes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject dic = new JsonObject();
    private HttpServer server;
    private String base;
    private int ids;

    public StandInServer() {
        this("stubs/standin/data");
    }

    public StandInServer(String dataDir) {
        this.dataDir = new File(dataDir);
    }

    /** Starts on 127.0.0.1 (port 0 = any free port), reloads the seed and returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        load();
        server.createContext("/", this::handle);
        server.start();
        return base;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return base;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 1 ? args[1] : "stubs/standin/data");
        System.out.println("StandInServer " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8686));
    }

    private void load() throws IOException {
        classes.clear();
        files.clear();
        ids = 0;
        File[] list = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (list == null) throw new FileNotFoundException(dataDir.getAbsolutePath());
        Arrays.sort(list);
        for (File f : list) {
            String name = f.getName().substring(0, f.getName().length() - 5);
            JsonElement seed = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), UTF_8).replace("{base}", base));
            if (name.equals("voicedic")) {
                dic = seed.getAsJsonObject();
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                // seed rows without dates are one hour apart in file order
                if (!o.has("objectId")) o.addProperty("objectId", newId());
                if (!o.has("createdAt")) o.addProperty("createdAt", ISO.format(Instant.ofEpochMilli(SEED_TIME + rows.size() * 3600000L)));
                if (!o.has("updatedAt")) o.add("updatedAt", o.get("createdAt"));
                rows.add(o);
            }
            classes.put(name, rows);
        }
    }

    private String newId() {
        return String.format("6a%022x", ++ids);
    }

    /**
     * No request header is checked for an app id or key, so every request is served, whereas
     * LeanCloud's REST API rejects a request that lacks valid X-LC-Id and X-LC-Key headers.
     */
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        byte[] in = ex.getRequestBody().readAllBytes(), out;
        int code = 200;
        String type = "application/json; charset=utf-8";
        try {
            synchronized (this) {
                if (path.startsWith("/1.1/classes/")) {
                    String[] p = path.substring(13).split("/");
                    if (p.length == 1 && method.equals("POST")) code = 201;
                    out = storage(method, p, q, in).toString().getBytes(UTF_8);
                } else if (path.startsWith("/files/") && method.equals("GET")) {
                    String name = path.substring(7);
                    out = files.containsKey(name) ? files.get(name) : placeholder(name);
                    type = isImage(name) ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
                } else if (path.startsWith("/common/") && method.equals("POST")) {
                    out = upload(ex.getRequestHeaders().getFirst("Content-Type"), in).getBytes(UTF_8);
                } else if (path.startsWith("/m/")) {
                    out = dicPage(q.getOrDefault("text", ""), q.getOrDefault("tag", "")).getBytes(UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    throw new NoSuchElementException();
                }
            }
        } catch (NoSuchElementException e) {
            code = 404;
            out = "{\"code\":101,\"error\":\"Object not found.\"}".getBytes(UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            JsonObject err = new JsonObject();
            err.addProperty("code", 1);
            err.addProperty("error", String.valueOf(e));
            out = err.toString().getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    // ---- LeanCloud storage: /1.1/classes/<class>[/<objectId>] ----

    private JsonElement storage(String method, String[] p, Map<String, String> q, byte[] in) {
        List<JsonObject> rows = classes.computeIfAbsent(p[0], k -> new ArrayList<>());
        String now = ISO.format(Instant.now());
        if (p.length == 1 && method.equals("GET")) return find(rows, q);
        if (p.length == 1 && method.equals("POST")) {
            JsonObject o = new JsonObject();
            o.addProperty("objectId", newId());
            apply(o, JsonParser.parseString(new String(in, UTF_8)).getAsJsonObject());
            o.addProperty("createdAt", now);
            o.addProperty("updatedAt", now);
            rows.add(o);
            // The reply is the whole new object, whereas LeanCloud by default answers a create
            // with only its objectId and createdAt.
            return o;
        }
        JsonObject o = rows.stream().filter(r -> p[1].equals(r.get("objectId").getAsString())).findFirst().orElseThrow();
        switch (method) {
            case "GET":
                return o;
            case "PUT":
                apply(o, JsonParser.parseString(new String(in, UTF_8)).getAsJsonObject());
                o.addProperty("updatedAt", now);
                return o;
            case "DELETE":
                rows.remove(o);
                return new JsonObject();
        }
        throw new IllegalArgumentException(method);
    }

    private JsonObject find(List<JsonObject> rows, Map<String, String> q) {
        // Only where, order, skip, limit and count are read. LeanCloud also honours keys (to
        // choose the returned fields) and include (to embed pointed-to objects), which are ignored
        // here.
        JsonObject where = q.containsKey("where") ? JsonParser.parseString(q.get("where")).getAsJsonObject() : new JsonObject();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : rows) if (matches(r, where)) hits.add(r);
        if (q.containsKey("order")) {
            Comparator<JsonObject> c = (a, b) -> 0;
            for (String k : q.get("order").split(",")) {
                String f = k.replace("-", "");
                Comparator<JsonObject> one = (a, b) -> compare(a.get(f), b.get(f));
                c = c.thenComparing(k.startsWith("-") ? one.reversed() : one);
            }
            hits.sort(c);
        }
        // The limit is used as given, so a query asking for more than 1000 rows gets all matching
        // rows here, whereas LeanCloud returns at most 1000 per query.
        int skip = Integer.parseInt(q.getOrDefault("skip", "0")), limit = Integer.parseInt(q.getOrDefault("limit", "100"));
        JsonArray results = new JsonArray();
        for (int i = skip; i < hits.size() && i < skip + limit; i++) results.add(hits.get(i));
        JsonObject res = new JsonObject();
        res.add("results", results);
        if ("1".equals(q.get("count"))) res.addProperty("count", hits.size());
        return res;
    }

    private boolean matches(JsonObject row, JsonObject where) {
        for (Map.Entry<String, JsonElement> c : where.entrySet()) if (!test(row.get(c.getKey()), c.getValue())) return false;
        return true;
    }

    // one field condition: a plain value (equality) or an object of $ operators
    private boolean test(JsonElement v, JsonElement cond) {
        if (!cond.isJsonObject() || !cond.getAsJsonObject().keySet().stream().allMatch(k -> k.startsWith("$"))) return same(v, cond);
        JsonObject ops = cond.getAsJsonObject();
        for (Map.Entry<String, JsonElement> op : ops.entrySet()) {
            JsonElement a = op.getValue();
            boolean ok;
            switch (op.getKey()) {
                case "$in": ok = inArray(a.getAsJsonArray(), v); break;
                case "$nin": ok = !inArray(a.getAsJsonArray(), v); break;
                case "$regex": ok = v != null && v.isJsonPrimitive() && Pattern.compile(a.getAsString()).matcher(v.getAsString()).find(); break;
                // Any operator other than $in, $nin and $regex fails here with a 400 reply. This
                // includes $ne, $gt, $lt, $gte, $lte, $exists and the $options that may go beside
                // $regex, all of which LeanCloud supports.
                default: throw new IllegalArgumentException("unsupported operator " + op.getKey());
            }
            if (!ok) return false;
        }
        return true;
    }

    // equality; an array field matches a value it contains
    private static boolean same(JsonElement v, JsonElement a) {
        return v != null && (v.equals(a) || v.isJsonArray() && v.getAsJsonArray().contains(a));
    }

    private static boolean inArray(JsonArray arr, JsonElement v) {
        for (JsonElement a : arr) if (same(v, a)) return true;
        return false;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull()) return b == null || b.isJsonNull() ? 0 : -1;
        if (b == null || b.isJsonNull()) return 1;
        if (a.isJsonPrimitive() && b.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber())
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        return (a.isJsonPrimitive() ? a.getAsString() : a.toString()).compareTo(b.isJsonPrimitive() ? b.getAsString() : b.toString());
    }

    private void apply(JsonObject o, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String k = e.getKey();
            if (!k.equals("objectId") && !k.equals("createdAt") && !k.equals("updatedAt")) applyOne(o, k, e.getValue());
        }
    }

    // a field value, or {"__op": "Increment", "amount": n} as the SDK sends for increment
    private void applyOne(JsonObject o, String k, JsonElement v) {
        if (!v.isJsonObject() || !v.getAsJsonObject().has("__op")) {
            o.add(k, v);
            return;
        }
        JsonObject op = v.getAsJsonObject();
        // Only Increment is applied. Other LeanCloud operations such as Delete, Add, AddUnique and
        // Remove fail here with a 400 reply, whereas LeanCloud applies them.
        if (!op.get("__op").getAsString().equals("Increment")) throw new IllegalArgumentException("unsupported op " + op.get("__op"));
        double n = (o.has(k) ? o.get(k).getAsDouble() : 0) + op.get("amount").getAsDouble();
        if (n == Math.rint(n)) o.addProperty(k, (long) n);
        else o.addProperty(k, n);
    }

    // ---- recording upload: POST <base>/common/... multipart, the file part is kept ----

    private String upload(String contentType, byte[] in) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(in, ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) continue;
            String name = files.size() + 1 + "_" + m.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1));
            JsonObject res = new JsonObject();
            res.addProperty("url", base + "/files/" + name);
            return res.toString();
        }
        throw new IllegalArgumentException("no file part");
    }

    // image names (also those without an extension, as WsChildAdapter loads) get a 1x1 PNG
    private static boolean isImage(String name) {
        return name.matches(".*\\.(png|jpe?g|gif|webp)$") || !name.contains(".");
    }

    private static byte[] placeholder(String name) {
        if (isImage(name)) return PNG;
        // 0.1 s of silence, 8 kHz 16-bit mono WAV
        ByteBuffer b = ByteBuffer.allocate(44 + 1600).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(ISO_8859_1)).putInt(36 + 1600).put("WAVEfmt ".getBytes(ISO_8859_1))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(ISO_8859_1)).putInt(1600);
        return b.array();
    }

    // ---- dictionary page: <ul><li>字【reading】<audio src=...></audio></li>... for each known character ----

    private String dicPage(String text, String tag) {
        StringBuilder sb = new StringBuilder("<html><body><ul>");
        JsonObject words = dic.has(tag) ? dic.getAsJsonObject(tag) : new JsonObject();
        text.codePoints().mapToObj(Character::toString).forEach(c -> {
            if (words.has(c)) for (JsonElement r : words.getAsJsonArray(c))
                sb.append("<li>").append(c).append("【").append(r.getAsString()).append("】<audio src=\"")
                        .append(base).append("/files/dic_").append(r.getAsString()).append(".wav\"></audio></li>");
        });
        return sb.append("</ul></body></html>").toString();
    }
}
