/*
 * Adapts an okhttp Cache to the InternalCache interface. The constructor takes the cache's private
 * internalCache field by reflection, and every call is then forwarded to it. Writes are wrapped so
 * that an I/O error while a body is stored aborts that cache entry instead of failing the response
 * being read.
 */
package app.http.cache;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.Cache;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.CacheStrategy;
import okhttp3.internal.cache.InternalCache;
import okio.Sink;

/** The cache {@link CacheInterceptor} reads and writes, kept on disk by an okhttp {@link Cache}. */
public final class DiskHttpCache implements InternalCache {
    private final InternalCache cache;

    public DiskHttpCache(Cache cache) throws ReflectiveOperationException {
        // When Cache has no field of this name, getDeclaredField throws NoSuchFieldException,
        // which the constructor passes on as its declared ReflectiveOperationException.
        Field field = Cache.class.getDeclaredField("internalCache");
        field.setAccessible(true);
        this.cache = (InternalCache) field.get(cache);
    }

    @Override
    public Response get(Request request) throws IOException {
        return cache.get(request);
    }

    @Override
    public CacheRequest put(Response response) throws IOException {
        CacheRequest request = cache.put(response);
        // A null from the underlying cache means no entry is being written, and passing that null
        // on tells the caller not to copy the body.
        if (request == null) {
            return null;
        }
        return new CacheRequest() {
            @Override
            public Sink body() throws IOException {
                // onException runs when writing to the cache fails; aborting here drops the
                // half-written entry, so a truncated body is not kept as a cached response.
                return new FaultHidingSink(request.body()) {
                    @Override
                    protected void onException(IOException e) {
                        request.abort();
                    }
                };
            }

            @Override
            public void abort() {
                request.abort();
            }
        };
    }

    @Override
    public void remove(Request request) throws IOException {
        cache.remove(request);
    }

    @Override
    public void update(Response cached, Response network) {
        cache.update(cached, network);
    }

    @Override
    public void trackConditionalCacheHit() {
        cache.trackConditionalCacheHit();
    }

    @Override
    public void trackResponse(CacheStrategy cacheStrategy) {
        cache.trackResponse(cacheStrategy);
    }
}
