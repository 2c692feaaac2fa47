package m;

import okhttp3.RequestBody;

// A request body; hands on to okhttp's RequestBody.
public class h {

    final RequestBody body;

    private h(RequestBody body) {
        this.body = body;
    }

    /** A body of the given text and media type (the type may be null). */
    public static h d(a0_2 type, String content) {
        return new h(RequestBody.create(type == null ? null : type.type, content));
    }
}
