/*
 * Looks up a charge card's holder by card number. An empty number is reported to the view as a
 * CARD_NO form error and the method stops there. Otherwise DataInteractor runs the lookup on the
 * io scheduler, and the CardHolder or the failure text reaches the caller on the Android main
 * thread.
 */
package mvp.cooldingsoft.chargepoint.presenter.card.impl;

import android.text.TextUtils;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.card.CardHolder;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.card.IAddCardNoPresenter;
import mvp.cooldingsoft.chargepoint.view.card.IAddCardNoView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddCardNoPresenter extends BasePresenter<IAddCardNoView, DataInteractor> implements IAddCardNoPresenter {
    @Override
    public void getCardMobile(String cardNo, final ICallBack<CardHolder, String> callBack) {
        // TextUtils.isEmpty catches only null and zero-length text. On that path callBack is never
        // called, so the view's formValidation is the only response.
        if(TextUtils.isEmpty(cardNo)){
            getBaseView().formValidation(FormEnum.CARD_NO,"请输入充电卡号");
            return;
        }
        getDataControler().getCardMobile(cardNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<CardHolder>>() {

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
                    public void onNext(BaseResult<CardHolder> baseResult) {
                        // A null type or any type other than "success" sends getContent to onFail.
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }
}
