package com.dallavo.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * JSON of the store requests. Responses are read whole; a request is written with the fields its
 * class marks with @Expose only, so table columns such as Sugar's id stay out of it. A response
 * that cannot be parsed gives null.
 */
public class JSONUtils {
    private static final Gson READER = new Gson();
    private static final Gson WRITER = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static <T> T fromJson(String json, TypeToken<T> token) {
        try {
            return READER.fromJson(json, token.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return WRITER.toJson(object);
    }
}
