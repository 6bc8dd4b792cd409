// The stand-in for the app's server, for tests and the start command: a small HTTP server on
// 127.0.0.1 (free port) that keeps its data in memory, seeded from seed.json beside this file,
// answers every endpoint the app calls (see Endpoints) and serves placeholder files under /files/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    /** An empty but valid zip archive: the payload of the placeholder APKs. */
    private static final byte[] APK = {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final HttpServer http;
    private final Endpoints api = new Endpoints();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /** Loads the seed and starts serving. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.reset();
        server.http.start();
        return server;
    }

    /** The base URL the app appends its paths to, e.g. "Api/Enterprise/index". */
    public String prefix() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Drops every change and reloads the seed data. */
    public synchronized void reset() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json is not on the class path");
            api.load(JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject());
        }
    }

    /** The last SMS code issued for a mobile (nothing is sent anywhere), or null. */
    public synchronized String smsCode(String mobile) {
        return api.smsCode(mobile);
    }

    /** The live rows of one table ("members", "enterprises", "comments", "orders", "versions", ...). */
    public synchronized JsonArray table(String name) {
        return api.table(name);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8), params);
            String host = ex.getRequestHeaders().getFirst("Host");
            JsonObject reply = api.call(path, new Req(params, host != null ? host : "127.0.0.1:" + http.getAddress().getPort()));
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (!key.isEmpty()) into.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Any *.png is a small solid square (its colour taken from the name); *.apk is a dummy. */
    private static void serveFile(HttpExchange ex, String name) throws IOException {
        if (name.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", APK);
        } else if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            var g = image.createGraphics();
            g.setColor(new Color(0x808080 | (name.hashCode() & 0x7f7f7f)));
            g.fillRect(0, 0, 16, 16);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
