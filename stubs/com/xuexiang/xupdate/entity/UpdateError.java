// Stand-in for XUpdate's UpdateError: why an update check failed.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    public final int code;

    public UpdateError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
