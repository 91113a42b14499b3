package com.quaberio.chargepoint.api;

import android.util.Log;

import com.common.http.ClientHelper;
import com.common.http.cookie.PersistentCookieStore;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, built on first use from the settings of the last
 * ClientHelper build (base URL, time-out, log switch and tag), over OkHttp with the cookies kept
 * in PersistentCookieStore, so the server session survives restarts. reset() drops it; the next
 * getInstance() builds it again from the settings then in force (e.g. another server).
 */
public class HttpHelper {

    private static HttpHelper sInstance;

    private final ApiService mApiService;

    /**
     * Settings are read once, here; later changes to ClientHelper apply only after reset().
     */
    private HttpHelper(ClientHelper settings) {
        // The one time-out value, in milliseconds, bounds connect, read and write each, not the
        // call as a whole.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieStore(settings.getContext()))
                .connectTimeout(settings.getRequestTimeOut(), TimeUnit.MILLISECONDS)
                .readTimeout(settings.getRequestTimeOut(), TimeUnit.MILLISECONDS)
                .writeTimeout(settings.getRequestTimeOut(), TimeUnit.MILLISECONDS);
        if (settings.isOpenLog()) {
            final String tag = settings.getLogTagName();
            // Logs method, URL and status after the reply arrives; a call that fails throws from
            // proceed and logs nothing.
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    Log.d(tag, request.method() + " " + request.url() + " -> " + response.code());
                    return response;
                }
            });
        }
        mApiService = new Retrofit.Builder()
                .baseUrl(settings.getRequestBaseUrl())
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized with reset(), so two threads never build two clients at once.
     */
    public static synchronized HttpHelper getInstance() {
        if (sInstance == null) {
            sInstance = new HttpHelper(ClientHelper.getInstance());
        }
        return sInstance;
    }

    public static synchronized void reset() {
        sInstance = null;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
