/*
 * Reads an order's live charging data and asks for charging to end, both through the data
 * controller returned by getDataControler(). Requests run on the io scheduler and their callbacks
 * run on the Android main thread. A BaseResult typed "success" yields onSuccess with its result,
 * and any other type yields onFail with its content text. Only the charging-data query hands its
 * Subscription back, which lets the caller cancel it.
 */
package mvp.quaberio.chargepoint.presenter.charge.impl;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.charge.ChargingData;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.charge.IChargeStartPresenter;
import mvp.quaberio.chargepoint.view.charge.IChargeStartView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开始充电
 */

public class ChargeStartPresenter extends BasePresenter<IChargeStartView, DataInteractor> implements IChargeStartPresenter {
    /**
     * Returns the Subscription so the caller can unsubscribe, for example when leaving the screen,
     * which stops further callbacks for this query.
     */
    @Override
    public Subscription getChargingData(Long orderId, final ICallBack<ChargingData, String> callBack) {
        return getDataControler()
                .getChargingData(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<ChargingData>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // getMessage() may be null, and the callback receives that null unchanged.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ChargingData> baseResult) {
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
     * The end request's subscription is discarded, so once sent it cannot be cancelled from here;
     * on success the callback receives the server's String result.
     */
    @Override
    public void endCharge(Long orderId, final ICallBack<String, String> callBack) {
        getDataControler()
                .endCharge(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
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
