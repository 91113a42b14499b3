/*
 * Fetches a page of remaining-balance refund records filtered by state and reports it through an
 * ICallBack. The query runs on the io scheduler and answers on the main thread, and the returned
 * Subscription lets the caller cancel it.
 */
package mvp.quaberio.chargepoint.presenter.accountMgr.impl;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.account.RemainRefund;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.IRemainRefundPresenter;
import mvp.cooldingsoft.chargepoint.view.accountMgr.IRemainRefundView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemainRefundPresenter extends BasePresenter<IRemainRefundView, DataInteractor> implements IRemainRefundPresenter {
    @Override
    public Subscription getRemainRefunds(Integer state, Integer page, Integer pageSize, final ICallBack<BaseContentList<RemainRefund>.Result<RemainRefund>, String> callBack) {
        return getDataControler().getRemainRefund(state, page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseContentList<RemainRefund>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Failures that BaseSubscriber routes here reach the caller as the
                        // throwable's message, which may be null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseContentList<RemainRefund> remainRefundBaseContentList) {
                        if ("success".equals(remainRefundBaseContentList.getType())) {
                            callBack.onSuccess(remainRefundBaseContentList.getResult());
                        } else {
                            callBack.onFail(remainRefundBaseContentList.getContent());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
