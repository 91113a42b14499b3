/*
 * Loads pages of recharge records and submits refund requests for a recharge, relaying each
 * outcome to an ICallBack. Both methods run the request on the io scheduler, observe on the main
 * thread, and return the Subscription so the caller can unsubscribe, for example when the screen
 * closes. A response with type "success" goes to onSuccess, and any other type goes to onFail with
 * its content.
 */
package mvp.quaberio.chargepoint.presenter.accountMgr.impl;

import com.common.http.bean.base.BaseContentList;
import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.account.ReChargeFee;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.IReChargeFeePresenter;
import mvp.cooldingsoft.chargepoint.view.accountMgr.IReChargeFeeView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReChargeFeePresenter extends BasePresenter<IReChargeFeeView, DataInteractor> implements IReChargeFeePresenter {
    @Override
    public Subscription getReChargeRecords(Integer page, Integer pageSize, final ICallBack<BaseContentList<ReChargeFee>.Result<ReChargeFee>, String> callBack) {
        return getDataControler().getReChargeRecords(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseContentList<ReChargeFee>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Failures that BaseSubscriber routes here reach the caller as the
                        // throwable's message, which may be null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseContentList<ReChargeFee> reChargeFeeBaseContentList) {
                        if ("success".equals(reChargeFeeBaseContentList.getType())) {
                            callBack.onSuccess(reChargeFeeBaseContentList.getResult());
                        } else {
                            callBack.onFail(reChargeFeeBaseContentList.getContent());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public Subscription applyRefundMoney(String id, final ICallBack<BaseResult<String>, String> callBack) {
        return getDataControler().applyRefundMoney(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult);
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
