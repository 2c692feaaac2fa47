package m;

import okhttp3.Headers;

// Request headers; hands on to okhttp's Headers.
public class a {

    final Headers headers;

    a(Headers headers) {
        this.headers = headers;
    }

    /** Builds headers: b = build. */
    public static class a_2 {

        private final Headers.Builder builder = new Headers.Builder();

        public a b() {
            return new a(builder.build());
        }
    }
}
