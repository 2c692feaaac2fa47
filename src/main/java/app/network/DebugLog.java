package app.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import http.Address;
import http.Call;
import http.EventType;
import http.Route;
import okhttp3.EventListener;
import okhttp3.internal.connection.RouteSelector;

/** Selects the routes to an address, failed ones last: hands on to okhttp's route selector. */
public final class DebugLog {
    private final RouteSelector selector;

    DebugLog(Address address, RouteDatabase routeDatabase, Call call, EventType eventListener) {
        selector = new RouteSelector(address.address, routeDatabase.database, null, EventListener.NONE);
    }

    public boolean hasNext() {
        return selector.hasNext();
    }

    public Selection next() throws IOException {
        return new Selection(selector.next());
    }

    public void connectFailed(Route route, IOException failure) {
        selector.connectFailed(route.route, failure);
    }

    /** The routes of one proxy, tried in turn. */
    public static final class Selection {
        private final RouteSelector.Selection selection;

        Selection(RouteSelector.Selection selection) {
            this.selection = selection;
        }

        public boolean hasNext() {
            return selection.hasNext();
        }

        public Route next() {
            return new Route(selection.next());
        }

        public List<Route> getAll() {
            List<Route> all = new ArrayList<>();
            for (okhttp3.Route route : selection.getAll()) {
                all.add(new Route(route));
            }
            return all;
        }
    }
}
