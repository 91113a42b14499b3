package com.common.http.bean.base;

/**
 * The server's answer carrying one object:
 * {"type": "success" | other, "content": message, "result": object}.
 * Only type "success" means the call worked; otherwise content holds the message to show.
 */
public class BaseResult<T> {

    private String type;
    private String content;
    /**
     * Null when the server sends no result, even with type "success".
     */
    private T result;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public T getResult() {
        return result;
    }
}
