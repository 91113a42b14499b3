// Stand-in for the Alipay security module's LogUploader, as LogCleaner calls it. The upload
// belongs to a server that is not here, so it always reports failure.
package com.alipay.security.mobile.module.http.v2;

public class LogUploader {
    public boolean upload(String content) {
        return false;
    }
}
