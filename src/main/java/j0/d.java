package j0;

import okhttp3.Headers;

/** HTTP headers: hands on to okhttp's {@link Headers}. */
public final class d {
    public final Headers headers;

    public d(Headers headers) {
        this.headers = headers;
    }

    public int m() {
        return headers.size();
    }

    public String g(int index) {
        return headers.name(index);
    }

    public String j(int index) {
        return headers.value(index);
    }

    public String h(String name) {
        return headers.get(name);
    }

    /** Builds headers: hands on to okhttp's {@link Headers.Builder}. */
    public static final class a {
        public final Headers.Builder builder = new Headers.Builder();

        public d e() {
            return new d(builder.build());
        }
    }
}
