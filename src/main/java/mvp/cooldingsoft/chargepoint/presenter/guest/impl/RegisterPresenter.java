/*
 * Handles sign-up and the captcha request that precedes it. register checks its fields in a fixed
 * order: account, captcha, then the password pair when usePassword is set, then protocol
 * agreement. It reports only the first failure to the view and returns without a request. Once
 * every check passes, the account, the captcha and, if used, the password each go through
 * RSAEncript.encriptRSA before the DataInteractor call, which runs on the IO scheduler with
 * results on the main thread.
 */
package mvp.cooldingsoft.chargepoint.presenter.guest.impl;

import android.text.TextUtils;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.utils.RSAEncript;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.guest.IRegisterPresenter;
import mvp.cooldingsoft.chargepoint.view.guest.IRegisterView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<IRegisterView, DataInteractor>
		implements IRegisterPresenter {

	@Override
	public void register(String account,String captcha,boolean usePassword,
			String password,String confirmPassword,boolean agreeProtocol,final ICallBack<String, String> callBack) {
		if (accountIsEmpty(account)) {
			getBaseView().formValidation(FormEnum.ACCOUNT, "手机号不能为空");
			return;
		}
		if(captchaIsEmpty(captcha)){
			getBaseView().formValidation(FormEnum.CAPTCHA, "验证码不能为空");
			return;
		}
		if(usePassword){
			if(passwordIsEmpty(password)){
				getBaseView().formValidation(FormEnum.PASSWORD,"密码不能为空");
				return;
			}
			if(confirmPasswordIsEmpty(confirmPassword)){
				// An empty confirmation field is flagged under CONFIRM_PASSWORD but with the same
				// text as an empty password.
				getBaseView().formValidation(FormEnum.CONFIRM_PASSWORD,"密码不能为空");
				return;
			}
			// This check is reached only when both fields are non-empty, so the equals call cannot
			// hit null. The comparison is exact, so "abc" and "abc " differ.
			if(passwordNotEqual(password,confirmPassword)){
				getBaseView().formValidation(FormEnum.PASSWORD_NOT_EQUAL_CONFIRM_PASSWORD,"两次密码输入不一致");
				return;
			}
		}
		if(!agreeProtocol){
			getBaseView().formValidation(FormEnum.PROTOCOL, "请同意使用协议");
			return;
		}
		// With usePassword false the password slot is null, and whatever was typed in the password
		// fields is ignored.
		getDataControler()
				.register(RSAEncript.encriptRSA(account),RSAEncript.encriptRSA(captcha),usePassword?RSAEncript.encriptRSA(password):null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<String>>(){

					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onFail(Throwable e) {
						// When the error's message is null or empty, the net_err string resource
						// is sent instead, so the callback receives text rather than null or an
						// empty string.
						callBack.onFail(TextUtils.isEmpty(e.getMessage())?BaseApplication.getInstance().getString(R.string.net_err):e.getMessage());
					}

					@Override
					public void onNext(BaseResult<String> entity) {
						if("success".equals(entity.getType())){							
							// The server's result is dropped; the caller gets a fixed success
							// text.
							callBack.onSuccess("注册成功");
						}else{
							callBack.onFail(entity.getContent());
						}
					}
					
				});		
	}

	@Override
	public void getCaptchaOfRegister(String account,
			final ICallBack<String, String> callBack) {
		if (accountIsEmpty(account)) {
			getBaseView().formValidation(FormEnum.ACCOUNT, "手机号不能为空");
			return;
		}
		
		// As in register, the account is passed through encriptRSA before the captcha request.
		getDataControler()
				.getCaptchaOfRegister(RSAEncript.encriptRSA(account))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<String>>(){

					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onNext(BaseResult<String> entity) {
						if("success".equals(entity.getType())){							
							callBack.onSuccess("获取验证码成功");
						}else{
							callBack.onFail(entity.getContent());
						}
					}										
				});
	}
	
	private boolean accountIsEmpty(String account) {
		if (TextUtils.isEmpty(account)) {
			return true;
		}
		return false;
	}

	private boolean captchaIsEmpty(String captcha) {
		if (TextUtils.isEmpty(captcha)) {
			return true;
		}
		return false;
	}

	private boolean passwordIsEmpty(String password) {
		if (TextUtils.isEmpty(password)) {
			return true;
		}
		return false;
	}
	
	private boolean confirmPasswordIsEmpty(String confirmPassword) {
		if (TextUtils.isEmpty(confirmPassword)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true when the two strings differ; callers must make sure password is not null.
	 */
	private boolean passwordNotEqual(String password,String confirmPassword){
		if(password.equals(confirmPassword)){
			return false;
		}
		return true;
	}
}
