/*
 * Checks the user's current password as a step of changing the phone number. An empty entry is
 * reported to the view. Otherwise the password is RSA-encrypted with the embedded public key and
 * sent through phoneValidate on the data layer. The result is observed on the main thread and
 * mapped to the caller's onSuccess or onFail by the response type, as in the password presenters.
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
import mvp.quaberio.chargepoint.presenter.accountMgr.IModifyPhoneLoginPwdPresent;
import mvp.quaberio.chargepoint.view.accountMgr.IModifyPhoneLoginPwdView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改手机号（原手机号）-输入密码
 */
public class ModifyPhoneLoginPwdPresent extends BasePresenter<IModifyPhoneLoginPwdView, DataInteractor> implements
		IModifyPhoneLoginPwdPresent {

	@Override
	public void modifyPhoneLoginPwdValidate(String password, final ICallBack<String, String> callBack) {
		// Only one check exists, so validated is false exactly when the password is empty.
		boolean validated = true;

		//密码是否为空
		if(passwordIsEmpty(password)){
			validated = false;
			// The error is attached to the PASSWORD field but uses the old_password_empty message
			// text.
			getBaseView().formValidation(FormEnum.PASSWORD,
				BaseApplication.getInstance().getString(R.string.old_password_empty));
		}

		if(validated){
			try {
				// The key is parsed on each call; parse failures are caught below and skip the
				// request.
				RSAPublicKey publicKey = (RSAPublicKey) RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOw+nzih+ZmMw5aFNqDsqMfA14EE1/lijZGOLRabLHL6P3qf1du1UY56vPbXz8woQNdSFE7XNTzDekAvsyjC/ccDktv5P9VjhLjEWFQ56uM3TSPTG2TooERNQQZ8lJfDbS2yPwaIbnNdd9Ikkkft0aORzA3iU8c92SJN6ZtKGUCQIDAQAB");

				// Encrypts the default-charset bytes; only the Base64 text of the ciphertext is
				// sent.
				byte[] encryData = RSAUtils.encryptData(password.getBytes(), publicKey);
				String strPassword = Base64Utils.encode(encryData);

				// Only the encrypted password carries user input; the first argument is an empty
				// string and the third is the fixed 2, both passed as they are.
				getDataControler().phoneValidate("", strPassword, 2).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResult<String>>() {
	                        @Override
	                        public void onCompleted() {
	                        }

	                        @Override
	                        public void onError(Throwable e) {
		                        // The exception message given to onFail may be null.
		                        callBack.onFail(e.getMessage());
	                        }

	                        @Override
	                        public void onNext(BaseResult<String> stringBaseResult) {
		                        // Only the exact type "success" counts; any other value forwards
		                        // the server's content text.
		                        if("success".equals(stringBaseResult.getType())) {
			                        // The success text is edit_success, the same string the
			                        // password presenters report.
			                        callBack.onSuccess(BaseApplication.getInstance().getString(R.string.edit_success));
		                        }else{
			                        callBack.onFail(stringBaseResult.getContent());
		                        }
	                        }
                        });

			} catch (NoSuchAlgorithmException e) {
				// A key-loading failure prints the trace, and no callback method is called.
				e.printStackTrace();
			} catch (InvalidKeySpecException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 密码为空
	 */
	private boolean passwordIsEmpty(String password){
		// True for null or ""; a whitespace-only password passes.
		return TextUtils.isEmpty(password);
	}
}
