/*
 * Acts as an OkHttp interceptor that answers a request from an internal cache, the network, or
 * both, and stores cacheable network responses. intercept looks up a candidate, lets CacheStrategy
 * decide which sources are needed, then returns a synthetic gateway-timeout response, the cached
 * response, a merged response after a 304 revalidation, or the network response. Cacheable network
 * bodies are wrapped by cacheWritingResponse, so bytes are copied into the cache entry as the
 * caller reads them. Cached bodies that will not be returned are closed along the way.
 */
package app.http.cache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Internal;
import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.CacheStrategy;
import okhttp3.internal.cache.InternalCache;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;
import okio.Timeout;

/** Serves requests from the cache and writes responses to the cache. */
public final class CacheInterceptor implements Interceptor {
    /**
     * May be null; lookup, tracking, storage and invalidation are then skipped.
     */
    final InternalCache cache;

    public CacheInterceptor(InternalCache cache) {
        this.cache = cache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response cacheCandidate = cache != null
                ? cache.get(chain.request())
                : null;

        // One timestamp drives the strategy's freshness calculation.
        long now = System.currentTimeMillis();

        CacheStrategy strategy = new CacheStrategy.Factory(now, chain.request(), cacheCandidate).get();
        Request networkRequest = strategy.networkRequest;
        Response cacheResponse = strategy.cacheResponse;

        if (cache != null) {
            // Lets the cache count this request as a network use or a hit.
            cache.trackResponse(strategy);
        }

        if (cacheCandidate != null && cacheResponse == null) {
            Util.closeQuietly(cacheCandidate.body()); // The cache candidate wasn't applicable. Close it.
        }

        // If we're forbidden from using the network and the cache is insufficient, fail.
        if (networkRequest == null && cacheResponse == null) {
            // Example: when the strategy forbids the network and no usable entry exists, the
            // caller gets a 504 with an empty body and a sent time of -1.
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
                    .message(z.a.a(new byte[]{}, ""))
                    .body(Util.EMPTY_RESPONSE)
                    .sentRequestAtMillis(-1L)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build();
        }

        // If we don't need the network, we're done.
        if (networkRequest == null) {
            // The returned response carries a body-free copy of itself as its cache response, so
            // the body is owned only once.
            return cacheResponse.newBuilder()
                    .cacheResponse(stripBody(cacheResponse))
                    .build();
        }

        Response networkResponse;
        try {
            // Sends the request, possibly made conditional by the strategy, down the chain.
            networkResponse = chain.proceed(networkRequest);
        } catch (Throwable e) {
            // If we're crashing on I/O or otherwise, don't leak the cache body.
            if (cacheCandidate != null) {
                Util.closeQuietly(cacheCandidate.body());
            }
            throw e;
        }

        if (networkResponse == null && cacheCandidate != null) {
            Util.closeQuietly(cacheCandidate.body());
        }

        // If we have a cache response too, then we're doing a conditional get.
        if (cacheResponse != null) {
            // On 304 the cached body is reused with merged headers and the network's timestamps,
            // and the empty network body is closed.
            if (networkResponse.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                Response response = cacheResponse.newBuilder()
                        .headers(combineHeaders(cacheResponse.headers(), networkResponse.headers()))
                        .sentRequestAtMillis(networkResponse.sentRequestAtMillis())
                        .receivedResponseAtMillis(networkResponse.receivedResponseAtMillis())
                        .cacheResponse(stripBody(cacheResponse))
                        .networkResponse(offTheWire(stripBody(networkResponse)))
                        .build();
                networkResponse.body().close();

                cache.trackConditionalCacheHit();
                // The stored entry is refreshed from the merged response.
                cache.update(cacheResponse, response);
                return response;
            } else {
                // Any other status supersedes the cached copy, so its body is released.
                Util.closeQuietly(cacheResponse.body());
            }
        }

        // Both attached responses have their bodies stripped, so only the outer response owns a
        // readable stream.
        Response response = networkResponse.newBuilder()
                .cacheResponse(stripBody(cacheResponse))
                .networkResponse(offTheWire(stripBody(networkResponse)))
                .build();

        if (cache != null) {
            // Only responses that have a body and that the strategy deems storable are written;
            // the caller then reads through the tee.
            if (HttpHeaders.hasBody(response) && CacheStrategy.isCacheable(response, networkRequest)) {
                // Offer this request to the cache.
                CacheRequest putEntry = cache.put(response);
                return cacheWritingResponse(putEntry, response);
            }

            // Methods that HttpMethod treats as invalidating drop any stored entry for the
            // request; a failed removal is ignored.
            if (HttpMethod.invalidatesCache(networkRequest.method())) {
                try {
                    cache.remove(networkRequest);
                } catch (IOException ignored) {
                    // The cache cannot be written.
                }
            }
        }

        return response;
    }

