/*
 * Ties one call to a connection from a shared pool. newStream gets a healthy connection and builds
 * a codec on it. It reuses a pooled connection for the address, or for one of its routes, when it
 * can, and connects a new one otherwise. The stream, the connection and all flags change only
 * while the pool's monitor is held; connecting, closing sockets and listener events happen outside
 * it. Each held connection keeps a weak AllocationReference to this object, and releaseConnection
 * removes it, returning a socket to close once no allocations remain and the pool agrees.
 */
package app.network;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.List;

import codec.HttpCodec;
import http.Call;
import http.ConnectionPool;
import http.EventListener;
import http.Interceptor;
import internal.Internal;
import okhttp3.Address;
import okhttp3.OkHttpClient;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.RouteException;
import okhttp3.internal.connection.RouteSelector;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;
import StringDecoder.StringDecoder;

/**
 * Acquires a pooled or newly connected connection for a call, allocates streams on it and
 * releases it back to the pool when the streams finish.
 */
public final class ConnectionAllocator {
    private final ConnectionPool connectionPool;
    public final Address address;
    public final Call call;
    public final EventListener eventListener;
    private final RouteSelector routeSelector;
    /**
     * Stored in every AllocationReference this allocator adds to a connection.
     */
    private final Object callStackTrace;
    // State guarded by connectionPool.
    private HttpCodec stream;
    /**
     * Once set by release, acquireConnection refuses new connections.
     */
    private boolean released;
    /**
     * Set by cancel; checked before and after route selection so that a canceled call stops with
     * an IOException.
     */
    private boolean canceled;
    /**
     * The route of the current or last connection. acquireConnection reuses it before drawing a
     * new one, and streamFailed clears it when the route should not be retried.
     */
    private Route route;
    private RouteSelector.Selection routeSelection;
    /**
     * Counts REFUSED_STREAM resets on the current route and is reset to 0 whenever a new
     * connection is created.
     */
    private int refusedStreamCount;
    private RealConnection connection;
    private boolean connectionRequested;

    public ConnectionAllocator(ConnectionPool connectionPool, Address address, Call call,
        EventListener eventListener, Object callStackTrace) {
        this.connectionPool = connectionPool;
        this.address = address;
        this.call = call;
        this.eventListener = eventListener;
        // The selector uses the pool's route database, so route failures recorded here are shared
        // with every allocator on the same pool.
        this.routeSelector = new RouteSelector(address, routeDatabase(), null, okhttp3.EventListener.NONE);
        this.callStackTrace = callStackTrace;
    }

    /**
     * Releases the current connection only when that connection's own connectionRequested flag is
     * set, and returns its socket to close if the pool dropped it. Otherwise it returns null and
     * keeps the connection.
     */
    private Socket releaseIdleConnection() {
        assert (Thread.holdsLock(connectionPool));

        RealConnection allocatedConnection = this.connection;
        if (allocatedConnection != null && allocatedConnection.connectionRequested) {
            return releaseConnection( false, false, true);
        } else {
            return null;
        }
    }

    private RealConnection acquireConnection(int connectTimeout, int readTimeout,
        int writeTimeout, int pingIntervalMillis, boolean connectionRetryEnabled) throws IOException {
        RealConnection releasedConnection;
        Socket toClose;
        RealConnection result;
        Route selectedRoute;
        boolean foundPooledConnection;
        // First pass under the lock. It checks state, drops a connection no longer taking streams,
        // and otherwise keeps the current one or looks up a pooled one with no specific route.
        synchronized (connectionPool) {
            if (released) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
            }
            if (stream != null) {
                throw new IllegalStateException(
                    StringDecoder.decode(new byte[]{}, ""));
            }
            if (canceled) {
                throw new IOException(StringDecoder.decode(new byte[]{}, ""));
            }

            releasedConnection = this.connection;
            toClose = releaseIdleConnection();
            result = this.connection;
            // A connection that survived releaseIdleConnection is kept, so nothing was released
            // and no release event is due.
            if (result != null) {
                releasedConnection = null;
            }
            if (!this.connectionRequested) {
                releasedConnection = null;
            }

            if (result == null) {
                Internal.instance.acquire(connectionPool, address, this, null);
                if (this.connection != null) {
                    result = this.connection;
                    selectedRoute = null;
                    foundPooledConnection = true;
                } else {
                    // No pooled match, so the previous route, which may be null, is tried again
                    // before drawing a new one.
                    selectedRoute = route;
                    foundPooledConnection = false;
                }
            } else {
                selectedRoute = null;
                foundPooledConnection = false;
            }
        }

