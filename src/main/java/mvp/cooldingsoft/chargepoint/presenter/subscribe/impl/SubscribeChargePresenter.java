/*
 * Loads one subscription's details, either by subscription id or by order id plus status, and
 * reports the outcome to a callback supplied by the caller. Both methods build the same chain on
 * the data interactor from the base presenter. The request runs on the IO scheduler and the reply
 * is observed on the Android main thread. Each reply then goes to onSuccess or onFail according to
 * its type string.
 */
package mvp.cooldingsoft.chargepoint.presenter.subscribe.impl;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.subscribe.ISubscribeChargePresenter;
import mvp.cooldingsoft.chargepoint.view.subscribe.ISubscribeChargeView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribeChargePresenter extends BasePresenter<ISubscribeChargeView,DataInteractor> implements ISubscribeChargePresenter {

    /**
     * Fetches the detail for subscribeId and answers the callback from the reply or from the
     * error.
     */
    @Override
    public void getSubscribeOrderDetail(Long subscribeId, final ICallBack<SubscribeInfo, String> callBack) {
        // subscribeOn moves the request onto the IO pool, and observeOn hands results back to the
        // main thread so the callback can update views.
        getDataControler().getSubscribeOrderDetail(subscribeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SubscribeInfo>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Errors reach the caller only as the throwable's message, which may be
                        // null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<SubscribeInfo> result) {
                        // The literal comes first so that a null type falls into the failure
                        // branch instead of throwing. For example, a type of "fail" or null passes
                        // getContent() to onFail.
                        if ("success".equals(result.getType())) {
                            callBack.onSuccess(result.getResult());
                        } else {
                            callBack.onFail(result.getContent());
                        }
                    }
                });


    }

    /**
     * Same flow as getSubscribeOrderDetail, but the lookup uses orderId together with orderStatus,
     * both passed through unchanged.
     */
    @Override
    public void getSubscribeOrder(Long orderId, Integer orderStatus, final ICallBack<SubscribeInfo, String> callBack) {
        getDataControler().getSubscribeOrder(orderId, orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SubscribeInfo>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<SubscribeInfo> result) {
                        if ("success".equals(result.getType())) {
                            callBack.onSuccess(result.getResult());
                        } else {
                            callBack.onFail(result.getContent());
                        }
                    }
                });

    }
}
