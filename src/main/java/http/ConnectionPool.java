/*
 * Holds connections in an ArrayDeque: put adds them at the tail, so the oldest sit at the head.
 * get and put evict first; get then hands the allocator the first eligible connection, and
 * deduplicate moves it onto another multiplexed one. A connection counts as idle only while its
 * allocations list is empty, so busy connections are never evicted or counted.
 */
package http;

import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.network.ConnectionAllocator;
import app.network.RealConnection;
import okhttp3.Address;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteDatabase;

/**
 * Keeps connections for reuse by calls to the same address: at most {@code maxIdleConnections} idle ones,
 * each for at most the keep-alive time. Callers hold the pool's lock.
 */
public final class ConnectionPool {
    private final Deque<RealConnection> connections = new ArrayDeque<>();
    private final int maxIdleConnections;
    private final long keepAliveNanos;
    public final RouteDatabase routeDatabase = new RouteDatabase();

    public ConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        // TimeUnit.toNanos caps very large durations at Long.MAX_VALUE instead of overflowing.
        this.keepAliveNanos = timeUnit.toNanos(keepAliveDuration);
    }

    /** Hands the allocator a pooled connection that can carry a new stream to the address, if one is. */
    public void get(Address address, ConnectionAllocator allocator, Route route) {
        // Evicting first keeps expired connections from being handed out.
        evictIdle(System.nanoTime());
        for (RealConnection connection : connections) {
            if (connection.isEligible(address, route)) {
                // The first match in deque order, oldest first, wins; with no match, the allocator
                // is left as it was.
                allocator.acquire(connection, true);
                return;
            }
        }
    }

    /** Moves the allocator onto a multiplexed connection already pooled for the address. */
    public Socket deduplicate(Address address, ConnectionAllocator allocator) {
        for (RealConnection connection : connections) {
            // Skips the allocator's own connection, so it is never replaced with itself; returns
            // what replaceConnection gives, or null when nothing fits.
            if (connection.isEligible(address, null) && connection.isMultiplexed()
                    && connection != allocator.getConnection()) {
                return allocator.replaceConnection(connection);
            }
        }
        return null;
    }

    public void put(RealConnection connection) {
        evictIdle(System.nanoTime());
        connections.add(connection);
    }

    /** True when the idle connection is to be closed rather than kept. */
    public boolean connectionBecameIdle(RealConnection connection) {
        // A false result keeps the connection pooled; evictIdle closes it later if it stays idle
        // too long or exceeds the limit.
        if (connection.connectionRequested || maxIdleConnections == 0) {
            connections.remove(connection);
            return true;
        }
        return false;
    }

    /** Closes idle connections past the keep-alive time, then the oldest idle beyond the limit. */
    private void evictIdle(long now) {
        int idle = 0;
        // Walks from newest to oldest and counts a connection only when it has not expired, so the
        // newest survive: with a limit of 2 and fresh idle A, B, C added in that order, C and B
        // stay and A is closed.
        for (Iterator<RealConnection> it = connections.descendingIterator(); it.hasNext(); ) {
            RealConnection connection = it.next();
            if (connection.allocations.isEmpty()
                    && (now - connection.idleAtNanos >= keepAliveNanos || ++idle > maxIdleConnections)) {
                it.remove();
                Util.closeQuietly(connection.socket());
            }
        }
    }
}
