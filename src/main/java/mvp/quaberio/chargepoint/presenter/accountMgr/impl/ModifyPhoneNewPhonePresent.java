/*
 * Presents the phone-number change flow. Each public method first checks form input and reports
 * bad fields through the view's formValidation. It then RSA-encrypts the phone number, and the
 * code where one is given, with an embedded public key, Base64-encodes the ciphertext and sends it
 * through the data controller. Requests run on the io scheduler and answer on the Android main
 * thread: a response whose type equals "success" goes to callBack.onSuccess, and any other
 * response goes to callBack.onFail with its content. The methods share no state between calls, so
 * the order of steps, such as requesting a code before submitting it, is left to the caller.
 */
package mvp.quaberio.chargepoint.presenter.accountMgr.impl;

import android.text.TextUtils;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;
import com.module.util.ValidateUtils;
import com.module.util.security.Base64Utils;
import com.module.util.security.RSAUtils;

import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.IModifyPhoneNewPhonePresent;
import mvp.quaberio.chargepoint.view.accountMgr.IModifyPhoneNewPhoneView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uses getBaseView() to show field errors and getDataControler() to send requests; both come from
 * BasePresenter.
 */
public class ModifyPhoneNewPhonePresent extends BasePresenter<IModifyPhoneNewPhoneView,DataInteractor> implements IModifyPhoneNewPhonePresent {
    @Override
    public void getAuthCodeForgetLoginPwd(String mobileNo, final ICallBack<String, String> callBack) {
        // Sends a code only for a non-empty number that ValidateUtils.Mobile accepts. A blank
        // number and a malformed one both flag the mobile field with the same phone_is_empty
        // message, and callBack is not called.
        if(!TextUtils.isEmpty(mobileNo)&&ValidateUtils.Mobile(mobileNo)){
            try {
                // The key is parsed again on every call, and the same key string appears in all
                // four methods, so changing the key means updating each of them.
                RSAPublicKey publicKey = (RSAPublicKey) RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOw+nzih+ZmMw5aFNqDsqMfA14EE1/lijZGOLRabLHL6P3qf1du1UY56vPbXz8woQNdSFE7XNTzDekAvsyjC/ccDktv5P9VjhLjEWFQ56uM3TSPTG2TooERNQQZ8lJfDbS2yPwaIbnNdd9Ikkkft0aORzA3iU8c92SJN6ZtKGUCQIDAQAB");
                byte[] data = mobileNo.getBytes();
                // The number's bytes in the platform default charset are RSA-encrypted, then
                // Base64-encoded so the ciphertext can travel as a string parameter.
                String mobile = Base64Utils.encode(RSAUtils.encryptData(data, publicKey));
                // subscribeOn moves the request off the calling thread, and observeOn brings the
                // callbacks back to the main thread, where the view may be touched.
                getDataControler().getAuthCodeForgetLoginPwd(mobile).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResult<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport or parsing failures reach the caller as the
                                // throwable's message, which may be null.
                                callBack.onFail(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult<String> baseResult) {
                                if ("success".equals(baseResult.getType())) {
                                    // On success this method hands back the result field, while
                                    // the two methods that submit a code hand back the content
                                    // field.
                                    callBack.onSuccess(baseResult.getResult());
                                } else {
                                    callBack.onFail(baseResult.getContent());
                                }
                            }
                        });
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }
        }else{
            getBaseView().formValidation(FormEnum.MOBILE, BaseApplication.getInstance().getString(R.string.phone_is_empty));
        }
    }

    @Override
    public void forgetLoginPwdValidate(String mobileNo, String captcha, final ICallBack<String, String> callBack) {
        // flag gathers both checks instead of returning early, so a form with a bad number and a
        // bad code shows both field errors at once.
        boolean flag = true;
        if(mobileNoIsEmpty(mobileNo) || !ValidateUtils.Mobile(mobileNo)){
            getBaseView().formValidation(FormEnum.MOBILE, BaseApplication.getInstance().getString(R.string.phone_is_empty));
            flag = false;
        }
        // The code must be non-empty and pass ValidateUtils.Number. For example, an empty captcha
        // flags the verification-code field and stops the request even when the number is valid.
        if(captchaIsEmpty(captcha) || !ValidateUtils.Number(captcha)){
            getBaseView().formValidation(FormEnum.VERIFICATION_CODE,BaseApplication.getInstance().getString(R.string.captcha_isEmpty));
            flag  = false;
        }
        if(flag){
            try {
                RSAPublicKey publicKey = (RSAPublicKey) RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOw+nzih+ZmMw5aFNqDsqMfA14EE1/lijZGOLRabLHL6P3qf1du1UY56vPbXz8woQNdSFE7XNTzDekAvsyjC/ccDktv5P9VjhLjEWFQ56uM3TSPTG2TooERNQQZ8lJfDbS2yPwaIbnNdd9Ikkkft0aORzA3iU8c92SJN6ZtKGUCQIDAQAB");
                // The number and the captcha are encrypted separately with the same key. The
                // number's ciphertext waits in data and is encoded only after captcha has been
                // replaced, so the request carries only the encoded forms of both parameters.
                byte[] temp = mobileNo.getBytes();
                byte[] data = RSAUtils.encryptData(temp, publicKey);
                temp = captcha.getBytes();
                captcha = Base64Utils.encode(RSAUtils.encryptData(temp, publicKey));
                mobileNo = Base64Utils.encode(data);
                getDataControler().loginPwdValidate(mobileNo, captcha).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResult<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                callBack.onFail(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult<String> baseResult) {
                                if ("success".equals(baseResult.getType())) {
                                    // Success reports the response content rather than its result.
                                    callBack.onSuccess(baseResult.getContent());
                                } else {
                                    callBack.onFail(baseResult.getContent());
                                }
                            }
                        });
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getAuthCodeNewPhone(String mobileNo, final ICallBack<String, String> callBack) {
        // Only emptiness is checked here, so any non-empty string is encrypted and sent, whatever
        // its format.
        if(TextUtils.isEmpty(mobileNo)){
            getBaseView().formValidation(FormEnum.MOBILE, BaseApplication.getInstance().getString(R.string.phone_is_empty));
        }else{
            try {
                RSAPublicKey publicKey = (RSAPublicKey) RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOw+nzih+ZmMw5aFNqDsqMfA14EE1/lijZGOLRabLHL6P3qf1du1UY56vPbXz8woQNdSFE7XNTzDekAvsyjC/ccDktv5P9VjhLjEWFQ56uM3TSPTG2TooERNQQZ8lJfDbS2yPwaIbnNdd9Ikkkft0aORzA3iU8c92SJN6ZtKGUCQIDAQAB");
                byte[] data = mobileNo.getBytes();
                String mobile = Base64Utils.encode(RSAUtils.encryptData(data, publicKey));
                getDataControler().getAuthCodeNewPhone(mobile).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResult<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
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
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void modifyPhoneResetPhone(String mobile, String vcode, final ICallBack<String, String> callBack) {
        boolean flag = true;
        // Both fields are checked for emptiness only, with no format test, and both errors can be
        // shown together before the request is skipped.
        if(mobileNoIsEmpty(mobile)){
            getBaseView().formValidation(FormEnum.MOBILE, BaseApplication.getInstance().getString(R.string.phone_is_empty));
            flag = false;
        }
        if(captchaIsEmpty(vcode)){
            getBaseView().formValidation(FormEnum.VERIFICATION_CODE,BaseApplication.getInstance().getString(R.string.captcha_isEmpty));
            flag  = false;
        }
        if(flag){
            try {
                RSAPublicKey publicKey = (RSAPublicKey) RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOw+nzih+ZmMw5aFNqDsqMfA14EE1/lijZGOLRabLHL6P3qf1du1UY56vPbXz8woQNdSFE7XNTzDekAvsyjC/ccDktv5P9VjhLjEWFQ56uM3TSPTG2TooERNQQZ8lJfDbS2yPwaIbnNdd9Ikkkft0aORzA3iU8c92SJN6ZtKGUCQIDAQAB");
                // Uses the same order as forgetLoginPwdValidate: the number is encrypted first,
                // then the code, and each is Base64-encoded before the request.
                byte[] temp = mobile.getBytes();
                byte[] data = RSAUtils.encryptData(temp, publicKey);
                temp = vcode.getBytes();
                vcode = Base64Utils.encode(RSAUtils.encryptData(temp, publicKey));
                mobile = Base64Utils.encode(data);
                getDataControler().modifyPhoneResetPhone(mobile, vcode).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResult<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                callBack.onFail(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult<String> baseResult) {
                                if ("success".equals(baseResult.getType())) {
                                    // Success passes back the content string, which the caller
                                    // receives as its success value.
                                    callBack.onSuccess(baseResult.getContent());
                                } else {
                                    callBack.onFail(baseResult.getContent());
                                }
                            }
                        });
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }
        }
    }
    /***
     * 手机号码是否为空
     *@param mobileNo
     */
    private boolean mobileNoIsEmpty(String mobileNo) {
        // TextUtils.isEmpty treats both null and a zero-length string as empty.
        return TextUtils.isEmpty(mobileNo);
    }

    /**
     *验证码是否为空
     */
    private boolean captchaIsEmpty(String captcha) {
        return TextUtils.isEmpty(captcha);
    }
}
