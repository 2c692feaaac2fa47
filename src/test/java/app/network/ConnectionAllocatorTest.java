/*
 * Checks ConnectionAllocator's lifecycle: it opens a stream on a new connection, hands the
 * connection back to the pool on release, reuses it from a second allocator for the same address,
 * and marks a refused route as failed. All allocators share one ConnectionPool and one
 * EventListener, so acquire and release events from both appear in a single ordered list. The
 * chain only supplies 5-second timeouts, and the call is an empty implementation.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import codec.HttpCodec;
import http.Call;
import http.ConnectionPool;
import http.EventListener;
import http.Interceptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Address;
import okhttp3.OkHttpClient;
import okhttp3.Route;
import okhttp3.internal.connection.RouteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionAllocatorTest {
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Shared by every allocator, so a connection released by one can be found by the next.
     */
    private final ConnectionPool pool = new ConnectionPool(5, 5, TimeUnit.MINUTES);
    private final Call call = new Call() { };
    private final List<String> events = new ArrayList<>();
    /**
     * Records only acquisitions and releases, in the order they happen.
     */
    private final EventListener listener = new EventListener() {
        @Override
        public void connectionAcquired(Call call, RealConnection connection) {
            events.add("acquired");
        }

        @Override
        public void connectionReleased(Call call, RealConnection connection) {
            events.add("released");
        }
    };
    private final Interceptor.Chain chain = new Interceptor.Chain() {
        @Override
        public int connectTimeoutMillis() {
            return 5000;
        }

        @Override
        public int readTimeoutMillis() {
            return 5000;
        }

        @Override
        public int writeTimeoutMillis() {
            return 5000;
        }
    };

    private ConnectionAllocator allocator(int port) {
        return new ConnectionAllocator(pool, new Address("127.0.0.1", port, client.dns(),
                client.socketFactory(), null, null, null, client.proxyAuthenticator(), Proxy.NO_PROXY,
                client.protocols(), client.connectionSpecs(), client.proxySelector()), call, listener, null);
    }

    @Test
    public void connectsStreamsReusesReleasesAndMarksRefusedRouteFailed() throws Exception {
        // A backlog of 50 lets the connection complete even though the server never accepts it.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            ConnectionAllocator first = allocator(server.getLocalPort());
            HttpCodec stream = first.newStream(client, chain, false);
            RealConnection connection = first.getConnection();
            assertSame(stream, first.getStream());
            // Finishing the stream and then releasing returns the connection to the shared pool.
            first.streamFinished(false, stream, 0L, null);
            first.release();

            ConnectionAllocator second = allocator(server.getLocalPort());
            second.newStream(client, chain, false);
            // Same address and shared pool, so the second allocator gets the first one's
            // connection instead of dialing again.
            assertSame(connection, second.getConnection());
            second.streamFinished(false, second.getStream(), 0L, null);
            second.release();
            assertEquals(Arrays.asList("acquired", "released", "acquired", "released"), events);
        }

        // Binding and then closing the socket leaves a local port with nothing listening, so
        // connecting to it is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        ConnectionAllocator refused = allocator(closed.getLocalPort());
        try {
            refused.newStream(client, chain, false);
            fail();
        } catch (RouteException e) {
            // After the failure the allocator still holds the route it tried, and streamFailed
            // marks that route.
            Route route = refused.getRoute();
            refused.streamFailed((IOException) e.getCause());
            // The route database now postpones that route.
            assertTrue(pool.routeDatabase.shouldPostpone(route));
        }
    }
}
