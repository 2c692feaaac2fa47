package app.http.cache;

import j0.u_2;
import j0.z_2;

/** Whether a request goes to the network, the cache or both: hands on to okhttp's cache strategy. */
public final class CacheStrategy {
    /** The request to send, or null when the network is not used. */
    public final u_2 networkRequest;
    /** The cached response to return or validate, or null when the cache is not used. */
    public final z_2 cacheResponse;
    final okhttp3.internal.cache.CacheStrategy strategy;

    CacheStrategy(okhttp3.internal.cache.CacheStrategy strategy) {
        this.strategy = strategy;
        networkRequest = strategy.networkRequest != null ? new u_2(strategy.networkRequest) : null;
        cacheResponse = strategy.cacheResponse != null ? new z_2(strategy.cacheResponse) : null;
    }

    public static boolean isCacheable(z_2 response, u_2 request) {
        return okhttp3.internal.cache.CacheStrategy.isCacheable(response.response, request.request);
    }

    public static final class Factory {
        private final okhttp3.internal.cache.CacheStrategy.Factory factory;

        public Factory(long nowMillis, u_2 request, z_2 cacheCandidate) {
            factory = new okhttp3.internal.cache.CacheStrategy.Factory(nowMillis, request.request,
                    cacheCandidate != null ? cacheCandidate.response : null);
        }

        public CacheStrategy get() {
            return new CacheStrategy(factory.get());
        }
    }
}
