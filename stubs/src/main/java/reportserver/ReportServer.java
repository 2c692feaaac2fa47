// Stand-in for the report server behind the tracker: a local HTTP server on 127.0.0.1 that keeps each ping and batch it is sent and answers the remote config it is given.
package reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ReportServer {

    /** The bodies of the uploads (POST) it accepted, in order. */
    public final List<String> batches = new CopyOnWriteArrayList<>();
    /** The paths of the pings (GET) it answered. */
    public final List<String> pings = new CopyOnWriteArrayList<>();
    /** The remote config (JSON) a GET is answered with; null answers the count of requests kept. */
    public volatile String config;
    private final AtomicInteger failures = new AtomicInteger();
    private final HttpServer server;

    public ReportServer() throws IOException {
        this(0);
    }

    /** Listens on the port given (0: a free one). */
    public ReportServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to hand to Tracker.setServerUrls. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The next requests are answered with a server error and not kept, as a server that is down would. */
    public void failNext(int count) {
        failures.set(count);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int status = 200;
        if (failures.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            status = 500;
        } else if ("POST".equals(exchange.getRequestMethod())) {
            batches.add(body);
        } else {
            pings.add(exchange.getRequestURI().toString());
        }
        String text = config != null && "GET".equals(exchange.getRequestMethod()) ? config : "{\"received\":" + (batches.size() + pings.size()) + "}";
        byte[] answer = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
