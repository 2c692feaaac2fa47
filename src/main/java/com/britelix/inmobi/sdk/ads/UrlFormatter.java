/*
 * A single shared instance; format walks the map in its own iteration order, so with a HashMap the
 * parameter order is not fixed.
 */
package com.britelix.inmobi.sdk.ads;

import android.net.Uri;

import java.util.Map;

/** Writes parameters as a URL query: each key and value encoded, joined with '&'. */
public class UrlFormatter {

    private static final UrlFormatter instance = new UrlFormatter();

    public static UrlFormatter getInstance() {
        return instance;
    }

    public String format(Map<String, Object> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (query.length() > 0) query.append('&');
            // Uri.encode percent-encodes reserved characters, and String.valueOf turns a null
            // value into the text "null"; for example, {a=1, b="x y"} gives "a=1&b=x%20y".
            query.append(Uri.encode(param.getKey())).append('=').append(Uri.encode(String.valueOf(param.getValue())));
        }
        return query.toString();
    }
}
