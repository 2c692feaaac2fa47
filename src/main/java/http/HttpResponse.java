package http;

import java.io.Closeable;

import okhttp3.Response;
import okhttp3.ResponseBody;

// A response; hands on to okhttp's Response.
public class HttpResponse implements Closeable {

    protected final Response response;

    public HttpResponse(Response response) {
        this.response = response;
    }

    public ResponseBody body() {
        return response.body();
    }

    @Override
    public void close() {
        response.close();
    }
}
