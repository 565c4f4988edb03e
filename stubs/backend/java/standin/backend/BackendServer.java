/*
 * Stand-in for the app's backend (its API hosts are not reachable from here). A small local HTTP
 * server that answers both of the app's network layers, the streaming API (Retrofit, paths
 * "streaming/<call>/v1/android", result code 1) and the store API (Volley, the HRUrlConstant
 * paths, result code "1"), plus the files and the few web pages the app opens. Every answer is
 * computed from the seed catalogue in stubs/backend/catalog.json and from what each user (the
 * sonySelectId of the request) has done: favourites, playlists, comments, messages, coupons and
 * orders. Billing is not rebuilt: orders stay unpaid unless a test marks one paid (markPaid).
 * Audio files are short tones that the server makes itself; pictures are the app's placeholder art.
 *
 * Run: java standin.backend.BackendServer [port]   (default 18080, on 127.0.0.1)
 */
package standin.backend;

import com.google.gson.Gson;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {
    static final int DEFAULT_PORT = 18080;

    final Catalog catalog;
    final State state = new State();
    final StreamingApi streaming;
    final StoreApi store;
    final Pages pages;
    final FileRoutes files;
    private final HttpServer server;
    private final AtomicInteger inFlight = new AtomicInteger();
    final String host;

    public BackendServer(int port, File root) throws IOException {
        host = "http://127.0.0.1:" + port + "/";
        catalog = new Catalog(new File(root, "stubs/backend/catalog.json"), host);
        streaming = new StreamingApi(this);
        store = new StoreApi(this);
        pages = new Pages(this);
        files = new FileRoutes(this);
        for (JsonObject user : catalog.data.users) {
            state.register(str(user, "phone"), str(user, "password"), str(user, "name"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests being answered now. Tests only. */
    public int inFlight() {
        return inFlight.get();
    }

    /** Marks an order (membership or store) paid, as the payment provider would. Tests only. */
    public void markPaid(String orderId) {
        state.markPaid(orderId, catalog);
    }

    /** The newest order of the user (store orders when membership is false). Tests only. */
    public String latestOrder(String userId, boolean membership) {
        synchronized (state) {
            String latest = null;
            for (State.Order order : state.orders.values()) {
                if (order.userId.equals(userId) && order.membership == membership) {
                    latest = order.id;
                }
            }
            return latest;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = new BackendServer(port, new File("."));
        server.start();
        System.out.println("Stand-in backend on " + server.host);
    }

    /** A request: its path without doubled or trailing slashes, its query and its JSON body. */
    static class Req {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        byte[] raw;
        JsonObject header = new JsonObject();
        JsonObject content = new JsonObject();
        String contentType;

        String user() {
            String id = str(header, "sonySelectId");
            if (id == null || id.isEmpty() || "null".equals(id)) {
                id = str(content, "sonySelectId");
            }
            return id == null || id.isEmpty() || "null".equals(id) ? null : id;
        }

        String param(String name) {
            String value = str(content, name);
            return value != null ? value : query.get(name);
        }

        int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static String str(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        return element == null || element.isJsonNull() ? null : element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            Req req = new Req();
            req.method = exchange.getRequestMethod();
            // The store layer's URLs hold "//" after the host, which URI parsing would take
            // for an authority: the request target is split by hand.
            String target = exchange.getRequestURI().toString();
            int mark = target.indexOf('?');
            String path = (mark < 0 ? target : target.substring(0, mark)).replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            req.path = URLDecoder.decode(path, "UTF-8");
            String rawQuery = mark < 0 ? null : target.substring(mark + 1);
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        req.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            req.raw = readAll(exchange.getRequestBody());
            req.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (req.raw.length > 0 && req.contentType != null && req.contentType.contains("json")) {
                JsonElement body = JsonParser.parseString(new String(req.raw, StandardCharsets.UTF_8));
                if (body.isJsonObject()) {
                    JsonObject object = body.getAsJsonObject();
                    req.header = object.has("header") && object.get("header").isJsonObject() ? object.getAsJsonObject("header") : new JsonObject();
                    req.content = object.has("content") && object.get("content").isJsonObject() ? object.getAsJsonObject("content") : new JsonObject();
                }
            }
            route(exchange, req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
            inFlight.decrementAndGet();
        }
    }

    private void route(HttpExchange exchange, Req req) throws IOException {
        String path = req.path.replaceFirst("^/\\d{12}/[0-9a-f]{32}/", "/");
        if (path.startsWith("/files/") && files.serve(exchange, path)) {
            return;
        }
        if (path.equals("/user/getImageAuthCode") || path.equals("/user/refreshImageAuthCode")) {
            files.serveCaptcha(exchange);
            return;
        }
        if (path.equals("/app/img/hi_res_app_icon.png")) {
            send(exchange, 200, "image/png", FileRoutes.picture(path.hashCode()));
            return;
        }
        JsonElement streamingAnswer = streaming.answer(req);
        if (streamingAnswer != null) {
            sendJson(exchange, streamingAnswer);
            return;
        }
        JsonElement storeAnswer = store.answer(req);
        if (storeAnswer != null) {
            sendJson(exchange, storeAnswer);
            return;
        }
        JsonElement pageAnswer = pages.json(req);
        if (pageAnswer != null) {
            sendJson(exchange, pageAnswer);
            return;
        }
        String page = pages.answer(req);
        if (page != null) {
            send(exchange, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
    }

    static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=UTF-8", new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String fileName;
        byte[] data;
    }

    /** The parts of a multipart/form-data request, by name. */
    static Map<String, Part> multipart(Req req) {
        Map<String, Part> parts = new LinkedHashMap<>();
        if (req.contentType == null || !req.contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = req.contentType.substring(req.contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        String body = new String(req.raw, StandardCharsets.ISO_8859_1);
        for (String chunk : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = chunk.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String data = chunk.substring(split + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            Part part = new Part();
            part.fileName = fileName.find() ? fileName.group(1) : null;
            part.data = data.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name.group(1), part);
        }
        return parts;
    }

    /** The streaming envelope: result code 1 for success. */
    static JsonObject okA(JsonElement content) {
        return envelopeA(1, "success", content == null ? new JsonObject() : content);
    }

    static JsonObject envelopeA(int code, String msg, JsonElement content) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        JsonObject envelope = new JsonObject();
        envelope.add("result", result);
        envelope.addProperty("contentEncryption", false);
        envelope.add("content", content);
        return envelope;
    }

    /** The store envelope: result code "1" for success. */
    static JsonObject okB(JsonElement content) {
        return envelopeB("1", "success", content == null ? new JsonObject() : content);
    }

    static JsonObject envelopeB(String code, String msg, JsonElement content) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        JsonObject envelope = new JsonObject();
        envelope.add("result", result);
        envelope.add("content", content == null ? new JsonObject() : content);
        return envelope;
    }

    static JsonArray array(Iterable<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) {
            array.add(element);
        }
        return array;
    }
}
