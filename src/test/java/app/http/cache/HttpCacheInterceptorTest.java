/*
 * Runs CacheInterceptor, backed by DiskHttpCache over OkHttp's disk Cache, against a local JDK
 * HttpServer whose handler picks cache headers by path and method. The handler counts every
 * request and writes that count into the body, so each body shows which request produced it and
 * whether the network was reached. The single test checks, in order, a fresh hit, a stale entry
 * that is revalidated, and an entry dropped after a POST.
 */
package app.http.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpCacheInterceptorTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Request counter shared across the handler's calls; it numbers every body.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Bound to port 0 in the test, so the system picks a free port.
     */
    private HttpServer server;

    private void answer(HttpExchange exchange) throws java.io.IOException {
        int hit = hits.incrementAndGet();
        String path = exchange.getRequestURI().getPath();
        // POST answers are no-store, so they never enter the cache.
        if (exchange.getRequestMethod().equals("POST")) {
            exchange.getResponseHeaders().add("Cache-Control", "no-store");
        } else if (path.equals("/fresh")) {
            // /fresh may be served from the cache for 60 seconds.
            exchange.getResponseHeaders().add("Cache-Control", "max-age=60");
        } else {
            // Any other path must be revalidated on each use against ETag "v1".
            exchange.getResponseHeaders().add("Cache-Control", "no-cache");
            exchange.getResponseHeaders().add("ETag", "\"v1\"");
            // A conditional request gets a bodiless 304 plus X-Checked, which shows that the
            // merged headers came from revalidation.
            if (exchange.getRequestHeaders().getFirst("If-None-Match") != null) {
                exchange.getResponseHeaders().add("X-Checked", "yes");
                // A length of -1 tells the JDK server that no body follows.
                exchange.sendResponseHeaders(304, -1);
                exchange.close();
                return;
            }
        }
        // E.g. the first request to /fresh gets "/fresh 1".
        byte[] body = (path + " " + hit).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Response call(OkHttpClient client, String path, boolean post) throws Exception {
        Request.Builder request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + path);
        if (post) {
            // Null media type and a one-character body; only the method matters here.
            request.post(RequestBody.create(null, "x"));
        }
        return client.newCall(request.build()).execute();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void servesRevalidatesWritesAndDrops() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CacheInterceptor(new DiskHttpCache(new Cache(folder.getRoot(), 1 << 20))))
                .build();

        // A cacheable response is written through, then served from the cache.
        assertEquals("/fresh 1", call(client, "/fresh", false).body().string());
        Response cached = call(client, "/fresh", false);
        assertEquals("/fresh 1", cached.body().string());
        assertNotNull(cached.cacheResponse());
        // A single hit means the second GET never reached the server.
        assertEquals(1, hits.get());

        // A stale one is revalidated; the 304's headers are merged into the cached response.
        assertEquals("/stale 2", call(client, "/stale", false).body().string());
        // Hit 2 stored the entry; hit 3 is the conditional request answered with 304, so the body
        // stays "/stale 2".
        Response revalidated = call(client, "/stale", false);
        assertEquals("/stale 2", revalidated.body().string());
        assertEquals("yes", revalidated.header("X-Checked"));
        assertEquals(304, revalidated.networkResponse().code());

        // An unsafe method drops the entry: the next GET goes to the network.
        call(client, "/fresh", true).close();
        // Hit 4 was the POST, so this GET is hit 5 and went to the network, which shows the /fresh
        // entry was dropped.
        assertEquals("/fresh 5", call(client, "/fresh", false).body().string());
    }
}
