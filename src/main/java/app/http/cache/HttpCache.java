package app.http.cache;

import j0.u_2;
import j0.z_2;

import java.io.IOException;

public interface HttpCache {
    z_2 get(u_2 request) throws IOException;

    CacheRequest put(z_2 response) throws IOException;

    void remove(u_2 request) throws IOException;

    void update(z_2 cached, z_2 network);

    void trackConflict();

    void trackResponse(CacheStrategy cacheStrategy);
}
