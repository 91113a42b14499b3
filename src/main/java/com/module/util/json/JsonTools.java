package com.module.util.json;

import com.google.gson.Gson;

/**
 * JSON text to objects (Gson).
 */
public class JsonTools {

    public static <T> T jsonObj(String json, Class<T> cls) {
        // A new Gson is made per call, and malformed text throws JsonSyntaxException.
        return new Gson().fromJson(json, cls);
    }
}
