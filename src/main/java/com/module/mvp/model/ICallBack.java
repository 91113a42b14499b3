package com.module.mvp.model;

/**
 * A presenter's answer to its view: exactly one of the two is called.
 *
 * @param <S> what a success carries
 * @param <F> what a failure carries (the app passes the message text)
 */
public interface ICallBack<S, F> {

    /**
     * In the app's screens, both calls carry a message shown to the user.
     */
    void onSuccess(S data);

    void onFail(F error);
}
