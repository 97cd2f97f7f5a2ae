// Stand-in for the order-restore licence server (restore.php): a local HTTP server on 127.0.0.1 that refuses every order with 404 "Order Not Found".
package restore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Usage: {@code RestoreServer server = new RestoreServer(0); server.start();} then point the app's
 * restore URL setting at {@link #restoreUrl()} (e.g. {@code http://127.0.0.1:PORT/restore.php?order=});
 * {@link #stop()} when done. Every request is answered with an HTTP error status; no order is ever
 * accepted. Order IDs received on /restore.php are recorded for tests ({@link #receivedOrders()}).
 */
public final class RestoreServer {
    /** Status sent for every request: ApiRequest shows it as "Order Not Found". */
    public static final int REFUSAL_STATUS = 404;

    private final int requestedPort;
    private final List<String> receivedOrders = new ArrayList<>();
    private HttpServer server;

    /** A server on an ephemeral port of 127.0.0.1. */
    public RestoreServer() {
        this(0);
    }

    /** A server on the given port of 127.0.0.1 (0 = ephemeral). */
    public RestoreServer(int port) {
        this.requestedPort = port;
    }

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        created.createContext("/", this::handle);
        created.setExecutor(null);
        created.start();
        server = created;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The bound port; only valid after {@link #start()}. */
    public synchronized int getPort() {
        if (server == null) {
            throw new IllegalStateException("RestoreServer not started");
        }
        return server.getAddress().getPort();
    }

    /** For example "http://127.0.0.1:41234". */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The value for the restore URL setting; the app appends the encoded order ID. */
    public String restoreUrl() {
        return baseUrl() + "/restore.php?order=";
    }

    /** Order IDs received on /restore.php so far, decoded, oldest first. */
    public List<String> receivedOrders() {
        synchronized (receivedOrders) {
            return new ArrayList<>(receivedOrders);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("/restore.php".equals(path)) {
                String order = queryParameter(exchange.getRequestURI().getRawQuery(), "order");
                synchronized (receivedOrders) {
                    receivedOrders.add(order);
                }
            }
            byte[] body = "Order Not Found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.getResponseHeaders().set("Cache-Control", "no-store");
            exchange.sendResponseHeaders(REFUSAL_STATUS, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static String queryParameter(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&", 0)) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            if (key.equals(name)) {
                return URLDecoder.decode(eq >= 0 ? pair.substring(eq + 1) : "", "UTF-8");
            }
        }
        return null;
    }

    /** Runs the server until killed: {@code java restore.RestoreServer [port]}; prints the restore URL. */
    public static void main(String[] args) throws Exception {
        RestoreServer server = new RestoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println(server.restoreUrl());
        Thread.currentThread().join();
    }
}
