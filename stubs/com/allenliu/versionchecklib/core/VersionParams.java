// Stand-in for the version checker's VersionParams: what AllenChecker hands the service (request
// URL and headers, where the APK goes, which service answers).
package com.allenliu.versionchecklib.core;

import com.allenliu.versionchecklib.core.http.HttpHeaders;

public class VersionParams {
    String requestUrl;
    HttpHeaders headers = new HttpHeaders();
    String downloadAPKPath;
    Class<? extends AVersionService> service;
    long pauseRequestTime;
    boolean forceRedownload;
    boolean home;

    /** Whether the check was started from the home screen (silent on "no update"). */
    public boolean isHome() {
        return home;
    }

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setHttpHeaders(HttpHeaders headers) {
            params.headers = headers;
            return this;
        }

        public Builder setRequestUrl(String url) {
            params.requestUrl = url;
            return this;
        }

        public Builder setDownloadAPKPath(String path) {
            params.downloadAPKPath = path;
            return this;
        }

        public Builder setService(Class<? extends AVersionService> service) {
            params.service = service;
            return this;
        }

        public Builder setPauseRequestTime(long millis) {
            params.pauseRequestTime = millis;
            return this;
        }

        public Builder setForceRedownload(boolean force) {
            params.forceRedownload = force;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
