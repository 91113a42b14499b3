/*
 * Stand-in for the app's backend server (the one ApiService talks to), which can't be had: a
 * small working replacement on 127.0.0.1 built on the JDK's com.sun.net.httpserver and Gson.
 * It keeps its state in memory, seeded from backend/seed.json on the class path (stations with
 * piles, guns and tariffs, car brands, cities, public and app settings, enums, one demo account
 * with a balance), and answers in the JSON that the app's BaseResult ({type, content, result}),
 * BaseResultList and BaseContentList read, with the field names of the app's beans.
 * SMS codes are generated and kept per phone and purpose, printed to the log instead of sent.
 * Login passwords come RSA-encrypted with the key pair this server makes and serves at
 * guest/common/publicKey, and are checked for real. Values the app encrypts with the fixed public
 * key in its own code can't be read without that key's private half, which only the real server
 * has: such values are opaque here and only checked as non-empty.
 * Paths under admin/ need the session (cookie) of a login; without one they answer HTTP 401 with
 * {"errorCode":"401"} as the app's BaseSubscriber reads it.
 * A handler that returns a byte[] answers with those bytes (a file) instead of JSON.
 * Each area adds its endpoints to the path -> handler map (see AccountApi.install); the helpers
 * that several areas share (lists of the data, paging, parameters, dates, answers, the shared pay
 * paths) are statics here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.crypto.Cipher;

public class Backend {

    /** Answers one request; the returned object is written as JSON (a byte[] as a PNG picture). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A session, kept under the SESSION cookie; cusId is set by login. */
    public static class Session {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public volatile Long cusId;
    }

    /** One request: its path (without the leading slash), query and form fields, and session. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final Session session;
        /** The raw body and its Content-Type (for multipart uploads). */
        public final byte[] body;
        public final String contentType;

        Request(String path, Map<String, String> params, Session session, byte[] body, String contentType) {
            this.path = path;
            this.params = params;
            this.session = session;
            this.body = body;
            this.contentType = contentType;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    public final Map<String, Handler> routes = new HashMap<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** The seed data, changed in place as requests store things. */
    public final JsonObject data;
    /** Last SMS code per purpose + ":" + phone ("?" when the number is unreadable). */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> lastSent = new ConcurrentHashMap<>();
    public final KeyPair keyPair;
    private final HttpServer server;

    private Backend(int port) throws Exception {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
        AccountApi.install(this);
        SecurityApi.install(this);
        ChargeApi.install(this);
        CardApi.install(this);
        OrderApi.install(this);
        SiteApi.install(this);
        StationApi.install(this);
        InvoiceApi.install(this);
        SubscribeApi.install(this);
        MoneyApi.install(this);
        ProfileApi.install(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a stand-in on 127.0.0.1 (port 0: a free one) and returns it. */
    public static Backend start(int port) throws Exception {
        return new Backend(port);
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }

    /** The address to store as the app's server address, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this phone for this purpose (the sms/send type), or null. */
    public String lastCode(String phone, String purpose) {
        return lastSent.get(purpose + ":" + phone);
    }

    /** Makes and keeps a new code, which replaces any older one for the same phone and purpose. */
    public String sendCode(String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        lastSent.put(purpose + ":" + phone, code);
        System.out.println("[backend] SMS code " + code + " (" + purpose + ") to "
                + ("?".equals(phone) ? "an encrypted number" : phone));
        return code;
    }

    /**
     * Checks and uses up the code last sent for this purpose to the phone, or to an unreadable
     * number. A captcha encrypted with the fixed key can't be read: it passes when a code is
     * pending and it is not empty.
     */
    public boolean takeCode(String phone, String purpose, String captcha) {
        if (captcha == null || captcha.isEmpty()) return false;
        for (String key : new String[]{purpose + ":" + phone, purpose + ":?"}) {
            String code = codes.get(key);
            if (code != null && (code.equals(captcha) || isOpaque(captcha))) {
                codes.remove(key);
                return true;
            }
        }
        return false;
    }

    /** True for a value encrypted with the app's fixed key: longer than any plain field. */
    public static boolean isOpaque(String value) {
        return value != null && value.length() > 64;
    }

    /** Decrypts a value that the app encrypted with this server's public key. */
    public String decrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static Map<String, Object> ok(Object result) {
        return answer("success", "操作成功", result);
    }

    public static Map<String, Object> fail(String content) {
        return answer("error", content, null);
    }

    /** A success that says this instead of the usual text. */
    public static Map<String, Object> success(String content) {
        return answer("success", content, null);
    }

    private static Map<String, Object> answer(String type, String content, Object result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("content", content);
        body.put("result", result);
        return body;
    }

    /**
     * Puts a handler on a path that several areas answer (the pay paths): requests that are mine
     * it answers, others go on to the handler put there before; with none, the refusal.
     */
    static void share(Backend b, String path, String refusal, Predicate<Request> mine, Handler handler) {
        final Handler before = b.routes.get(path);
        b.routes.put(path, r -> mine.test(r) ? handler.handle(r) : before != null ? before.handle(r) : fail(refusal));
    }

    /** WeChat pay parameters as the app reads them (a billing stand-in: nothing is ever paid). */
    static JsonObject weChatPay(String prepayId, String payOrderNo) {
        JsonObject param = new JsonObject();
        param.addProperty("appid", "stand-in");
        param.addProperty("partnerid", "stand-in");
        param.addProperty("prepayid", prepayId);
        param.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        param.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        param.addProperty("packageValue", "Sign=WXPay");
        param.addProperty("sign", "stand-in");
        param.addProperty("payOrderNo", payOrderNo);
        return param;
    }

    /** The data's top-level list under this key, made when missing. */
    static JsonArray list(Backend b, String key) {
        if (!b.data.has(key)) b.data.add(key, new JsonArray());
        return b.data.getAsJsonArray(key);
    }

    /** The entries of that list that belong to the account (by their cusId). */
    static List<JsonObject> mine(Backend b, String key, Long cusId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(b, key)) {
            JsonElement owner = e.getAsJsonObject().get("cusId");
            if (cusId != null && owner != null && !owner.isJsonNull() && owner.getAsLong() == cusId) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** The entry with this id, or null. */
    static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (o.get("id").getAsString().equals(id)) return o;
        return null;
    }

    /** The next free id of the list: one past the highest, at least first. */
    static long nextId(JsonArray list, long first) {
        long id = first;
        for (JsonElement e : list) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
        return id;
    }

    /** One page of rows by the request's pageNo (from 1) and pageSize (10), as BaseContentList's result. */
    static JsonObject page(List<? extends JsonElement> rows, Request r) {
        return page(rows, number(r.param("pageNo"), 1), number(r.param("pageSize"), 10));
    }

    /** One page of rows as BaseContentList's result: content, total, totalPages. */
    static JsonObject page(List<? extends JsonElement> rows, int no, int size) {
        size = Math.max(1, size);
        int from = (Math.max(1, no) - 1) * size;
        JsonArray content = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) content.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("total", rows.size());
        page.addProperty("totalPages", (rows.size() + size - 1) / size);
        return page;
    }

    /** A whole-number parameter; otherwise when it is missing or not a number. */
    static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** A field as text, or null when it is missing or null. */
    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /** A moment as the app's dates are written. */
    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] in = readAll(exchange.getRequestBody());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(in, StandardCharsets.UTF_8), params);
            }
            Session session = session(exchange);
            Handler handler = routes.get(path);
            if (path.startsWith("admin/") && session.cusId == null) {
                status = 401;
                Map<String, Object> lost = fail("登录已过期，请重新登录");
                lost.put("errorCode", "401");
                body = lost;
            } else if (handler == null) {
                status = 404;
                body = fail("no such path: " + path);
            } else {
                body = handler.handle(new Request(path, params, session, in, contentType));
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = fail(String.valueOf(e));
        }
        // a handler's byte[] is a file, sent as it is
        byte[] out = body instanceof byte[] ? (byte[]) body : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The request's session by its cookie; a new one (and its cookie) when it has none. */
    private Session session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && "SESSION".equals(pair[0]) && sessions.containsKey(pair[1])) {
                    return sessions.get(pair[1]);
                }
            }
        }
        Session session = new Session();
        sessions.put(session.id, session);
        exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + session.id + "; Path=/; HttpOnly");
        return session;
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
