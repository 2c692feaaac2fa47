package m;

import http.HttpCall;
import okhttp3.OkHttpClient;

// The HTTP client; hands on to okhttp's OkHttpClient.
public class m_2 {

    private final OkHttpClient client = new OkHttpClient();

    /** Prepares a call of the request. */
    public HttpCall f0(u_2 request) {
        return new HttpCall(client.newCall(request.request));
    }
}
