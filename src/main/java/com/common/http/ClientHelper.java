package com.common.http;

import android.content.Context;

/**
 * The HTTP settings of the app: context, log switch and tag, request time-out and base URL.
 * Builder.build() makes them the current settings, read by whoever builds the HTTP client; a later
 * build() replaces them (the client must then be built again to use them).
 */
public class ClientHelper {

    /**
     * Null until the first build(); each build() replaces it.
     */
    private static ClientHelper sInstance;

    private final Context mContext;
    private final boolean mOpenLog;
    private final String mLogTagName;
    private final long mRequestTimeOut;
    private final String mRequestBaseUrl;

    private ClientHelper(Builder builder) {
        mContext = builder.context;
        mOpenLog = builder.openLog;
        mLogTagName = builder.logTagName;
        mRequestTimeOut = builder.requestTimeOut;
        mRequestBaseUrl = builder.requestBaseUrl;
    }

    /**
     * The settings of the last build(), or null before the first one.
     */
    public static ClientHelper getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isOpenLog() {
        return mOpenLog;
    }

    public String getLogTagName() {
        return mLogTagName;
    }

    /**
     * In milliseconds.
     */
    public long getRequestTimeOut() {
        return mRequestTimeOut;
    }

    public String getRequestBaseUrl() {
        return mRequestBaseUrl;
    }

    public static class Builder {
        /**
         * Kept as given, so a screen passed here stays referenced for as long as these settings.
         */
        private Context context;
        private boolean openLog;
        /**
         * Default tag when none is set.
         */
        private String logTagName = "http";
        /**
         * Default 60 seconds, in milliseconds.
         */
        private long requestTimeOut = 60 * 1000;
        /**
         * No default; null unless set.
         */
        private String requestBaseUrl;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder isOpenLog(boolean openLog) {
            this.openLog = openLog;
            return this;
        }

        public Builder setLogTagName(String logTagName) {
            this.logTagName = logTagName;
            return this;
        }

        /**
         * @param requestTimeOut milliseconds, for connecting, reading and writing alike
         */
        public Builder setRequestTimeOut(long requestTimeOut) {
            this.requestTimeOut = requestTimeOut;
            return this;
        }

        public Builder setRequestBaseUrl(String requestBaseUrl) {
            this.requestBaseUrl = requestBaseUrl;
            return this;
        }

        public ClientHelper build() {
            // Stored before returning, so the settings built last become the current ones even if
            // the result is dropped.
            sInstance = new ClientHelper(this);
            return sInstance;
        }
    }
}
