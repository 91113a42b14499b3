/*
 * Checks a new payment password and its confirmation from the forgotten-password reset screen,
 * then RSA-encrypts the password and submits it through resetPayPwd on the data layer. Every
 * failed check is sent to the view with formValidation. The request goes out only when no check
 * failed. It runs on the IO scheduler, and the reply comes back on the Android main thread, where
 * the response type picks onSuccess or onFail on the caller's callback.
 */
package mvp.quaberio.chargepoint.presenter.accountMgr.impl;

import android.text.TextUtils;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;
import com.module.util.security.Base64Utils;
import com.module.util.security.RSAUtils;

import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.IModifyPayPwdForgetPresent;
import mvp.quaberio.chargepoint.view.accountMgr.IModifyPayPwdForgetView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 重置支付密码（忘记密码）-输入新密码
 */
public class ModifyPayPwdForgetPresent extends BasePresenter<IModifyPayPwdForgetView, DataInteractor> implements
        IModifyPayPwdForgetPresent {

    @Override
    public void resetPayPwd(String password, String twicePassword, final ICallBack<String, String> callBack) {
        // Cleared by any failed check; both checks run regardless, so an empty password with a
        // non-empty confirmation shows two messages, while two empty entries show one.
        boolean validate = true;

        if (passwordIsEmpty(password)) {
            validate = false;
            getBaseView().formValidation(FormEnum.NEW_PASSWORD, BaseApplication.getInstance().getString(R.string.new_password_empty));
        }

        // Exact, case-sensitive comparison; password must not be null, since equals is called on
        // it after the emptiness check.
        if (twicePasswordNotIsEqual(password, twicePassword)) {
            validate = false;
            getBaseView().formValidation(FormEnum.PASSWORD_NOT_EQUAL_CONFIRM_PASSWORD, BaseApplication.getInstance().getString(R.string
                    .password_not_equal_commit_password));
        }

        if (validate) {
            try {
                // The embedded Base64 key is parsed on each call; parse errors land in the catch
                // blocks below.
                RSAPublicKey publicKey = (RSAPublicKey) RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOw+nzih+ZmMw5aFNqDsqMfA14EE1/lijZGOLRabLHL6P3qf1du1UY56vPbXz8woQNdSFE7XNTzDekAvsyjC/ccDktv5P9VjhLjEWFQ56uM3TSPTG2TooERNQQZ8lJfDbS2yPwaIbnNdd9Ikkkft0aORzA3iU8c92SJN6ZtKGUCQIDAQAB");

                // Encrypts the default-charset bytes of the password; only the Base64 text of the
                // ciphertext is passed on.
                byte[] encryData = RSAUtils.encryptData(password.getBytes(), publicKey);
                String strPassword = Base64Utils.encode(encryData);

                // IO scheduler for the request, main thread for the Observer, so the callback runs
                // where view updates are allowed.
                getDataControler().resetPayPwd(strPassword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Observer<BaseResult<String>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Forwards the exception message, which may be null.
                                callBack.onFail(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult<String> stringBaseResult) {
                                // Only the exact type "success" is success; anything else, null
                                // included, forwards the server's content text.
                                if ("success".equals(stringBaseResult.getType())) {
                                    callBack.onSuccess(BaseApplication.getInstance().getString(R.string.edit_success));
                                } else {
                                    callBack.onFail(stringBaseResult.getContent());
                                }
                            }
                        });


            } catch (NoSuchAlgorithmException e) {
                // A key-loading failure prints the trace and leaves the callback uncalled.
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 密码为空
     */
    private boolean passwordIsEmpty(String password) {
        // True for null or ""; spaces count as input.
        return TextUtils.isEmpty(password);
    }

    /**
     * 新密码两次输入不相同
     */
    private boolean twicePasswordNotIsEqual(String newPassword, String twiceNewPassword) {
        // Returns true when the entries differ.
        return !newPassword.equals(twiceNewPassword);
    }
}
