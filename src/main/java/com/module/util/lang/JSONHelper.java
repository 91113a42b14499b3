package com.module.util.lang;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to objects (fastjson).
 */
public class JSONHelper {

    public static <T> T parseObject(String json, Class<T> cls) {
        // This parses with fastjson, while JsonTools uses Gson, and their field mapping can
        // differ.
        return JSON.parseObject(json, cls);
    }
}
