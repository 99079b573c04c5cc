// Stand-in for the com.sylara.zq app's backend server, for local runs and tests.
// Plain JDK HttpServer + Gson; all state lives in memory (a fresh server = fresh state).
package com.sylara.zq.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry points: {@link #start(int)} (port 0 = any free port) returns a running server with
 * {@link #port()}, {@link #stop()}, {@link #store()} and {@link #lastSmsCode(String)}; {@link #main}
 * starts one by hand (port from -Dzq.port, else the first argument, else 8084).
 */
public final class StandInServer {
    public static final String AES_KEY = "sylaraZqAesKey16";
    public static final String AES_IV = "sylaraZqAesIv016";

    /** One endpoint: returns the JSON envelope; may throw {@link Req.Fail} for a refusal. */
    public interface Route { JsonObject handle(Req r); }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newSingleThreadExecutor();
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private StandInServer(int port, Store store) throws IOException {
        this.store = store;
        AccountRoutes.register(routes, store);
        GoodsRoutes.register(routes, store);
        MineRoutes.register(routes, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool); // one thread: requests run one at a time, so the state needs no locks
        http.start();
    }

    public static StandInServer start(int port) throws IOException { return start(port, null); }

    public static StandInServer start(int port, Path dataFile) throws IOException {
        return new StandInServer(port, new Store(dataFile != null ? dataFile : Store.findDataFile()));
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port(); }
    public Store store() { return store; }
    /** The last SMS code issued to this phone (any purpose), or null. */
    public String lastSmsCode(String phone) { return store.lastSmsCode(phone); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Gives the next request to this endpoint this reply; later ones are answered as before. */
    public void answerOnce(String path, String reply) {
        Route route = routes.get(path);
        routes.put(path, r -> { routes.put(path, route); return JsonParser.parseString(reply).getAsJsonObject(); });
    }

    public static void main(String[] args) throws IOException {
        String p = System.getProperty("zq.port");
        if (p == null || p.isBlank()) p = args.length > 0 ? args[0] : "8084";
        StandInServer s = start(Integer.parseInt(p.trim()));
        System.out.println("[zq stand-in] listening on " + s.baseUrl() + "  data: " + s.store.dataFile);
        s.store.printSeed();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host);
            if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) { serveGet(ex, path, base); return; }
            byte[] body = ex.getRequestBody().readAllBytes();
            Req req = parse(ex, path, body, base);
            Route route = routes.get(path);
            JsonObject out;
            if (route == null) out = Req.err("404", "接口不存在: " + path);
            else {
                try { out = route.handle(req); }
                catch (Req.Fail f) { out = Req.err(f.code, f.getMessage()); }
                catch (RuntimeException e) { e.printStackTrace(); out = Req.err("500", "服务器错误: " + e); }
            }
            String json = out.toString().replace("{base}", base);
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveGet(HttpExchange ex, String path, String base) throws IOException {
        if (path.equals("/userAgreement") || path.equals("/privacyPolicy")) {
            boolean ua = path.equals("/userAgreement");
            String title = ua ? "省钱券用户协议" : "省钱券隐私政策";
            String text = ua
                    ? "<p>欢迎使用省钱券。注册即表示您同意遵守本协议：请如实填写手机号，妥善保管账号和密码；通过分享获得的佣金以平台结算为准；严禁刷单等违规行为。</p>"
                    : "<p>我们仅收集提供服务所必需的信息：手机号（登录与找回密码）、订单号（计算佣金）、头像与昵称（个人资料）。我们不会向第三方出售您的个人信息。</p>";
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + text
                    + "<p style=\"color:#888\">（本地替身服务器页面）</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/")) {
            Req.Upload f = store.files.get(path.substring(7));
            if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, f.contentType(), f.bytes());
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", image(path.substring(5)));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { if (!head) os.write(bytes); }
    }

    /** A placeholder picture: a flat colour picked from the name, with a lighter band. */
    private synchronized byte[] image(String name) throws IOException {
        byte[] cached = images.get(name);
        if (cached != null) return cached;
        System.setProperty("java.awt.headless", "true");
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((h & 0xffff) / 65535f, 0.45f, 0.9f);
        g.setColor(c);
        g.fillRect(0, 0, 240, 240);
        g.setColor(c.brighter());
        g.fillRect(0, 150 + (h >>> 16) % 40, 240, 50);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(name, out.toByteArray());
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- request decoding

    private static Req parse(HttpExchange ex, String path, byte[] body, String base) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        Req r = new Req(path, base);
        if (type.startsWith("multipart/")) {
            Req.Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body, r.form, r.files);
            return r;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String value = "";
        if (text.startsWith("{")) {
            try {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                if (o.has("param") && o.get("param").isJsonObject()) { r.p = o.getAsJsonObject("param"); return r; }
                value = o.has("param") && !o.get("param").isJsonNull() ? o.get("param").getAsString() : "";
            } catch (RuntimeException e) { value = ""; }
        }
        String plain = decrypt(value);
        String candidate = plain != null ? plain.trim() : value.trim();
        if (candidate.startsWith("{")) {
            try { r.p = JsonParser.parseString(candidate).getAsJsonObject(); return r; } catch (RuntimeException ignored) { }
        }
        r.literal = candidate;
        return r;
    }

    /** AES/CBC/PKCS5 + Base64 as the app sends it; null when the value is not such a ciphertext. */
    public static String decrypt(String value) {
        if (value == null || value.length() < 16) return null;
        try {
            byte[] raw = Base64.getMimeDecoder().decode(value);
            if (raw.length == 0 || raw.length % 16 != 0) return null;
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The inverse of {@link #decrypt}, for clients and tests. */
    public static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
        return c;
    }
}
