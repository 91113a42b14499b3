/*
 * Each method picks one of two server requests by useType and passes it to send. send runs the
 * request on an io thread, handles the reply on the main thread and maps it to the callback. Any
 * useType other than Phone takes the pay password path, so PayPwd and PayPwdInit share it.
 * validateSecurityCode checks the captcha locally before sending anything.
 */
package mvp.quaberio.chargepoint.presenter.accountMgr.impl;

import android.text.TextUtils;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.bean.pub.ValidationCodeType;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.ISecurityCodePresent;
import mvp.quaberio.chargepoint.view.accountMgr.ISecurityCodeView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 验证码校验: the phone change asks the server for a "modifyMobile" code and checks it with
 * phoneValidate (type 1, by code); the pay password asks for a "setPayPwd" code and checks it
 * with payPwdValidate, after which resetPayPwd may be called. Both codes go to the phone the
 * server knows for the session.
 */
public class SecurityCodePresent extends BasePresenter<ISecurityCodeView, DataInteractor> implements ISecurityCodePresent {

    @Override
    public void getSecurityCode(int useType, final ICallBack<String, String> callBack) {
        // Phone requests the code for the phone change; every other value requests the pay
        // password SMS.
        Observable<BaseResult<String>> request = useType == ValidationCodeType.ValidationMode.Phone.getStatus()
                ? getDataControler().getAuthCodeModifyPhone()
                : getDataControler().getSmsPayPwd();
        // On success the callback gets this fixed message, not the server's result.
        send(request, "验证码已发送", callBack);
    }

    @Override
    public void validateSecurityCode(int useType, String captcha, final ICallBack<String, String> callBack) {
        // TextUtils.isEmpty also treats null as empty; in that case the view shows the message, no
        // request is sent and the callback is never called.
        if (TextUtils.isEmpty(captcha)) {
            getBaseView().formValidation(FormEnum.CAPTCHA, "验证码不能为空");
            return;
        }
        // For Phone the second argument is an empty string and the type is the Phone status; other
        // types check only the captcha.
        Observable<BaseResult<String>> request = useType == ValidationCodeType.ValidationMode.Phone.getStatus()
                ? getDataControler().phoneValidate(captcha, "", ValidationCodeType.ValidationMode.Phone.getStatus())
                : getDataControler().payPwdValidate(captcha);
        send(request, "验证成功", callBack);
    }

    /**
     * Shared by both methods: successMsg is what onSuccess receives whenever the server answers
     * with type "success".
     */
    private void send(Observable<BaseResult<String>> request, final String successMsg, final ICallBack<String, String> callBack) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null or empty exception message is replaced by the net_err string
                        // resource.
                        callBack.onFail(TextUtils.isEmpty(e.getMessage()) ? BaseApplication.getInstance().getString(R.string.net_err) : e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<String> entity) {
                        // The constant comes first, so a null type takes the failure branch with
                        // the server's content as the message.
                        if ("success".equals(entity.getType())) {
                            callBack.onSuccess(successMsg);
                        } else {
                            callBack.onFail(entity.getContent());
                        }
                    }
                });
    }
}
