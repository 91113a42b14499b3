/*
 * Loads one page of comments for a station and hands either the page result or an error text to
 * the callback. The request runs on an IO thread, and the result is observed on the main thread.
 */
package mvp.cooldingsoft.chargepoint.presenter.site.impl;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.site.EvaluationInfo;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.site.IEvaluationPresenter;
import mvp.cooldingsoft.chargepoint.view.site.IEvaluationView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluationPresenter extends BasePresenter<IEvaluationView, DataInteractor> implements IEvaluationPresenter {
    @Override
    public Subscription getStationComment(Integer pageNumber, Integer pageSize, Long stationId, final ICallBack<BaseContentList<EvaluationInfo>.Result<EvaluationInfo>, String> callBack) {
        // The returned Subscription lets the caller unsubscribe, for example when the screen
        // closes, so that the callback is not invoked afterwards.
        return getDataControler().getStationComment(pageNumber, pageSize, stationId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseContentList<EvaluationInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());

                    }

                    @Override
                    public void onNext(BaseContentList<EvaluationInfo> baseContentList) {
                        // Only the exact type "success" yields the inner page result. Any other
                        // type, null included, passes the server's content text to onFail.
                        if ("success".equals(baseContentList.getType())) {
                            callBack.onSuccess(baseContentList.getResult());
                        } else {
                            callBack.onFail(baseContentList.getContent());
                        }
                    }
                });
    }
}
