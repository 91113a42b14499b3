/*
 * Loads a charge order's detail: the order id goes to the data controller, the request runs on the
 * io scheduler, and the outcome is delivered on the Android main thread, as onSuccess with the
 * detail when the BaseResult type is "success", otherwise as onFail with its content text.
 */
package mvp.quaberio.chargepoint.presenter.charge.impl;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.charge.IChargeOrderDetailPresenter;
import mvp.quaberio.chargepoint.view.charge.IChargeOrderDetailView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChargeOrderDetailPresenter extends BasePresenter<IChargeOrderDetailView, DataInteractor> implements IChargeOrderDetailPresenter {
    @Override
    public void getChargeOrderDetail(Long orderId, final ICallBack<ChargeOrderDetail, String> callBack) {
        getDataControler()
                .getChargeOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<ChargeOrderDetail>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Errors are passed on as their message text, which may be null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ChargeOrderDetail> baseResult) {
                        // Because equals is called on the literal, a null or unrecognised type
                        // falls through to onFail instead of throwing.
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
