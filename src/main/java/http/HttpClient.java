package http;

import okhttp3.OkHttpClient;

/** The client's connection settings: hands on to an {@link OkHttpClient}. */
public final class HttpClient {
    public final OkHttpClient client;

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public int pingIntervalMillis() {
        return client.pingIntervalMillis();
    }

    public boolean retryOnConnectionFailure() {
        return client.retryOnConnectionFailure();
    }
}
