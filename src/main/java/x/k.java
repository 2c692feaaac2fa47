package x;

import okhttp3.internal.http.HttpMethod;

/** HTTP method rules: hands on to okhttp's {@link HttpMethod}. */
public final class k {

    public static boolean c(String method) {
        return HttpMethod.invalidatesCache(method);
    }
}
