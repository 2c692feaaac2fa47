package app.http.cache;

import io.buffer.t_2;

import j0.u_2;
import j0.z_2;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.Cache;
import okhttp3.internal.cache.InternalCache;

/** The cache {@link CacheInterceptor} reads and writes, kept on disk by an okhttp {@link Cache}. */
public final class DiskHttpCache implements HttpCache {
    private final InternalCache cache;

    public DiskHttpCache(Cache cache) throws ReflectiveOperationException {
        Field field = Cache.class.getDeclaredField("internalCache");
        field.setAccessible(true);
        this.cache = (InternalCache) field.get(cache);
    }

    @Override
    public z_2 get(u_2 request) throws IOException {
        okhttp3.Response response = cache.get(request.request);
        return response != null ? new z_2(response) : null;
    }

    @Override
    public CacheRequest put(z_2 response) throws IOException {
        okhttp3.internal.cache.CacheRequest request = cache.put(response.response);
        if (request == null) {
            return null;
        }
        return new CacheRequest() {
            @Override
            public t_2 body() throws IOException {
                return new FaultHidingSink(new t_2(request.body())) {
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
    public void remove(u_2 request) throws IOException {
        cache.remove(request.request);
    }

    @Override
    public void update(z_2 cached, z_2 network) {
        cache.update(cached.response, network.response);
    }

    @Override
    public void trackConflict() {
        cache.trackConditionalCacheHit();
    }

    @Override
    public void trackResponse(CacheStrategy cacheStrategy) {
        cache.trackResponse(cacheStrategy.strategy);
    }
}
