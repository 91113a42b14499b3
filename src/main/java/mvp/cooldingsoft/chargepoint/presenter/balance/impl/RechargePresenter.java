/*
 * Turns each payment request from the recharge screens into a call on the DataInteractor returned
 * by getDataControler(). The request runs on the RxJava io scheduler and its reply comes back on
 * the Android main thread. Except for the prepayment query, every reply is unwrapped the same way:
 * a BaseResult whose type equals "success" hands its result to the caller's ICallBack, any other
 * type hands over its content text, and a stream error hands over the exception message. Most
 * methods pass the customer id or the password through RSAEncript.encriptRSA before the data layer
 * sees it. Three recharge methods check the amount first and report a too-small amount to the view
 * instead of calling back, and the two balance payments reload the cached customer profile after a
 * success.
 */
package mvp.cooldingsoft.chargepoint.presenter.balance.impl;

import com.common.http.bean.base.BaseResult;
import com.common.http.bean.base.BaseResultList;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.balance.LastRecharge;
import com.quaberio.chargepoint.bean.pub.PayAli;
import com.quaberio.chargepoint.bean.pub.PayWechat;
import com.quaberio.chargepoint.bean.subscribe.PaymentInfo;
import com.quaberio.chargepoint.utils.ACache;
import com.quaberio.chargepoint.utils.RSAEncript;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.balance.IRechargePresenter;
import mvp.cooldingsoft.chargepoint.view.balance.IRechargeView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * No method here keeps state between calls. The Subscription that each subscribe call returns is
 * not stored, so a request started here runs until its stream ends, and separate calls are neither
 * ordered nor cancelled by this class.
 */
