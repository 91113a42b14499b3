/*
 * Handles a change of login password while the old one is known. It checks the old password, the
 * new one and the confirmation, and reports every failed check to the view. When all checks pass,
 * it RSA-encrypts old and new with the embedded public key and sends both as Base64 text to
 * DataInteractor.modifyLoginPwd. The reply arrives on the main thread and is mapped to the
 * caller's onSuccess or onFail by the response type.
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
import mvp.quaberio.chargepoint.presenter.accountMgr.IModifyLoginPwdNewPwdPresent;
import mvp.quaberio.chargepoint.view.accountMgr.IModifyLoginPwdNewPwdView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改登录密码（输入原密码）-输入密码
 */
public class ModifyLoginPwdNewPwdPresent extends BasePresenter<IModifyLoginPwdNewPwdView,DataInteractor> implements
		IModifyLoginPwdNewPwdPresent {

	@Override
	public void modifyLoginPwd(String old, String newPwd, String twiceNewPwd, final ICallBack<String, String> callBack) {
		// All three checks run even after one fails, so up to three formValidation messages can
		// appear at once. For example, old "" with new "ab" and confirmation "ac" gives two.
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
			// Reached when twicePasswordIsEqual returns true, which it does when the entries
			// differ. newPwd must not be null, since equals is called on it.
			validated = false;
			getBaseView().formValidation(FormEnum.PASSWORD_NOT_EQUAL_CONFIRM_PASSWORD,BaseApplication.getInstance().getString(R.string.password_not_equal_commit_password));
		}

		if(validated){
			try {
				// The key is parsed anew on each call; a parse failure is caught below and ends
				// the method without a request.
				RSAPublicKey publicKey = (RSAPublicKey) RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOw+nzih+ZmMw5aFNqDsqMfA14EE1/lijZGOLRabLHL6P3qf1du1UY56vPbXz8woQNdSFE7XNTzDekAvsyjC/ccDktv5P9VjhLjEWFQ56uM3TSPTG2TooERNQQZ8lJfDbS2yPwaIbnNdd9Ikkkft0aORzA3iU8c92SJN6ZtKGUCQIDAQAB");

				// Each password is encrypted separately with the same key, in the default charset;
				// the confirmation is only compared and never sent.
				byte[] encryOld = RSAUtils.encryptData(old.getBytes(), publicKey);
				byte[] encryNewPwd = RSAUtils.encryptData(newPwd.getBytes(), publicKey);

				// Base64 turns the binary ciphertext into text for the request.
				String strOld = Base64Utils.encode(encryOld);
				String strNewPwd = Base64Utils.encode(encryNewPwd);

				((DataInteractor)getDataControler()).modifyLoginPwd(strOld,strNewPwd).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResult<String>>() {
                            // The call is subscribed on the IO scheduler and observed on the main
                            // thread. Results are reported only from onNext or onError;
                            // onCompleted adds nothing.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            	// A transport failure reaches the caller as the exception message,
                            	// which may be null.
                            	callBack.onFail(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult<String> stringBaseResult) {
                                // Any type other than the exact string "success", including null,
                                // passes the server's content text to onFail.
                                if("success".equals(stringBaseResult.getType())) {
                                	callBack.onSuccess(BaseApplication.getInstance().getString(R.string.edit_success));
                                }else{
					                callBack.onFail(stringBaseResult.getContent());
				                }
                            }
                        });

			} catch (NoSuchAlgorithmException e) {
				// If the key cannot be loaded, the trace is printed and the callback is never
				// invoked.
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
		// True for null or a zero-length string; whitespace-only input passes.
		return TextUtils.isEmpty(oldPwd);
	}
	/**
	 * 新密码为空
	 */
	private boolean newPasswordIsEmpty(String newPwd){
		// Same rule as the old-password check: null or "" only.
		return TextUtils.isEmpty(newPwd);
	}

	/**
	 * 密码两次输入不一致
	 */
	private boolean twicePasswordIsEqual(String newPwd,String twiceNewPwd){
		// Returns true when the two entries differ, despite the name.
		return !newPwd.equals(twiceNewPwd);
	}
}
