/*
 * Checks a new login password and its confirmation from the forgotten-password reset screen, then
 * RSA-encrypts the password and sends it to the data layer. resetLoginPwd runs both checks and
 * reports each failure to the view through formValidation. It sends the request only when neither
 * check failed. The request runs on the IO scheduler and delivers its result on the Android main
 * thread, where the server's type field decides between the caller's onSuccess and onFail.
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
import mvp.quaberio.chargepoint.presenter.accountMgr.IModifyLoginPwdForgetPresent;
import mvp.quaberio.chargepoint.view.accountMgr.IModifyLoginPwdForgetView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 重置登录密码（忘记密码）-输入新密码
 */
public class ModifyLoginPwdForgetPresent extends BasePresenter<IModifyLoginPwdForgetView, DataInteractor> implements
        IModifyLoginPwdForgetPresent {

    @Override
    public void resetLoginPwd(String password, String twicePassword, final ICallBack<String, String> callBack) {
        // Starts true and is cleared by any failed check; both checks always run, so one call can
        // show two messages. For example, "" with confirmation "a" fails both, while "" with ""
        // fails only the emptiness check.
        boolean validate = true;

        if (passwordIsEmpty(password)) {
            validate = false;
            getBaseView().formValidation(FormEnum.NEW_PASSWORD, BaseApplication.getInstance().getString(R.string.new_password_empty));
        }

        // The comparison is exact and case-sensitive, with no trimming. password must not be null,
        // because equals is called on it even after the emptiness check has failed.
        if (twicePasswordNotIsEqual(password, twicePassword)) {
            validate = false;
            getBaseView().formValidation(FormEnum.PASSWORD_NOT_EQUAL_CONFIRM_PASSWORD, BaseApplication.getInstance().getString(R.string
                    .password_not_equal_commit_password));
        }

        if (validate) {
            try {
                // The public key is parsed from the embedded Base64 text on every call; a key that
                // cannot be parsed surfaces as one of the two caught exceptions.
                RSAPublicKey publicKey = (RSAPublicKey) RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOw+nzih+ZmMw5aFNqDsqMfA14EE1/lijZGOLRabLHL6P3qf1du1UY56vPbXz8woQNdSFE7XNTzDekAvsyjC/ccDktv5P9VjhLjEWFQ56uM3TSPTG2TooERNQQZ8lJfDbS2yPwaIbnNdd9Ikkkft0aORzA3iU8c92SJN6ZtKGUCQIDAQAB");

                // getBytes uses the platform default charset; only the Base64 text of the
                // ciphertext is handed to the data layer.
                byte[] encryData = RSAUtils.encryptData(password.getBytes(), publicKey);
                String strPassword = Base64Utils.encode(encryData);

                // Subscribing on Schedulers.io keeps the network call off the main thread, and
                // observeOn makes the Observer and so the callback run on the main thread.
                getDataControler().resetLoginPwd(strPassword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Observer<BaseResult<String>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The exception message passed to onFail can be null if the
                                // Throwable carries none.
                                callBack.onFail(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult<String> stringBaseResult) {
                                // Only the exact type "success" counts as success; any other
                                // value, including null, passes the server's content text to
                                // onFail.
                                if ("success".equals(stringBaseResult.getType())) {
                                    callBack.onSuccess(BaseApplication.getInstance().getString(R.string.edit_success));
                                } else {
                                    callBack.onFail(stringBaseResult.getContent());
                                }
                            }
                        });


            } catch (NoSuchAlgorithmException e) {
                // When the key cannot be loaded, the stack trace is printed and neither callback
                // method is called.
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
        // True for null or a zero-length string; a string of spaces counts as non-empty.
        return TextUtils.isEmpty(password);
    }

    /**
     * 新密码两次输入不相同
     */
    private boolean twicePasswordNotIsEqual(String newPassword, String twiceNewPassword) {
        // Returns true when the two entries differ.
        return !newPassword.equals(twiceNewPassword);
    }
}
