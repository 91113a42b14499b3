/*
 * Fetches pages of trade details in two ways, for the account and for one card given by cardId,
 * each as one DataInteractor request. Both forward their paging, type and time range arguments
 * unchecked, run on the io scheduler and observe on the Android main thread. On a "success" type
 * they hand BaseContentList's inner Result to onSuccess; otherwise they pass its content text to
 * onFail.
 */
package mvp.cooldingsoft.chargepoint.presenter.card.impl;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.my.TradeDetail;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.card.ITradeDetailPresenter;
import mvp.cooldingsoft.chargepoint.view.card.ITradeDetailView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradeDetailPresenter extends BasePresenter<ITradeDetailView, DataInteractor> implements ITradeDetailPresenter {

    @Override
    public void getAccountConsumeTradeDetailList(Integer pageNum, Integer pageSize, Integer type, String startTime, String endTime,
                                                 final ICallBack<BaseContentList<TradeDetail>.Result<TradeDetail>, String> callBack) {
        // startTime and endTime are forwarded as raw strings; neither their format nor
        // start-before-end is checked here.
        getDataControler().getAccountConsumeTradeDetailList(pageNum, pageSize, type, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseContentList<TradeDetail>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Stream errors pass on the Throwable's message, which may be null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseContentList<TradeDetail> baseResult) {
                        if ("success".equals(baseResult.getType())) {
                            // Only the inner Result is handed on, not the wrapper's type or
                            // content.
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }

    @Override
    public void getCardTradeDetailList(Integer pageNum, Integer pageSize, Long cardId, Integer type, String startTime, String endTime,
                                       final ICallBack<BaseContentList<TradeDetail>.Result<TradeDetail>, String> callBack) {
        // Uses the same argument order as the account query, with cardId inserted after pageSize;
        // a null cardId is not caught here.
        getDataControler().getCardTradeDetailList(pageNum, pageSize, cardId, type, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseContentList<TradeDetail>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseContentList<TradeDetail> baseResult) {
                        // The type decides the branch, not whether the page holds rows: a null or
                        // non-"success" type sends getContent to onFail.
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }
}
