/*
 * Asks the data layer for the outcome of a recharge order by its number, running on the io
 * scheduler and delivering on the main thread, then passes the Integer status to the callback when
 * the reply type is "success", and otherwise the reply's content or the error message.
 */
package mvp.cooldingsoft.chargepoint.presenter.balance.impl;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.balance.IRechargeStatusPresenter;
import mvp.cooldingsoft.chargepoint.view.balance.IRechargeStatusView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeStatusPresenter extends BasePresenter<IRechargeStatusView, DataInteractor> implements IRechargeStatusPresenter{
    @Override
    public void getRechargeResult(String orderNo, final ICallBack<Integer, String> callBack) {
        getDataControler().getRechargeResult(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<Integer>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // The Integer is handed over as received and its values are not interpreted
                    // here. A null type or any type other than "success" goes to onFail with the
                    // content text.
                    @Override
                    public void onNext(BaseResult<Integer> result) {
                        if("success".equals(result.getType())){
                            callBack.onSuccess(result.getResult());
                        }else{
                            callBack.onFail(result.getContent());
                        }
                    }
                });
    }
}
