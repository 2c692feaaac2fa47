package j0;

import okhttp3.Request;

/** An HTTP request: hands on to okhttp's {@link Request}. */
public final class u_2 {
    public final Request request;

    public u_2(Request request) {
        this.request = request;
    }

    public String c() {
        return request.method();
    }
}