public class RechargePresenter extends BasePresenter<IRechargeView, DataInteractor> implements IRechargePresenter {
    /**
     * The whole BaseResult is passed on without looking at its type, so the caller must check type
     * itself. Only a stream error goes to onFail.
     */
    @Override
    public void queryPrepaymentResult(String orderNo, final ICallBack<BaseResult<String>, String> baseResultCallBack) {
        // subscribeOn(Schedulers.io()) keeps the request off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) makes every callback below run on the main
        // thread, so an ICallBack may touch views directly. Every method in this class uses this
        // same pair.
        getDataControler().queryPrepaymentResult(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Stream errors reach the caller as e.getMessage(), which is null for an
                        // exception created without a message.
                        baseResultCallBack.onFail(e.getMessage());
                    }

                    // Each result arrives through onNext, so nothing is left to do when the stream
                    // completes. The same holds for every empty onCompleted in this class.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        baseResultCallBack.onSuccess(baseResult);
                    }
                });
    }

    /**
     * cusId is a primitive long, so it cannot be null. It is turned into text (42 becomes "42")
     * and passed through RSAEncript.encriptRSA, while packageId, fee and orderNo go through
     * unchanged. No amount check is made in this method.
     */
    @Override
    public void getPayParamOfWeChatByPrepayment(String packageId,final Double fee, long cusId ,String orderNo,final ICallBack<PayWechat, String> payCallBack) {
        getDataControler().getPayParamOfWeChatByPrepayment(packageId,fee,RSAEncript.encriptRSA(cusId+""),orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<PayWechat>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<PayWechat> payWechatBaseResult) {
                        // A type of "success" sends the PayWechat payload on. Any other type,
                        // including a null type, sends the server's content text to onFail
                        // instead, because "success".equals(null) is false.
                        if ("success".equals(payWechatBaseResult.getType())) {
                            payCallBack.onSuccess(payWechatBaseResult.getResult());

                        } else {
                            // The server's content text goes over the same String channel as the
                            // error messages, so from onFail alone the caller cannot tell a
                            // refused request from a failed connection.
                            payCallBack.onFail(payWechatBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Takes no input and sends no id. The reply is unwrapped the same way as in the payment
     * methods, with LastRecharge as the payload.
     */
    @Override
    public void getLastRecharge(final ICallBack<LastRecharge, String> callBack) {
        getDataControler().getLastRecharge()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<LastRecharge>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<LastRecharge> lastRechargeBaseResult) {
                        if ("success".equals(lastRechargeBaseResult.getType())) {
                            callBack.onSuccess(lastRechargeBaseResult.getResult());
                        } else {
                            callBack.onFail(lastRechargeBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * payWay and cusId are forwarded as given, without encryption, unlike the payment-parameter
     * methods.
     */
    @Override
    public void getPaymentList(Integer payWay, Long cusId, final ICallBack<List<PaymentInfo>, String> callBack) {
        getDataControler().getPaymentList(payWay, cusId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResultList<PaymentInfo>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResultList<PaymentInfo> baseResultList) {
                        if ("success".equals(baseResultList.getType())) {
                            // The list from BaseResultList.getResult() is handed over as received,
                            // with no filtering in this method.
                            callBack.onSuccess(baseResultList.getResult());
                        } else {
                            callBack.onFail(baseResultList.getContent());
                        }
                    }
                });
    }

    /**
     * cusId + "" turns a null Long into the text "null", which is still encrypted and sent, so a
     * missing id is not caught here. orderNo goes as given.
     */
    @Override
    public void getPayParamOfWeChatByDeposit(String orderNo, Long cusId, final ICallBack<PayWechat, String> payCallBack) {
        getDataControler().getPayParamOfWeChatByDeposit(orderNo, RSAEncript.encriptRSA(cusId + ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<PayWechat>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<PayWechat> payWechatBaseResult) {
                        if ("success".equals(payWechatBaseResult.getType())) {
                            payCallBack.onSuccess(payWechatBaseResult.getResult());

                        } else {
                            payCallBack.onFail(payWechatBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Follows the same path as the WeChat deposit call, but the payload is PayAli.
     */
    @Override
    public void getPayParamOfAliByDeposit(String orderNo, Long cusId, final ICallBack<PayAli, String> payCallBack) {
        getDataControler().getPayParamOfAliByDeposit(orderNo, RSAEncript.encriptRSA(cusId + ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<PayAli>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<PayAli> payAliBaseResult) {
                        if ("success".equals(payAliBaseResult.getType())) {
                            payCallBack.onSuccess(payAliBaseResult.getResult());
                        } else {
                            payCallBack.onFail(payAliBaseResult.getContent());
                        }
                    }
                });

    }

    /**
     * The comparison unboxes fee, so a null fee throws NullPointerException before any request is
     * made. An amount below 0.01, such as 0.005 or 0, goes to the view's formValidation with the
     * message that the amount may not be under 0.01 yuan. The method then returns without invoking
     * payCallBack, so the caller gets no callback. An amount of exactly 0.01 passes.
     */
    @Override
    public void getPayParamOfWeChatByAccount(String account, final Double fee, Long cusId, final ICallBack<PayWechat, String> payCallBack) {
        if (fee < 0.01) {
            // The result of getBaseView() is used without a null check, so a view must be attached
            // whenever an amount is rejected.
            getBaseView().formValidation(null, "金额不能小于0.01元");
          return;
        }
        getDataControler().getPayParamOfWeChatByAccount(account, fee, RSAEncript.encriptRSA(cusId + ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<PayWechat>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<PayWechat> payWechatBaseResult) {
                        if ("success".equals(payWechatBaseResult.getType())) {
                            payCallBack.onSuccess(payWechatBaseResult.getResult());

                        } else {
                            payCallBack.onFail(payWechatBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Applies the same 0.01 minimum as the WeChat account recharge. With fee 0.009 the view is
     * told and no request is made. Only cusId is encrypted.
     */
    @Override
    public void getPayParamOfAliByAccount(String account, Double fee, Long cusId, final ICallBack<PayAli, String> payCallBack) {
        if (fee < 0.01) {
            getBaseView().formValidation(null, "金额不能小于0.01元");
          return;
        }
        getDataControler().getPayParamOfAliByAccount(account, fee, RSAEncript.encriptRSA(cusId + ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<PayAli>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<PayAli> payAliBaseResult) {
                        if ("success".equals(payAliBaseResult.getType())) {
                            payCallBack.onSuccess(payAliBaseResult.getResult());
                        } else {
                            payCallBack.onFail(payAliBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Applies the 0.01 minimum before asking for card recharge parameters. When the amount passes,
     * cardNo and fee go unchanged and only cusId is encrypted.
     */
    @Override
    public void getPayParamOfWeChatByChargeCardRecharge(String cardNo, Double fee, Long cusId, final ICallBack<PayWechat, String> payCallBack) {
        if (fee < 0.01) {
            getBaseView().formValidation(null, "金额不能小于0.01元");
            return;
        }
        getDataControler().getPayParamOfWeChatByChargeCardRecharge(cardNo, fee, RSAEncript.encriptRSA(cusId + ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<PayWechat>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<PayWechat> payWechatBaseResult) {
                        if ("success".equals(payWechatBaseResult.getType())) {
                            payCallBack.onSuccess(payWechatBaseResult.getResult());

                        } else {
                            payCallBack.onFail(payWechatBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * No amount check runs in this method. fee is forwarded as given, and because nothing unboxes
     * it, a null fee does not throw here. cusId is encrypted.
     */
    @Override
    public void getPayParamOfAliByChargeCardRecharge(String cardNo, Double fee, Long cusId, final ICallBack<PayAli, String> payCallBack) {
        getDataControler().getPayParamOfAliByChargeCardRecharge(cardNo, fee, RSAEncript.encriptRSA(cusId + ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<PayAli>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<PayAli> payAliBaseResult) {
                        if ("success".equals(payAliBaseResult.getType())) {
                            payCallBack.onSuccess(payAliBaseResult.getResult());
                        } else {
                            payCallBack.onFail(payAliBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * orderNo and subscribeId are forwarded as given, and cusId is encrypted.
     */
    @Override
    public void getPayParamOfWeChatBySubscribe(String orderNo, Long subscribeId,Long cusId, final ICallBack<PayWechat, String> payCallBack) {
        getDataControler().getPayParamOfWeChatBySubscribe(orderNo, subscribeId,RSAEncript.encriptRSA(cusId+""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<PayWechat>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<PayWechat> payWechatBaseResult) {
                        if ("success".equals(payWechatBaseResult.getType())) {
                            payCallBack.onSuccess(payWechatBaseResult.getResult());

                        } else {
                            payCallBack.onFail(payWechatBaseResult.getContent());
                        }
                    }
                });
    }
    /**
     * In this call subscribeId is the value that is encrypted, and cusId goes unchanged. The data
     * layer receives orderNo, the encrypted subscribeId and cusId, in that order.
     */
    @Override
    public void getPayParamOfAliBySubscribe(String orderNo, Long subscribeId, Long cusId, final ICallBack<PayAli, String> payCallBack) {
        getDataControler().getPayParamOfAliBySubscribe(orderNo ,RSAEncript.encriptRSA(subscribeId+""),cusId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<PayAli>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<PayAli> payAliBaseResult) {
                        if ("success".equals(payAliBaseResult.getType())) {
                            payCallBack.onSuccess(payAliBaseResult.getResult());
                        } else {
                            payCallBack.onFail(payAliBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Only the password is encrypted, and orderId goes as given. On success the caller is told
     * first, and only then does a second request start to reload the customer details. Code inside
     * onSuccess therefore cannot count on the cached profile being updated yet.
     */
    @Override
    public void appointOrderBalancePay(Long orderId, String password, final ICallBack<String, String> payCallBack) {
        getDataControler().appointOrderBalancePay(orderId, RSAEncript.encriptRSA(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        if ("success".equals(baseResult.getType())) {
                            payCallBack.onSuccess(baseResult.getResult());
                            //获取成功后从新请求一次个人信息
                            getDataControler()
                                    .getCusDetailInfo(null)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseSubscriber<BaseResult<CusInfo>>() {
                                        // A failed profile reload is dropped without a word. The
                                        // payment has already been reported as a success, and the
                                        // cache keeps whatever profile it held before.
                                        @Override
                                        public void onFail(Throwable e) {

                                        }

                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onNext(BaseResult<CusInfo> cusInfoBaseResult) {
                                            if("success".equals(cusInfoBaseResult.getType())){
                                                // The profile is stored under the key "cusInfo" in
                                                // the ACache of the application instance. A reply
                                                // that is not a success leaves the cache untouched.
                                                ACache.get(BaseApplication.getInstance()).put("cusInfo", cusInfoBaseResult.getResult());
                                            }
                                        }
                                    });
                        } else {
                            payCallBack.onFail(baseResult.getContent());
                        }
                    }
                });

    }

    /**
     * Makes the same encrypted-password payment as the balance variant, but no profile reload
     * follows a success.
     */
    @Override
    public void appointOrderPersonCardPay(Long orderId, String password, final ICallBack<String, String> payCallBack) {
        getDataControler().appointOrderPersonCardPay(orderId, RSAEncript.encriptRSA(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        if ("success".equals(baseResult.getType())) {
                            payCallBack.onSuccess(baseResult.getResult());
                        } else {
                            payCallBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }

    /**
     * The on-site counterpart of appointOrderBalancePay, with the same order of steps: encrypt the
     * password, pay, report success, then reload the profile into the cache.
     */
    @Override
    public void chargeOrderBalancePay(Long orderId, String password, final ICallBack<String, String> payCallBack) {
        getDataControler().chargeOrderBalancePay(orderId, RSAEncript.encriptRSA(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        if ("success".equals(baseResult.getType())) {
                            payCallBack.onSuccess(baseResult.getResult());
                            //获取成功后从新请求一次个人信息
                            getDataControler()
                                    .getCusDetailInfo(null)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseSubscriber<BaseResult<CusInfo>>() {
                                        // As in the appointment payment, a failed reload is
                                        // dropped and the earlier cached profile stays.
                                        @Override
                                        public void onFail(Throwable e) {

                                        }

                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onNext(BaseResult<CusInfo> cusInfoBaseResult) {
                                            if("success".equals(cusInfoBaseResult.getType())){
                                                // Only a "success" reply overwrites the "cusInfo"
                                                // entry. Otherwise the entry is left as it was.
                                                ACache.get(BaseApplication.getInstance()).put("cusInfo", cusInfoBaseResult.getResult());
                                            }
                                        }
                                    });
                        } else {
                            payCallBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }

    /**
     * As with the appointment card payment, a success is passed on with no profile reload.
     */
    @Override
    public void chargeOrderPersonCardPay(Long orderId, String password, final ICallBack<String, String> payCallBack) {
        getDataControler().chargeOrderPersonCardPay(orderId, RSAEncript.encriptRSA(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        if ("success".equals(baseResult.getType())) {
                            payCallBack.onSuccess(baseResult.getResult());
                        } else {
                            payCallBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }

    /**
     * orderId is a String here and cusId is sent without encryption. Only the password passes
     * through RSAEncript.encriptRSA.
     */
    @Override
    public void getPayParamOfWeChatByCharge(String orderId, Long cusId, String password, final ICallBack<PayWechat, String> payCallBack) {
        getDataControler().getPayParamOfWeChatByCharge(orderId, cusId, RSAEncript.encriptRSA(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<PayWechat>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<PayWechat> payWechatBaseResult) {
                        if ("success".equals(payWechatBaseResult.getType())) {
                            payCallBack.onSuccess(payWechatBaseResult.getResult());

                        } else {
                            payCallBack.onFail(payWechatBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * orderId and type are forwarded unchanged, and only the password is encrypted. The reply is
     * unwrapped like the other PayAli calls.
     */
    @Override
    public void getPayParamOfAliByCharge(String orderId, String type, String password, final ICallBack<PayAli, String> payCallBack) {
        getDataControler().getPayParamOfAliByCharge(orderId, type, RSAEncript.encriptRSA(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<PayAli>>() {
                    @Override
                    public void onFail(Throwable e) {
                        payCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<PayAli> payAliBaseResult) {
                        if ("success".equals(payAliBaseResult.getType())) {
                            payCallBack.onSuccess(payAliBaseResult.getResult());
                        } else {
                            payCallBack.onFail(payAliBaseResult.getContent());
                        }
                    }
                });
    }
}
