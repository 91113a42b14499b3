package com.module.mvp.presenter.impl;

import com.module.mvp.model.BaseDataInteractor;

/**
 * Base of the presenters: holds the view it reports to and the data interactor it reads through,
 * both given by attach() before the presenter is used.
 *
 * @param <V> the view
 * @param <M> the data interactor
 */
public class BasePresenter<V, M extends BaseDataInteractor> {

    private V mBaseView;
    private M mDataControler;

    /**
     * Both getters return null until this runs, and a second call replaces both.
     */
    public void attach(V view, M dataControler) {
        mBaseView = view;
        mDataControler = dataControler;
    }

    public V getBaseView() {
        return mBaseView;
    }

    public M getDataControler() {
        return mDataControler;
    }
}
