/*
 * One shared Gson, configured once; fromJsonType takes a reflect Type so generic targets such as
 * lists, which a Class can't express, can be read.
 */
package com.britelix.inmobi.sdk.ads;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import meta.FieldName;

/** Models to JSON and back (Gson does the work); a field's annotated name, when not empty, is its JSON name. */
public class JsonHelper {

    private static final JsonHelper instance = new JsonHelper();

    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            FieldName named = field.getAnnotation(FieldName.class);
            // A missing annotation and an empty value both fall back to the Java field name; for
            // example, a field adId annotated with the value "ad_id" is written as "ad_id".
            String name = named != null ? named.value() : "";
            return name.isEmpty() ? field.getName() : name;
        }
    }).create();

    public static JsonHelper getInstance() {
        return instance;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public Object fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
