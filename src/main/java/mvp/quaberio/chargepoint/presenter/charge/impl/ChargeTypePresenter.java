/*
 * Starts a charge order, looks up gun details for a scanned code and creates a timed charge, each
 * by calling the matching data-controller method with the arguments unchanged. Every request
 * subscribes on the io scheduler and observes on the Android main thread, so callbacks run on the
 * UI thread. A result typed exactly "success" sends its result to onSuccess, while any other or
 * null type sends the content text to onFail; errors send their message. The two order-creating
 * calls return their Subscription, and the gun lookup does not.
 */
package mvp.quaberio.chargepoint.presenter.charge.impl;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.charge.ChargeOrder;
import com.quaberio.chargepoint.bean.charge.GunInfo;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.charge.IChargeTypePresenter;
import mvp.cooldingsoft.chargepoint.view.charge.IChargeTypeView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充电方式选择
 */

public class ChargeTypePresenter extends BasePresenter<IChargeTypeView, DataInteractor> implements IChargeTypePresenter {
    /**
     * Returns the live Subscription so the caller can unsubscribe from a start request that is
     * still pending; the five Integer arguments may be null and are forwarded as they are.
     */
    @Override
    public Subscription chargeOrder(Long userChargeId, Integer chargeType, Integer limitValue, Integer prompt, Integer active, final ICallBack<ChargeOrder, String> callBack) {
        return getDataControler()
                .chargeOrder(userChargeId, chargeType, limitValue, prompt, active)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<ChargeOrder>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ChargeOrder> baseResult) {
                        // For example, a result of type "fail" with content text X calls onFail(X)
                        // and does not call onSuccess.
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }

                    // Completion is ignored: a stream that ends without emitting leaves the
                    // callback uncalled.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Looks up gun details for a scanned code of the given type; the parameters are passed
     * through unchanged.
     */
    @Override
    public void getPilGunInfo(int type, String qrCode, final ICallBack<GunInfo, String> callBack) {
        // The Subscription is not kept, so this lookup cannot be cancelled once started.
        getDataControler()
                .getPilGunInfo(type, qrCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<GunInfo>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<GunInfo> baseResult) {
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Forwards id, gun number, time, amount, price and end time, in that order, to the data
     * controller's timingChargeOrder and returns the Subscription so the caller can cancel it.
     */
    @Override
    public Subscription timingChargeOrder(Long id, String gunNo, Integer time, Integer chargeAmount, Integer chargePrice, Integer endTime, final ICallBack<SubscribeInfo, String> callBack) {
        return getDataControler()
                .timingChargeOrder(id, gunNo, time, chargeAmount, chargePrice, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SubscribeInfo>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<SubscribeInfo> baseResult) {
                        // The SubscribeInfo result goes to onSuccess only when the type is exactly
                        // "success".
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
