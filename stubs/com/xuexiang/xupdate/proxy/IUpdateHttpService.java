// Stand-in for XUpdate's IUpdateHttpService (com.xuexiang.xupdate): the HTTP side that the app
// hands XUpdate (OKHttpUpdateHttpService); XUpdate asks it for the update JSON.
package com.xuexiang.xupdate.proxy;

import java.util.Map;

public interface IUpdateHttpService {
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }
}
