package m;

import okhttp3.Request;

// An HTTP request; hands on to okhttp's Request.
public class u_2 {

    final Request request;

    u_2(Request request) {
        this.request = request;
    }

    /** Builds a request: o = url, b = post body or headers, l = build. */
    public static class a {

        private final Request.Builder builder = new Request.Builder();

        public a o(String url) {
            builder.url(url);
            return this;
        }

        public a b(h body) {
            builder.post(body.body);
            return this;
        }

        public a b(m.a headers) {
            builder.headers(headers.headers);
            return this;
        }

        public u_2 l() {
            return new u_2(builder.build());
        }
    }
}
