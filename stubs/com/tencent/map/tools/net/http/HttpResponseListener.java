// Stand-in for Tencent's search SDK HttpResponseListener: the answer to a look-up.
package com.tencent.map.tools.net.http;

public interface HttpResponseListener {
    void onSuccess(int statusCode, Object result);

    void onFailure(int statusCode, String message, Throwable throwable);
}
