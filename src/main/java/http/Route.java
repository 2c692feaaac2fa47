package http;

/** One way to reach an address (a proxy and a socket address): hands on to okhttp's {@link okhttp3.Route}. */
public final class Route {
    public final okhttp3.Route route;

    public Route(okhttp3.Route route) {
        this.route = route;
    }

    public Address address() {
        return new Address(route.address());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Route && route.equals(((Route) other).route);
    }

    @Override
    public int hashCode() {
        return route.hashCode();
    }

    @Override
    public String toString() {
        return route.toString();
    }
}
