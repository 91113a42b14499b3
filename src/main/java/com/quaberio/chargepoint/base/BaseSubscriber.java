/*
 * Centralizes error handling for Rx subscriptions. Subclasses implement onFail, and onError turns
 * each failure into an exception that can be shown to the user before passing it there. An HTTP
 * 401 is treated as a lost session: the session cookies and the cached "cusInfo" record are
 * cleared, and the errorCode in the JSON body decides the message and whether the login screen
 * opens. Timeouts and connection failures get fixed messages, and any other error reaches onFail
 * unchanged. Some 401 branches hop onto the Android main thread through a one-item Observable, so
 * there onFail runs on the main thread, while elsewhere it runs on whatever thread called onError.
 */
package com.quaberio.chargepoint.base;

import android.content.Intent;

import com.common.http.cookie.PersistentCookieStore;
import com.quaberio.chargepoint.activity.guest.LoginActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.utils.ACache;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 订阅基类
 *
 * @param <T>
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    /**
     * Because BaseSubscriber is abstract and overrides only onError, each subclass must still
     * supply onNext and onCompleted.
     */
    @Override
    public void onError(final Throwable e) {
        // 对错误进行统一处理
        if (e instanceof HttpException) {
            // Only status 401 gets the session cleanup. Other HTTP codes, such as 404 or 500, go
            // straight to onFail with the original HttpException.
            if (((HttpException) e).code() == 401) { // 登陆状态过期
                try {
                    // The raw error body is read and parsed as JSON. A body that can't be read
                    // lands in the IOException catch, and one that isn't JSON lands in the
                    // JSONException catch; both end with a plain re-login message.
                    String errorMsg = ((HttpException) e).response().errorBody().string();
                    JSONObject jsonObject = new JSONObject(errorMsg);
                    if (jsonObject.has("errorCode")) {
                        // errorCode "4011" is the only branch that also starts LoginActivity.
                        if ("4011".equals(jsonObject.getString("errorCode"))) { // 被登陆
                            clearCookies();
                            // Observable.just(1) only carries the work onto the main thread, and
                            // the value 1 is ignored. A single just() item never calls onError,
                            // which is why that callback is empty.
                            Observable.just(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Integer>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onNext(Integer num) {
                                            // Cookies were already cleared on the calling thread.
                                            // Here the cached customer record is dropped, and the
                                            // cookie store is emptied once more before onFail is
                                            // called.
                                            ACache.get(BaseApplication.getInstance()).remove("cusInfo");
                                            new PersistentCookieStore(BaseApplication.getInstance()).removeAll();
                                            onFail(new Exception("您的账号已被登录，如果不是您的操作，您的账号可能有安全风险，请尽快修改"));
                                            Intent intent = new Intent();
                                            // The activity is started from the application context
                                            // rather than an Activity, and Android requires
                                            // FLAG_ACTIVITY_NEW_TASK for that.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setClass(BaseApplication.getInstance(), LoginActivity.class);
                                            BaseApplication.getInstance().startActivity(intent);
                                        }
                                    });

                        } else if ("401".equals(jsonObject.getString("errorCode"))) { // 过期
                            // errorCode "401" gets the same main-thread cleanup as "4011" but no
                            // navigation, which leaves any screen change to the onFail
                            // implementation.
                            clearCookies();
                            Observable.just(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Integer>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onNext(Integer num) {
                                            ACache.get(BaseApplication.getInstance()).remove("cusInfo");
                                            new PersistentCookieStore(BaseApplication.getInstance()).removeAll();
                                            onFail(new Exception("请重新登录"));
                                        }
                                    });

                        } else { // 其他错误
                            // Any other errorCode is handled synchronously on the thread that
                            // called onError, with no hop to the main thread.
                            clearCookies();
                            ACache.get(BaseApplication.getInstance()).remove("cusInfo");
                            new PersistentCookieStore(BaseApplication.getInstance()).removeAll();
                            onFail(new Exception("请重新登录"));
                        }
                    } else {
                        // A 401 body without an errorCode key is handled like the "401" case.
                        clearCookies();
                        Observable.just(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Integer>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Integer num) {
                                        ACache.get(BaseApplication.getInstance()).remove("cusInfo");
                                        new PersistentCookieStore(BaseApplication.getInstance()).removeAll();
                                        onFail(new Exception("请重新登录"));
                                    }
                                });
                    }
                } catch (IOException ioe) {
                    // Both catch blocks repeat the cleanup synchronously, so a bad body still logs
                    // the user out instead of passing the parse error on.
                    ACache.get(BaseApplication.getInstance()).remove("cusInfo");
                    new PersistentCookieStore(BaseApplication.getInstance()).removeAll();
                    onFail(new Exception("请重新登录"));
                } catch (JSONException je) {
                    ACache.get(BaseApplication.getInstance()).remove("cusInfo");
                    new PersistentCookieStore(BaseApplication.getInstance()).removeAll();
                    onFail(new Exception("请重新登录"));
                }
            } else {
                onFail(e);
            }
        } else if (e instanceof SocketTimeoutException) {
            // Timeouts and refused connections are replaced by fixed messages, so their original
            // stack traces never reach onFail.
            onFail(new Exception("请求超时"));
        } else if (e instanceof ConnectException) {
            onFail(new Exception("服务器连接错误"));
        } else {
            // Everything else, including exceptions thrown inside the stream itself, passes
            // through unchanged.
            onFail(e);
        }

    }

    /**
     * This is the single failure callback. It receives either the original Throwable or a new
     * Exception whose message is meant for display.
     */
    abstract public void onFail(Throwable e);

    /**
     * 清除Cookie
     */
    private void clearCookies() {
        // Creates a new PersistentCookieStore over the application context on each call and
        // empties it. Every 401 path inside the try calls this before its other cleanup.
        new PersistentCookieStore(BaseApplication.getInstance()).removeAll();
    }

}
