/*
 * Handles a payment-password change when the old password is known. It checks the old, new and
 * confirmation entries and reports each failure to the view. When all checks pass, it encrypts old
 * and new separately with the embedded RSA public key and sends the two Base64 strings to
 * DataInteractor.modifyPayPwd. The reply is observed on the main thread and turned into onSuccess
 * with edit_success, or onFail with the server's content or the error message.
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
import mvp.quaberio.chargepoint.presenter.accountMgr.IModifyPayPwdPresenter;
import mvp.quaberio.chargepoint.view.accountMgr.IModifyPayPwdView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改支付密码（输入原密码）-输入密码
 */
public class ModifyPayPwdPresenter extends BasePresenter<IModifyPayPwdView,DataInteractor> implements
		IModifyPayPwdPresenter {

	@Override
	public void modifyPayPwd(String old, String newPwd, String twiceNewPwd, final ICallBack<String, String> callBack) {
		// Each check runs independently of the others, so a single submission can flag the old,
		// new and confirmation fields together. For example, "" / "" / "x" flags all three.
		boolean validated = true;
		//验证旧密码是否为空
		if(oldPasswordIsEmpty(old)){
			validated = false;
			getBaseView().formValidation(FormEnum.OLD_PASSWORD, BaseApplication.getInstance().getString(R.string.old_password_empty));
		}
		//验证新密码是否为空
		if (newPasswordIsEmpty(newPwd)){
			validated = false;
			getBaseView().formValidation(FormEnum.NEW_PASSWORD,BaseApplication.getInstance().getString(R.string.new_password_empty));
		}
		//验证两次密码是否相等
		if(twicePasswordIsEqual(newPwd,twiceNewPwd)){
			// twicePasswordIsEqual returns true on a mismatch, so this is the mismatch branch;
			// newPwd must not be null, because equals is called on it.
			validated = false;
			getBaseView().formValidation(FormEnum.PASSWORD_NOT_EQUAL_CONFIRM_PASSWORD,BaseApplication.getInstance().getString(R.string.password_not_equal_commit_password));
		}

		if(validated){
			try {
				// Parsed on every call; an unparseable key is caught below and no request is sent.
				RSAPublicKey publicKey = (RSAPublicKey) RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOw+nzih+ZmMw5aFNqDsqMfA14EE1/lijZGOLRabLHL6P3qf1du1UY56vPbXz8woQNdSFE7XNTzDekAvsyjC/ccDktv5P9VjhLjEWFQ56uM3TSPTG2TooERNQQZ8lJfDbS2yPwaIbnNdd9Ikkkft0aORzA3iU8c92SJN6ZtKGUCQIDAQAB");

				// Both passwords use the same key and the default charset, giving two separate
				// ciphertexts; the confirmation never leaves this method.
				byte[] encryOld = RSAUtils.encryptData(old.getBytes(), publicKey);
				byte[] encryNewPwd = RSAUtils.encryptData(newPwd.getBytes(), publicKey);

				// Base64 makes the ciphertexts text-safe for the request.
				String strOld = Base64Utils.encode(encryOld);
				String strNewPwd = Base64Utils.encode(encryNewPwd);

				((DataInteractor)getDataControler()).modifyPayPwd(strOld,strNewPwd).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResult<String>>() {
                            // The request is subscribed on IO and observed on the main thread.
                            // Outcomes come only through onNext and onError; onCompleted is empty.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            	// The message forwarded may be null.
                            	callBack.onFail(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult<String> stringBaseResult) {
                                // Any type other than exactly "success", null included, forwards
                                // the server's content text as the failure.
                                if("success".equals(stringBaseResult.getType())) {
                                	callBack.onSuccess(BaseApplication.getInstance().getString(R.string.edit_success));
                                }else{
					                callBack.onFail(stringBaseResult.getContent());
				                }
                            }
                        });

			} catch (NoSuchAlgorithmException e) {
				// On key failure the trace is printed and the callback receives nothing.
				e.printStackTrace();
			} catch (InvalidKeySpecException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 原密码为空
	 */
	private boolean oldPasswordIsEmpty(String oldPwd){
		// True for null or ""; whitespace-only passes.
		return TextUtils.isEmpty(oldPwd);
	}
	/**
	 * 新密码为空
	 */
	private boolean newPasswordIsEmpty(String newPwd){
		// Same emptiness rule as for the old password.
		return TextUtils.isEmpty(newPwd);
	}

	/**
	 * 密码两次输入不一致
	 */
	private boolean twicePasswordIsEqual(String newPwd,String twiceNewPwd){
		// Returns true when the two entries differ.
		return !newPwd.equals(twiceNewPwd);
	}
}