    /**
     * Returns null unchanged; otherwise returns a copy with no body, so metadata can be attached
     * without sharing the stream.
     */
    private static Response stripBody(Response response) {
        return response != null && response.body() != null
                ? response.newBuilder().body(null).build()
                : response;
    }

    /** The network response; where the client already wraps one, the one off the wire. */
    private static Response offTheWire(Response networkResponse) {
        return networkResponse != null && networkResponse.networkResponse() != null
                ? networkResponse.networkResponse() : networkResponse;
    }

    /**
     * Returns the response untouched when the cache declined the entry or gave no sink; otherwise
     * the body is replaced by a source that tees each read into the cache sink.
     */
    private Response cacheWritingResponse(final CacheRequest editor, Response response) throws IOException {
        if (editor == null) return response;
        Sink cacheOut = editor.body();
        if (cacheOut == null) return response;

        final BufferedSource source = response.body().source();
        final BufferedSink cacheSink = Okio.buffer(cacheOut);

        Source cacheWritingSource = new Source() {
            // Ensures the editor is either completed or aborted, and only once.
            boolean cacheDone;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead;
                try {
                    bytesRead = source.read(sink, byteCount);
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

                // The new bytes sit at the tail of sink: if it held 100 bytes and 30 were read,
                // size is 130, so offset 100 and length 30 copy exactly the new bytes.
                sink.copyTo(cacheSink.buffer(), sink.size() - bytesRead, bytesRead);
                // Pushes full segments through, so the cache buffer does not grow with the whole
                // body.
                cacheSink.emitCompleteSegments();
                return bytesRead;
            }

            @Override
            public Timeout timeout() {
                return source.timeout();
            }

            @Override
            public void close() throws IOException {
                // On an early close, the rest of the body is drained through this source within
                // the discard timeout, which finishes the cache entry; if draining fails, the
                // entry is aborted.
                if (!cacheDone && !Util.discard(this, HttpCodec.DISCARD_STREAM_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
                    cacheDone = true;
                    editor.abort();
                }
                source.close();
            }
        };

        // The new body keeps this header's value and the original length while streaming through
        // the tee.
        String contentType = response.header(z.a.a(new byte[]{}, ""));
        long contentLength = response.body().contentLength();
        return response.newBuilder()
                .body(new RealResponseBody(contentType, contentLength, Okio.buffer(cacheWritingSource)))
                .build();
    }

    /**
     * Combines cached headers with network headers.
     */
    private static Headers combineHeaders(Headers cachedHeaders, Headers networkHeaders) {
        // Keeps a cached header unless it matches a fixed name and value prefix, or unless the
        // network supplies a newer end-to-end value for a non-content header.
        Headers.Builder result = new Headers.Builder();

        for (int i = 0, size = cachedHeaders.size(); i < size; i++) {
            String fieldName = cachedHeaders.name(i);
            String value = cachedHeaders.value(i);

            if ((!z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                    || !value.startsWith(z.a.a(new byte[]{}, "")))
                    && (isContentHeader(fieldName) || !isEndToEndHeader(fieldName)
                    || networkHeaders.get(fieldName) == null)) {
                Internal.instance.addLenient(result, fieldName, value);
            }
        }

        // Network end-to-end headers, except content headers, are appended after the kept cached
        // ones.
        for (int i = 0, size = networkHeaders.size(); i < size; i++) {
            String fieldName = networkHeaders.name(i);
            if (!isContentHeader(fieldName) && isEndToEndHeader(fieldName)) {
                Internal.instance.addLenient(result, fieldName, networkHeaders.value(i));
            }
        }

        return result.build();
    }

    /**
     * Matches three fixed names, ignoring case; these always come from the cached side.
     */
    static boolean isContentHeader(String fieldName) {
        return  z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                || z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName)
                || z.a.a(new byte[]{}, "").equalsIgnoreCase(fieldName);
    }

    /**
     * False for any of eight fixed names, ignoring case; such headers are kept from the cache and
     * never copied from the network.
     */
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
