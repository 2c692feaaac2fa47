/*
 * Holds one plain socket to a route, carrying one HTTP/1.1 exchange at a time. connect opens the
 * socket, through the route's proxy or socket factory, and buffers its input. The pool checks
 * isEligible and isHealthy before reuse. newCodec resets the timeouts for each exchange. The
 * public fields are shared with the pool and the allocators that track use and idleness.
 */
package app.network;

import java.io.IOException;
import java.lang.ref.Reference;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import codec.HttpCodec;
import http.Call;
import http.ConnectionPool;
import http.EventListener;
import http.Interceptor;
import okhttp3.Address;
import okhttp3.OkHttpClient;
import okhttp3.Route;
import okhttp3.internal.Util;
import okio.BufferedSource;
import okio.Okio;

/** A socket connection to a route, carrying one HTTP/1.1 stream at a time. */
public final class RealConnection {
    private final Route route;
    private Socket socket;
    private BufferedSource source;
    /** No new streams may be made on this connection; guarded by the pool. */
    public boolean connectionRequested;
    /** Streams completed on this connection. */
    public int successCount;
    /** The allocators holding this connection. */
    public final List<Reference<ConnectionAllocator>> allocations = new ArrayList<>();
    /** When the last allocation was released. */
    public long idleAtNanos = Long.MAX_VALUE;

    public RealConnection(ConnectionPool connectionPool, Route route) {
        this.route = route;
    }

    public void connect(int connectTimeout, int readTimeout, int writeTimeout, int pingIntervalMillis,
            boolean connectionRetryEnabled, Call call, EventListener eventListener) throws IOException {
        Proxy proxy = route.proxy();
        // A SOCKS proxy is handled by the JDK Socket itself; a direct or HTTP-proxy route uses the
        // address's socket factory, and route.socketAddress is then the proxy for an HTTP proxy.
        socket = proxy.type() == Proxy.Type.SOCKS ? new Socket(proxy)
                : route.address().socketFactory().createSocket();
        try {
            // The read timeout is set before connecting, so it is in force from the first read;
            // connectTimeout bounds only the connect, and 0 means no limit.
            socket.setSoTimeout(readTimeout);
            socket.connect(route.socketAddress(), connectTimeout);
            source = Okio.buffer(Okio.source(socket));
            source.timeout().timeout(readTimeout, TimeUnit.MILLISECONDS);
        } catch (IOException e) {
            // The socket is closed on failure so a half-opened one is not left open, and the
            // exception still reaches the caller.
            Util.closeQuietly(socket);
            throw e;
        }
    }

    /** Whether a new stream to the address may be carried here. */
    public boolean isEligible(Address address, Route route) {
        // Eligible only when no allocator holds the connection, no stop flag is set and its
        // address equals the one asked for; e.g. one live allocation makes it ineligible even for
        // the same address.
        return allocations.isEmpty() && !connectionRequested && this.route.address().equals(address);
    }

    public boolean isHealthy(boolean doExtensiveChecks) {
        // These state checks need no I/O, so they run before the optional probe.
        if (socket.isClosed() || socket.isInputShutdown() || socket.isOutputShutdown()) {
            return false;
        }
        if (doExtensiveChecks) {
            try {
                int readTimeout = socket.getSoTimeout();
                try {
                    // A 1 ms read timeout makes exhausted() a quick probe: pending data means
                    // healthy, end of stream means the peer closed, and a timeout means idle and
                    // open.
                    socket.setSoTimeout(1);
                    return !source.exhausted();
                } finally {
                    // The original timeout is restored even when the probe throws, so later reads
                    // keep their limit.
                    socket.setSoTimeout(readTimeout);
                }
            } catch (SocketTimeoutException ignored) {
                // Nothing to read: the connection is idle and open.
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /** Opens a stream for the chain's exchange, with the chain's read timeout. */
    public HttpCodec newCodec(OkHttpClient client, Interceptor.Chain chain, ConnectionAllocator allocator)
            throws IOException {
        // Both the socket timeout and the okio timeout take the chain's value, so each exchange
        // can have its own read limit.
        socket.setSoTimeout(chain.readTimeoutMillis());
        source.timeout().timeout(chain.readTimeoutMillis(), TimeUnit.MILLISECONDS);
        // HttpCodec is built from a method reference, so its one abstract method closes this
        // connection's socket.
        return this::cancel;
    }

    public void cancel() {
        // closeQuietly ignores errors from close; a read blocked on another thread then fails with
        // an exception.
        Util.closeQuietly(socket);
    }

    public Route route() {
        return route;
    }

    public Socket socket() {
        return socket;
    }

    public boolean isMultiplexed() {
        return false;
    }
}