        // Socket closing and listener events happen after the lock is released.
        Util.closeQuietly(toClose);
        if (releasedConnection != null) {
            eventListener.connectionReleased(call, releasedConnection);
        }
        if (foundPooledConnection) {
            eventListener.connectionAcquired(call, result);
        }
        if (result != null) {
            return result;
        }

        boolean newRouteSelection = false;
        // Route selection can block, for example on DNS, so it runs outside the lock. It only
        // happens when there is no retained route and the current selection is used up.
        if (selectedRoute == null && (routeSelection == null || !routeSelection.hasNext())) {
            newRouteSelection = true;
            routeSelection = routeSelector.next();
        }

        synchronized (connectionPool) {
            if (canceled) {
                throw new IOException(StringDecoder.decode(new byte[]{}, ""));
            }

            // With a fresh list of routes, each route is tried against the pool in turn, since a
            // pooled connection may serve this address over one of them.
            if (newRouteSelection) {
                List<Route> routes = routeSelection.getAll();
                int size = routes.size();
                for (int i = 0; i < size; i++) {
                    Route route = routes.get(i);
                    Internal.instance.acquire(connectionPool, address, this, route);
                    if (this.connection != null) {
                        foundPooledConnection = true;
                        result = this.connection;
                        this.route = route;
                        break;
                    }
                }
            }
            if (!foundPooledConnection) {
                selectedRoute = (selectedRoute == null) ? routeSelection.next() : selectedRoute;
                route = selectedRoute;
                refusedStreamCount = 0;
                // The new connection is registered with acquire before connecting, so cancel can
                // reach it while the connect below is still running.
                result = new RealConnection(connectionPool, selectedRoute);
                acquire(result, false);
            }
        }

        if (foundPooledConnection) {
            eventListener.connectionAcquired(call, result);
            return result;
        }

        // Connecting is blocking I/O, so it runs without the lock held.
        result.connect(connectTimeout, readTimeout, writeTimeout, pingIntervalMillis,
            connectionRetryEnabled, call, eventListener);
        // Records that the route worked, which clears any failure stored for it in the shared
        // database.
        routeDatabase().connected(result.route());

