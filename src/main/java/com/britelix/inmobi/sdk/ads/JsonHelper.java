package com.britelix.inmobi.sdk.ads;

import com.google.gson.Gson;

/** Models to JSON and back (Gson does the work). */
public class JsonHelper {

    private static final JsonHelper instance = new JsonHelper();
    private final Gson gson = new Gson();

    public static JsonHelper getInstance() {
        return instance;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
