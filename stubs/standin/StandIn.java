package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the app talks to, none of which can be had here: the trading platform's
 * HTTP API, the knowledge service, the outside news feeds and the quote socket. Plain Java in the
 * app's JVM: the JDK's HttpServer on port 80 (443 with a self-signed certificate) and a netty quote
 * server. The app's host names resolve to this machine through stubs/hosts. Each part of the app has
 * its endpoints in one class (CoreApi, LoginApi, ...), with its state in memory.
 */
public final class StandIn {
    /** One endpoint: returns the body (JSON text, HTML or a serialisable object) or throws Status. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Thrown by a handler to answer with an HTTP status and no body, e.g. 403 for a refused token. */
    public static final class Status extends RuntimeException {
        final int code;

        public Status(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    private static StandIn instance;
    private static final Gson GSON = new Gson();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer http;
    private HttpsServer https;
    private QuoteServer quotes;

    /** Starts the servers once per JVM; later calls return the running one. */
    public static synchronized StandIn start() {
        if (instance == null) {
            instance = new StandIn();
            try {
                instance.open();
            } catch (Exception e) {
                instance = null;
                throw new IllegalStateException("stand-in could not start", e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in listening on " + address() + " (80, 443, quotes " + QuoteServer.PORT + ")");
        Thread.currentThread().join();
    }

    /** The address the app's host names resolve to (stubs/hosts), where the servers listen. */
    static InetAddress address() throws Exception {
        return InetAddress.getByName("trading-platform.example");
    }

    private void open() throws Exception {
        CoreApi.register(this);
        LoginApi.register(this);
        HomeApi.register(this);
        FuturesApi.register(this);
        ChartApi.register(this);
        StockApi.register(this);
        OptionApi.register(this);
        AccountApi.register(this);

        InetAddress address = address();
        http = HttpServer.create(new InetSocketAddress(address, 80), 50);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();

        https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();

        quotes = new QuoteServer(System.getProperty("netty.host", address.getHostAddress()));
        quotes.start();
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore store = KeyStore.getInstance("JKS");
        char[] password = "standin".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/standin.jks"))) {
            store.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public QuoteServer quotes() {
        return quotes;
    }

    /**
     * Registers an endpoint for a host and path; method is GET, POST or null for both. A path that
     * ends in "*" matches every path with that prefix (Req.tail() gives the rest); one with "*" inside
     * (a star between two parts of the path) matches what lies between them.
     */
    public void route(String method, String host, String path, Handler handler) {
        routes.put((method == null ? "*" : method) + " " + host + path, handler);
    }

    /** Shorthand for the trading platform's API under /tactics. */
    public void api(String method, String path, Handler handler) {
        route(method, "trading-platform.example", "/tactics" + path, handler);
    }

    private Handler find(String method, String host, String path, Req req) {
        for (String m : new String[]{method, "*"}) {
            Handler h = routes.get(m + " " + host + path);
            if (h != null) {
                return h;
            }
        }
        Handler best = null;
        int bestLength = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            String pattern = key.substring(key.indexOf(' ') + 1), full = host + path;
            if (!pattern.contains("*") || !(key.startsWith(method + " ") || key.startsWith("* "))) {
                continue;
            }
            // "prefix*" or "prefix*suffix": the longest pattern that fits wins
            String prefix = pattern.substring(0, pattern.indexOf('*')), suffix = pattern.substring(pattern.indexOf('*') + 1);
            if (full.startsWith(prefix) && full.endsWith(suffix) && full.length() >= pattern.length() - 1
                    && pattern.length() > bestLength) {
                best = e.getValue();
                bestLength = pattern.length();
                req.tail = full.substring(prefix.length(), full.length() - suffix.length());
            }
        }
        return best;
    }

    private void serve(HttpExchange exchange) {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            Req req = new Req(exchange, readAll(exchange.getRequestBody()));
            Handler handler = find(method, host, path, req);
            int status = 200;
            Object body;
            if (handler == null) {
                status = 404;
                body = "{\"code\":\"404\",\"message\":\"no such endpoint\"}";
            } else {
                try {
                    body = handler.handle(req);
                } catch (Status s) {
                    status = s.code;
                    body = "";
                }
            }
            String text = body instanceof String ? (String) body : GSON.toJson(body);
            System.out.println("[stand-in] " + method + " " + host + path + " -> " + status);
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            String type = text.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The platform's envelope: code "200" and the payload under the key the app's parser reads. */
    public static Map<String, Object> ok(String key, Object payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("message", "成功");
        if (key != null) {
            m.put(key, payload);
        }
        return m;
    }

    /** A refusal the app shows: any code but "200" with the message. */
    public static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "500");
        m.put("message", message);
        return m;
    }

    /** One request: query and form parameters, headers, and the rest of a wildcard path. */
    public static final class Req {
        public final HttpExchange exchange;
        public final byte[] body;
        public final Map<String, String> params = new HashMap<>();
        String tail = "";

        Req(HttpExchange exchange, byte[] body) throws Exception {
            this.exchange = exchange;
            this.body = body;
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) throws Exception {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(k, v);
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** What a wildcard route matched after its prefix (e.g. the id in ".../unbundling/12"). */
        public String tail() {
            return tail;
        }

        public String path() {
            return exchange.getRequestURI().getPath();
        }
    }
}