        Socket duplicateSocket = null;
        synchronized (connectionPool) {
            this.connectionRequested = true;

            Internal.instance.put(connectionPool, result);
            // After pooling, a multiplexed connection may be merged with an equivalent one.
            // this.connection is re-read because deduplicate can switch it, and the socket it
            // returns belongs to the duplicate to be closed.
            if (result.isMultiplexed()) {
                duplicateSocket = Internal.instance.deduplicate(connectionPool, address, this);
                result = this.connection;
            }
        }
        Util.closeQuietly(duplicateSocket);
        eventListener.connectionAcquired(call, result);
        return result;
    }

    private RealConnection acquireHealthyConnection(int connectTimeout, int readTimeout,
        int writeTimeout, int pingIntervalMillis,
        boolean connectionRetryEnabled, boolean doExtensiveHealthChecks) throws IOException {
        // Loops until a connection passes the check; an unhealthy one is marked by noNewStreams,
        // so the next pass releases it and acquires another.
        while (true) {
            RealConnection candidate = acquireConnection(connectTimeout, readTimeout, writeTimeout,
                pingIntervalMillis, connectionRetryEnabled);

            synchronized (connectionPool) {
                // successCount of 0 means no stream has finished on it yet, which covers a newly
                // connected one, so the health check is skipped.
                if (candidate.successCount == 0) {
                    return candidate;
                }
            }

            if (candidate.isHealthy(doExtensiveHealthChecks)) {
                return candidate;
            }
            noNewStreams();
            // Continue and try again
        }
    }

    /**
     * Shared release step that the caller must run while holding the pool lock. removeFromPool
     * clears the stream, released marks the allocator finished, and noNewStreams marks the
     * connection. The allocation is dropped only when no stream is active and either flag allows
     * it.
     */
    private Socket releaseConnection(boolean noNewStreams, boolean released, boolean removeFromPool) {
        assert (Thread.holdsLock(connectionPool));

        if (removeFromPool) {
            this.stream = null;
        }
        if (released) {
            this.released = true;
        }

        if (this.connection == null) {
            return null;
        }

        // The mark is on the connection, so other allocators and later acquisitions see it too.
        if (noNewStreams) {
            this.connection.connectionRequested = true;
        }

        if (this.stream != null) {
            return null;
        }
        if (!this.released && !this.connection.connectionRequested) {
            return null;
        }

        removeAllocation(this.connection);

        Socket socket = null;
        // Example: a connection with allocations from two calls only loses this one; the last
        // allocator to leave stamps idleAtNanos and asks the pool, which returns true when the
        // socket should be closed.
        if (this.connection.allocations.isEmpty()) {
            this.connection.idleAtNanos = System.nanoTime();
            if (Internal.instance.connectionBecameIdle(connectionPool, this.connection)) {
                socket = this.connection.socket();
            }
        }
        this.connection = null;
        return socket;
    }

    /**
     * Finds this allocator's weak reference by identity and removes it. It throws if none is
     * found, because each connection held here must have been registered through acquire.
     */
    private void removeAllocation(RealConnection connection) {
        int size = connection.allocations.size();
        for (int i = 0; i < size; i++) {
            Reference<ConnectionAllocator> reference = connection.allocations.get(i);
            if (reference.get() == this) {
                connection.allocations.remove(i);
                return;
            }
        }
        throw new IllegalStateException();
    }

    private RouteDatabase routeDatabase() {
        return Internal.instance.routeDatabase(connectionPool);
    }

    /**
     * Locks this object, not the pool, unlike getStream.
     */
    public synchronized RealConnection getConnection() {
        return connection;
    }

    /**
     * Marks the allocator finished; while a stream is still active the connection is kept and the
     * release event is left to streamFinished.
     */
    public void release() {
        RealConnection allocatedConnection;
        Socket toClose;
        synchronized (connectionPool) {
            allocatedConnection = connection;
            toClose = releaseConnection(false, true, false);
            // The release event fires only when the connection was actually detached.
            allocatedConnection = connection != null ? null : allocatedConnection;
        }
        Util.closeQuietly(toClose);
        if (allocatedConnection != null) {
            eventListener.connectionReleased(call, allocatedConnection);
        }
    }

    /**
     * Stops the current connection from taking new streams and detaches it if no stream is active.
     */
    public void noNewStreams() {
        RealConnection allocatedConnection;
        Socket socketToClose;
        synchronized (connectionPool) {
            allocatedConnection = connection;
            socketToClose = releaseConnection(true, false, false);
            allocatedConnection = connection != null ? null : allocatedConnection;
        }
        Util.closeQuietly(socketToClose);
        if (allocatedConnection != null) {
            eventListener.connectionReleased(call, allocatedConnection);
        }
    }

    /**
     * Takes the timeouts from the chain and the ping and retry settings from the client.
     * acquireConnection throws if a stream is already set, so one allocator carries one stream at
     * a time.
     */
    public HttpCodec newStream(OkHttpClient client, Interceptor.Chain chain, boolean doExtensiveHealthChecks) {
        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();
        int pingIntervalMillis = client.pingIntervalMillis();
        boolean connectionRetryEnabled = client.retryOnConnectionFailure();

        try {
            RealConnection resultConnection = acquireHealthyConnection(
                connectTimeout, readTimeout, writeTimeout, pingIntervalMillis,
                connectionRetryEnabled, doExtensiveHealthChecks);
            // The codec is built outside the lock and published under it, so getStream and cancel
            // see either none or the complete codec.
            HttpCodec resultStream = resultConnection.newCodec(client, chain, this);

            synchronized (connectionPool) {
                this.stream = resultStream;
                return resultStream;
            }
        } catch (IOException e) {
            // IOExceptions leave as an unchecked RouteException.
            throw new RouteException(e);
        }
    }

    /**
     * The flag is set under the lock, but cancellation runs outside it. An active stream is
     * canceled in preference to the connection, and a connection still connecting can be canceled
     * because acquireConnection registers it first.
     */
    public void cancel() {
        HttpCodec toCancel;
        RealConnection connectionToCancel;
        synchronized (connectionPool) {
            canceled = true;
            toCancel = stream;
            connectionToCancel = connection;
        }
        if (toCancel != null) {
            toCancel.cancel();
        } else if (connectionToCancel != null) {
            connectionToCancel.cancel();
        }
    }

    /**
     * The caller must hold the pool lock and this allocator must have no connection; it then adds
     * a weak allocation entry to the connection's list.
     */
    public void acquire(RealConnection connection, boolean connectionRequested) {
        assert (Thread.holdsLock(connectionPool));
        if (this.connection != null) {
            throw new IllegalStateException();
        }

        this.connection = connection;
        this.connectionRequested = connectionRequested;
        connection.allocations.add(new AllocationReference(this, callStackTrace));
    }

    /**
     * Decides whether the failed stream's connection and route remain usable, then releases the
     * stream through releaseConnection.
     */
    public void streamFailed(IOException e) {
        RealConnection allocatedConnection;
        Socket socketToClose;
        boolean noNewStreams = false;

        synchronized (connectionPool) {
            // Example: the first REFUSED_STREAM sets the count to 1 and keeps connection and
            // route; a second one makes it 2, which stops new streams and clears the route.
            if (e instanceof StreamResetException) {
                ErrorCode errorCode = ((StreamResetException) e).errorCode;
                if (errorCode == ErrorCode.REFUSED_STREAM) {
                    this.refusedStreamCount += 1;
                }
                // A refused stream is retried once on the same connection; any other stream
                // error stops new streams on it.
                if (errorCode != ErrorCode.REFUSED_STREAM || this.refusedStreamCount > 1) {
                    noNewStreams = true;
                    route = null;
                }
            } else if (this.connection != null) {
                // On a multiplexed connection, other errors drop only the stream and the
                // connection keeps taking streams. Non-multiplexed connections and shutdowns stop
                // new streams.
                if (!this.connection.isMultiplexed() || e instanceof ConnectionShutdownException) {
                    noNewStreams = true;
                    // If this route hasn't completed a call, avoid it for new connections.
                    if (this.connection.successCount == 0) {
                        if (route != null && e != null) {
                            routeSelector.connectFailed(route, e);
                        }
                        route = null;
                    }
                }
            }

            allocatedConnection = this.connection;
            socketToClose = releaseConnection(noNewStreams, false, true);
            // No release event when the connection is still held or when this allocator's
            // connectionRequested flag is unset.
            if (this.connection != null || !this.connectionRequested) {
                allocatedConnection = null;
            }
        }

        Util.closeQuietly(socketToClose);
        if (allocatedConnection != null) {
            eventListener.connectionReleased(call, allocatedConnection);
        }
    }

    /**
     * responseBodyEnd is reported before any checks, even when the stream does not match and the
     * method throws.
     */
    public void streamFinished(boolean noNewStreams, HttpCodec stream, long bytesRead, IOException e) {
        eventListener.responseBodyEnd(call, bytesRead);
        RealConnection allocatedConnection;
        Socket socketToClose;
        boolean released;

        synchronized (connectionPool) {
            // Only the stream this allocator created can finish it; any other, including null,
            // causes an IllegalStateException naming both streams.
            if (stream != null && stream == this.stream) {
                if (!noNewStreams) {
                    // A success is counted only when the connection stays open for new streams; a
                    // nonzero count makes later acquisitions health-check it.
                    this.connection.successCount++;
                }

                allocatedConnection = this.connection;
                socketToClose = releaseConnection(noNewStreams, false, true);
                allocatedConnection = this.connection != null ? null : allocatedConnection;
                // Read under the lock so that callEnd fires only if release was already called; a
                // failure is reported instead whenever e is set.
                released = this.released;
            } else {
                throw new IllegalStateException(
                        StringDecoder.decode(new byte[]{}, "") + this.stream +
                                StringDecoder.decode(new byte[]{}, "") + stream);
            }
        }

        Util.closeQuietly(socketToClose);
        if (allocatedConnection != null) {
            eventListener.connectionReleased(call, allocatedConnection);
        }
        if (e != null) {
            eventListener.callFailed(call, e);
        } else if (released) {
            eventListener.callEnd(call);
        }
    }

    public HttpCodec getStream() {
        synchronized (connectionPool) {
            return stream;
        }
    }

    /**
     * The caller must hold the pool lock, and the current connection must have no stream and carry
     * only this allocator's entry. That same reference object is moved onto the new connection
     * after the old one is marked and detached, and the old connection's socket is returned when
     * the pool drops it.
     */
    public Socket replaceConnection(RealConnection connection) {
        assert (Thread.holdsLock(connectionPool));
        if (stream != null || this.connection.allocations.size() != 1) {
            throw new IllegalStateException();
        }

        Reference<ConnectionAllocator> onlyAllocation = this.connection.allocations.get(0);
        Socket socketToClose = releaseConnection(true, false, false);

        this.connection = connection;
        connection.allocations.add(onlyAllocation);

        return socketToClose;
    }

    /**
     * True while there is a retained route, a route left in the current selection, or another
     * selection from the selector.
     */
    public boolean hasRouteToTry() {
        return route != null
            || (routeSelection != null && routeSelection.hasNext())
            || routeSelector.hasNext();
    }

    public Route getRoute() {
        return route;
    }

    @Override
    public String toString() {
        RealConnection allocatedConnection = getConnection();
        // Falls back to the address when no connection is held.
        return allocatedConnection != null ? allocatedConnection.toString() : address.toString();
    }

    /**
     * The reference is weak, so a connection's allocation list does not keep its allocator alive;
     * callStackTrace travels with each entry.
     */
    public static final class AllocationReference extends WeakReference<ConnectionAllocator> {
        public final Object callStackTrace;

        AllocationReference(ConnectionAllocator referent, Object callStackTrace) {
            super(referent);
            this.callStackTrace = callStackTrace;
        }
    }
}
