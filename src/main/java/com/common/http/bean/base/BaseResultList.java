package com.common.http.bean.base;

import java.util.List;

/**
 * The server's answer carrying a list: {"type": ..., "content": message, "result": [ ... ]}.
 */
public class BaseResultList<T> {

    private String type;
    private String content;
    /**
     * Null when the server leaves it out; check before iterating.
     */
    private List<T> result;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public List<T> getResult() {
        return result;
    }
}
