/*
 * getBoundCardCaptcha requests a captcha for a mobile number, and addCard sends a card number with
 * a captcha; this class does not tie the two calls together. Each method first checks its inputs,
 * reports the first empty one to the view, and then returns without a request or a callback.
 * Otherwise the DataInteractor call runs on the io scheduler, and its String result or failure
 * text reaches the caller on the Android main thread.
 */
package mvp.cooldingsoft.chargepoint.presenter.card.impl;

import android.text.TextUtils;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.utils.RSAEncript;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.card.IBoundCardPresenter;
import mvp.cooldingsoft.chargepoint.view.card.IBoundCardView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BoundCardPresenter extends BasePresenter<IBoundCardView, DataInteractor> implements IBoundCardPresenter {

    @Override
    public void getBoundCardCaptcha(String mobile, final ICallBack<String, String> callBack) {
        if (TextUtils.isEmpty(mobile)) {
            getBaseView().formValidation(FormEnum.MOBILE, "手机号读取失败");
            return;
        }
        // The mobile number is passed through RSAEncript.encriptRSA before the request, while
        // addCard sends cardNo and captcha as given.
        getDataControler().getBoundCardCaptcha(RSAEncript.encriptRSA(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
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
                    public void onNext(BaseResult<String> baseResult) {
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }

    @Override
    public void addCard(String cardNo, String captcha, final ICallBack<String, String> callBack) {
        // Checks stop at the first failure, so an empty cardNo is reported alone even when captcha
        // is also empty.
        if (TextUtils.isEmpty(cardNo)) {
            getBaseView().formValidation(FormEnum.CARD_NO, "充电卡号读取失败");
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            getBaseView().formValidation(FormEnum.CAPTCHA, "验证码不能为空");
            return;
        }
        getDataControler().addCard(cardNo, captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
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
