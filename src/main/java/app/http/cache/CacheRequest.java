package app.http.cache;

import io.buffer.t_2;

import java.io.IOException;

/** A response being written to the cache: its body goes to {@link #body()}, or the entry is dropped. */
public interface CacheRequest {

    t_2 body() throws IOException;

    void abort();
}
