package x;

import okhttp3.internal.http.HttpHeaders;

import j0.z_2;

/** HTTP header rules: hands on to okhttp's {@link HttpHeaders}. */
public final class l_2 {

    public static boolean o(z_2 response) {
        return HttpHeaders.hasBody(response.response);
    }
}
