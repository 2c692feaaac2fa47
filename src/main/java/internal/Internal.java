/*
 * Gives the connection allocator one shared object, Internal.instance, through which it reaches
 * ConnectionPool. Each method only forwards to the pool: acquire goes to get, the others go to the
 * methods of the same name, and routeDatabase returns the pool's field.
 */
package internal;

import java.net.Socket;

import app.network.ConnectionAllocator;
import app.network.RealConnection;
import http.ConnectionPool;
import okhttp3.Address;
import okhttp3.Route;
import okhttp3.internal.connection.RouteDatabase;

/** The connection pool's operations the connection allocator reaches; callers hold the pool's lock. */
public final class Internal {
    public static final Internal instance = new Internal();

    /**
     * Returns nothing: a match reaches the allocator through its acquire, and a miss leaves it
     * unchanged.
     */
    public void acquire(ConnectionPool pool, Address address, ConnectionAllocator allocator, Route route) {
        pool.get(address, allocator, route);
    }

    public void put(ConnectionPool pool, RealConnection connection) {
        pool.put(connection);
    }

    public Socket deduplicate(ConnectionPool pool, Address address, ConnectionAllocator allocator) {
        return pool.deduplicate(address, allocator);
    }

    public boolean connectionBecameIdle(ConnectionPool pool, RealConnection connection) {
        return pool.connectionBecameIdle(connection);
    }

    public RouteDatabase routeDatabase(ConnectionPool pool) {
        return pool.routeDatabase;
    }
}
