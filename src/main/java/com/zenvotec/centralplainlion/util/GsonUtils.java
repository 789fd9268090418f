/*
 * Wraps one shared Gson instance, which Gson allows to be used from many threads; strToJavaBean
 * and fromJson(String, Class) do exactly the same thing.
 */
package com.zenvotec.centralplainlion.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to and from beans with one Gson.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T strToJavaBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * For generic targets such as a List of beans, pass a TypeToken's getType(), since a plain
     * Class loses the element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
