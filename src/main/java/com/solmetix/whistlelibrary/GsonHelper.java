/*
 * Wraps a single lenient Gson instance, built once in the constructor, so callers can turn JSON
 * text into objects of a given class and back.
 */
package com.solmetix.whistlelibrary;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonHelper {

    private final Gson gson;

    public final <T> T fromJson(String string, Class<T> clazz) {
        return gson.fromJson(string, clazz);
    }

    public final String toJson(Object obj, Class<?> clazz) {
        return gson.toJson(obj, clazz);
    }

    public GsonHelper() {
        gson = new GsonBuilder()
            .setLenient()
            .create();
    }

}
