// Stands in for the app's backend (the `app/...` POST endpoints of common/api) in tests and at
// start: a small HTTP server on 127.0.0.1, state in memory seeded from stubs/server/data.json.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. Each path under /service/ has one handler (see {@link Endpoints}); a
 * handler returns the reply's data or throws {@link ApiError}. Replies have the shape the app's
 * converters read: {"code": "200", "msg": "成功", "data": ...}, or {"code": "...", "msg": "..."}
 * for an error. Requests are handled one at a time, so handlers need no locking. GET paths
 * (web pages, stored files) are served by {@link Page}s; "{server}" in a reply's value becomes
 * this stand-in's address, so the state can name its own pages.
 */
public class StubServer {
    /** The seed: the system property "stub.data", else the data file beside this class. */
    public static final String DATA_FILE = System.getProperty("stub.data", "stubs/server/data.json");
    public static final String BASE_PATH = "/service/";

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private HttpServer http;
    private JSONObject state;

    /** Starts a server on a free port of 127.0.0.1, seeded from the data file. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.reset();
        Endpoints.registerAll(server);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext(BASE_PATH, server::handle);
        server.http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.http.start();
        return server;
    }

    /** The address to give the app (its server-address setting). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    /** Puts the state back to the seed: the data file, plus the top-level keys of each data-*.json beside it. */
    public synchronized void reset() throws IOException {
        Path data = Paths.get(DATA_FILE);
        state = JSON.parseObject(new String(Files.readAllBytes(data), StandardCharsets.UTF_8));
        try (DirectoryStream<Path> more = Files.newDirectoryStream(data.toAbsolutePath().getParent(), "data-*.json")) {
            for (Path part : more) {
                state.putAll(JSON.parseObject(new String(Files.readAllBytes(part), StandardCharsets.UTF_8)));
            }
        }
    }

    /** The state in memory: the data file's top-level objects (users, sessions, config...). */
    public synchronized JSONObject state() {
        return state;
    }

    /** Serves a path (relative to /service/, e.g. "app/config/info"). */
    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Serves GET requests for the paths that start with prefix (relative to /service/, e.g. "page/"). */
    public void registerPage(String prefix, Page page) {
        pages.put(prefix, page);
    }

    /** What a GET path serves: a web page, a stored file. */
    public interface Page {
        /** The content at the path's rest after the prefix, or null when there is none (404). */
        Content get(Call call, String rest) throws ApiError;
    }

    /** A GET reply: its bytes and their content type. */
    public static class Content {
        public final String type;
        public final byte[] bytes;

        public Content(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        public static Content html(String html) {
            return new Content("text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A GET: the page whose prefix the path starts with; an ApiError is a 403 page with its message. */
    private void servePage(HttpExchange exchange, String path) throws IOException {
        for (Map.Entry<String, Page> page : pages.entrySet()) {
            if (path.startsWith(page.getKey())) {
                Content content;
                int status = 200;
                try {
                    synchronized (this) {
                        content = page.getValue().get(new Call(this, exchange, new byte[0]), path.substring(page.getKey().length()));
                    }
                } catch (ApiError e) {
                    content = Content.html("<html><body><p>" + e.getMessage() + "</p></body></html>");
                    status = 403;
                }
                if (content != null) {
                    send(exchange, status, content.type, content.bytes);
                    return;
                }
            }
        }
        send(exchange, 404, "{}");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        if ("GET".equals(exchange.getRequestMethod())) {
            servePage(exchange, path);
            return;
        }
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null || !"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "{}");
            return;
        }
        JSONObject reply = new JSONObject(true);
        try {
            Object data;
            synchronized (this) {
                data = endpoint.handle(new Call(this, exchange, readBody(exchange)));
            }
            reply.put("code", "200");
            reply.put("msg", "成功");
            if (data instanceof TopLevel) {
                reply.putAll((TopLevel) data);
            } else {
                reply.put("data", data);
            }
        } catch (ApiError e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        }
        // "{server}" in a value is this stand-in's own address (the pages and files it serves).
        send(exchange, 200, JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).replace("{server}", baseUrl()));
    }

    /** A handler's reply whose fields go at the top level beside code and msg (the logins' data and sign). */
    public static class TopLevel extends JSONObject {
        public TopLevel() {
            super(true);
        }
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
