/*
 * Requests one page of charge cards through DataInteractor on the io scheduler. On the Android
 * main thread it hands the page's inner Result to the caller or reports the failure text.
 */
package mvp.cooldingsoft.chargepoint.presenter.card.impl;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.my.ChargeCard;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.card.ICardListPresenter;
import mvp.cooldingsoft.chargepoint.view.card.ICardListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardListPresenter extends BasePresenter<ICardListView, DataInteractor> implements ICardListPresenter {

    @Override
    public void findCardList(Integer pageNum, Integer pageSize, final ICallBack<BaseContentList<ChargeCard>.Result<ChargeCard>, String> callBack) {
        // pageNum and pageSize go to DataInteractor unchecked, so a null or out-of-range value is
        // not caught here.
        getDataControler().findCardList(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseContentList<ChargeCard>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Stream errors pass on the Throwable's message, which may be null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseContentList<ChargeCard> baseResult) {
                        // On success the BaseContentList's inner Result object is handed over
                        // whole; a null or other type sends getContent to onFail.
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }
}
