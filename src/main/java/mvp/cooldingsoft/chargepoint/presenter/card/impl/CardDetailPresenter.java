/*
 * Fetches one charge card's detail and deletes a card, each by its Long id, as single
 * DataInteractor requests. Neither method checks the id. Both run on the io scheduler, observe on
 * the Android main thread and split the response on its type field: onSuccess gets the result,
 * onFail gets the content text.
 */
package mvp.cooldingsoft.chargepoint.presenter.card.impl;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.my.ChargeCard;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.card.ICardDetailPresenter;
import mvp.cooldingsoft.chargepoint.view.card.ICardDetailView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardDetailPresenter extends BasePresenter<ICardDetailView, DataInteractor> implements ICardDetailPresenter {

    @Override
    public void getCardDetail(Long cardId, final ICallBack<ChargeCard, String> callBack) {
        getDataControler().getCardDetail(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<ChargeCard>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Stream errors reach the caller as the Throwable's message, which may be
                        // null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ChargeCard> baseResult) {
                        // Comparing from the literal keeps a null type from throwing and routes it
                        // to onFail.
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }

    /**
     * 删除卡
     */
    @Override
    public void delCard(Long cardId, final ICallBack<String, String> callBack) {
        // delCard maps to DataInteractor.deleteCard, and its String result is passed on as is.
        getDataControler().deleteCard(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed delete reports the Throwable's message, so onFail may receive
                        // null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        // Only a "success" type counts as deleted; anything else hands getContent
                        // to onFail.
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }
}
