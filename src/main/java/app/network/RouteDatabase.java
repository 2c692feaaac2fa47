package app.network;

import http.Route;

/** Remembers routes that failed, so new connections try others first: hands on to okhttp's route database. */
public final class RouteDatabase {
    final okhttp3.internal.connection.RouteDatabase database = new okhttp3.internal.connection.RouteDatabase();

    public void failed(Route route) {
        database.failed(route.route);
    }

    public void connected(Route route) {
        database.connected(route.route);
    }

    public boolean shouldPostpone(Route route) {
        return database.shouldPostpone(route.route);
    }
}
