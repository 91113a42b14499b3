/*
 * Fetches the monthly CusStatMonth list with one DataInteractor request, run on the io scheduler
 * and observed on the Android main thread. It passes the list or a failure text to the caller.
 */
package mvp.cooldingsoft.chargepoint.presenter.card.impl;

import com.common.http.bean.base.BaseResultList;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.my.CusStatMonth;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.card.ICusStatMonthPresenter;
import mvp.cooldingsoft.chargepoint.view.card.ICusStatMonthView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CusStatMonthPresenter extends BasePresenter<ICusStatMonthView, DataInteractor> implements ICusStatMonthPresenter {


    @Override
    public void getCusStatMonth(final ICallBack<List<CusStatMonth>, String> callBack) {
        // Takes no input, so there is nothing to validate before the request.
        getDataControler().getCusStatMonth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResultList<CusStatMonth>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Stream errors pass on the Throwable's message, which may be null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultList<CusStatMonth> baseResultList) {
                        // A null type or any type other than "success" sends getContent to onFail;
                        // otherwise the list from getResult goes to onSuccess unchanged.
                        if ("success".equals(baseResultList.getType())) {
                            callBack.onSuccess(baseResultList.getResult());
                        } else {
                            callBack.onFail(baseResultList.getContent());
                        }
                    }
                });
    }
}
