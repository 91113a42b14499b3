/*
 * Sends the update checker's HTTP calls through one shared OkHttpClient. asyncGet puts each
 * parameter in the query string and asyncPost puts each one in a form body. Both hand the request
 * to enqueue, which reports the body text as success and reports any network failure or non-2xx
 * status as an error.
 */
package com.quaberio.chargepoint.utils.http;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * XUpdate 的网络请求实现（OkHttp）：GET 时参数拼在地址后，POST 时作为表单提交
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    private final OkHttpClient okHttpClient = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse. The call then
        // fails here and never reaches the callback.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // params must not be null. Each value goes through String.valueOf, so a null value is sent
        // as the text "null".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().get().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().post(body.build()).url(url).build(), callBack);
    }

    /**
     * Both the result and the error are delivered on OkHttp's own background thread, not the UI
     * thread.
     */
    private void enqueue(Request request, final Callback callBack) {
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful means a status from 200 to 299. A 404, for example, becomes an
                // error such as "HTTP 404", and its body is not read.
                if (response.isSuccessful()) {
                    callBack.onSuccess(response.body().string());
                } else {
                    callBack.onError(new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
