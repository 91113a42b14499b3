/*
 * Sends the picture id to the data layer on an io thread and handles the reply on the main thread.
 * The server's type field decides between callBack.onSuccess and callBack.onFail.
 */
package mvp.cooldingsoft.chargepoint.presenter.personal.impl;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.personal.IPersonalPresenter;
import mvp.cooldingsoft.chargepoint.view.personal.IPersonalView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the personal info screen.
 */
public class PersonalPresenter extends BasePresenter<IPersonalView, DataInteractor> implements IPersonalPresenter {

    @Override
    public void modifyHeaderInfo(String attachmentId, final ICallBack<String, String> callBack) {
        getDataControler().modifyHeaderInfo(attachmentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    // Left empty: each outcome is already reported from onNext or onFail.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The exception's message is passed on as it is, even when it is null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        // The constant comes first, so a null type is not an error and takes the
                        // failure branch.
                        if ("success".equals(baseResult.getType())) {
                            // On success the callback gets the server's result value.
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            // On failure the server's content text becomes the message.
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }
}
