package app.http.cache;

import io.buffer.c0_2;
import io.buffer.i;
import io.buffer.p_2;
import io.buffer.r_2;
import io.buffer.s_2;
import io.buffer.t_2;

import j0.b0_2;
import j0.u_2;
import j0.z_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import x.k;
import x.l_2;

/** Serves requests from the cache and writes responses to the cache. */
public final class CacheInterceptor implements b0_2 {
    final HttpCache cache;

    public CacheInterceptor(HttpCache cache) {
        this.cache = cache;
    }

    @Override
    public z_2 a(b0_2.a chain) throws IOException {
        z_2 cacheCandidate = cache != null
                ? cache.get(chain.a0())
                : null;

        long now = System.currentTimeMillis();

        CacheStrategy strategy = new CacheStrategy.Factory(now, chain.a0(), cacheCandidate).get();
        u_2 networkRequest = strategy.networkRequest;
        z_2 cacheResponse = strategy.cacheResponse;

        if (cache != null) {
            cache.trackResponse(strategy);
        }

        if (cacheCandidate != null && cacheResponse == null) {
            fe.a.s(cacheCandidate.v()); // The cache candidate wasn't applicable. Close it.
        }

        // If we're forbidden from using the network and the cache is insufficient, fail.
        if (networkRequest == null && cacheResponse == null) {
            return new z_2.a()
                    .g(chain.a0())
                    .i(j0.c0_2.u)
                    .b(504)
                    .j(z.a.a(new byte[]{}, ""))
                    .d(fe.a.c)
                    .n(-1L)
                    .c(System.currentTimeMillis())
                    .l();
        }

        // If we don't need the network, we're done.
        if (networkRequest == null) {
            return cacheResponse.y()
                    .h(stripBody(cacheResponse))
                    .l();
        }

        z_2 networkResponse;
        try {
            networkResponse = chain.e(networkRequest);
        } catch (Throwable e) {
            // If we're crashing on I/O or otherwise, don't leak the cache body.
            if (cacheCandidate != null) {
                fe.a.s(cacheCandidate.v());
            }
            throw e;
        }

        if (networkResponse == null && cacheCandidate != null) {
            fe.a.s(cacheCandidate.v());
        }

        // If we have a cache response too, then we're doing a conditional get.
        if (cacheResponse != null) {
            if (networkResponse.A() == 304) {
                z_2 response = cacheResponse.y()
                        .e(combineHeaders(cacheResponse.h0(), networkResponse.h0()))
                        .n(networkResponse.h())
                        .c(networkResponse.u())
                        .h(stripBody(cacheResponse))
                        .a(stripBody(networkResponse))
                        .l();
                networkResponse.v().close();

                cache.trackConflict();
                cache.update(cacheResponse, response);
                return response;
            } else {
                fe.a.s(cacheResponse.v());
            }
        }

        z_2 response = networkResponse.y()
                .h(stripBody(cacheResponse))
                .a(stripBody(networkResponse))
                .l();

        if (cache != null) {
            if (l_2.o(response) && CacheStrategy.isCacheable(response, networkRequest)) {
                // Offer this request to the cache.
                CacheRequest putEntry = cache.put(response);
                return cacheWritingResponse(putEntry, response);
            }

            if (k.c(networkRequest.c())) {
                try {
                    cache.remove(networkRequest);
                } catch (IOException ignored) {
                    // The cache cannot be written.
                }
            }
        }

        return response;
    }

    private static z_2 stripBody(z_2 response) {
        return response != null && response.v() != null
                ? response.y().d(null).l()
                : response;
    }

    private z_2 cacheWritingResponse(final CacheRequest editor, z_2 response) throws IOException {
        if (editor == null) return response;
        t_2 cacheOut = editor.body();
        if (cacheOut == null) return response;

        final c0_2 source = response.v().u();
        final s_2 cacheSink = g0.e.e(cacheOut);

        r_2 cacheWritingSource = new r_2() {
            boolean cacheDone;

            @Override
            public long T0(p_2 sink, long byteCount) throws IOException {
                long bytesRead;
                try {
                    bytesRead = source.T0(sink, byteCount);
                } catch (IOException e) {
                    if (!cacheDone) {
                        cacheDone = true;
                        editor.abort(); // Failed to write a complete cache response.
                    }
                    throw e;
                }

                if (bytesRead == -1) {
                    if (!cacheDone) {
                        cacheDone = true;
                        cacheSink.close(); // The cache response is complete!
                    }
                    return -1;
                }

                sink.V0(cacheSink.b0(), sink.i() - bytesRead, bytesRead);
                cacheSink.y0();
                return bytesRead;
            }

            @Override
            public i c0() {
                return source.c0();
            }

            @Override
            public void close() throws IOException {
                if (!cacheDone && !fe.a.v(this, 100, TimeUnit.MILLISECONDS)) {
                    cacheDone = true;
                    editor.abort();
                }
                source.close();
            }
        };

        String contentType = response.x(z.a.a(new byte[]{}, ""));
        long contentLength = response.v().s();
        return response.y()
                .d(new x.d(contentType, contentLength, g0.e.l(cacheWritingSource)))
                .l();
    }

    /**
     * Combines cached headers with network headers.
     */
    private static j0.d combineHeaders(j0.d cachedHeaders, j0.d networkHeaders) {
        j0.d.a result = new j0.d.a();

        for (int i = 0, size = cachedHeaders.m(); i < size; i++) {
            String fieldName = cachedHeaders.g(i);
            String value = cachedHeaders.j(i);

            if ((!z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                    || !value.startsWith(z.a.a(new byte[]{}, "")))
                    && (isContentHeader(fieldName) || !isEndToEndHeader(fieldName)
                    || networkHeaders.h(fieldName) == null)) {
                fe.d.a.j(result, fieldName, value);
            }
        }

        for (int i = 0, size = networkHeaders.m(); i < size; i++) {
            String fieldName = networkHeaders.g(i);
            if (!isContentHeader(fieldName) && isEndToEndHeader(fieldName)) {
                fe.d.a.j(result, fieldName, networkHeaders.j(i));
            }
        }

        return result.e();
    }

    static boolean isContentHeader(String fieldName) {
        return  z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                || z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                || z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName);
    }

    static boolean isEndToEndHeader(String fieldName) {
        return !z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                && !z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                && !z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                && !z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                && !z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                && !z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                && !z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                && !z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName);
    }
}
