/*
 * Declares the login presenter's operations: logging in by captcha or by password, checking
 * whether an account exists, and requesting a login captcha.
 */
package mvp.cooldingsoft.chargepoint.presenter.guest;

import com.module.mvp.model.ICallBack;

import mvp.cooldingsoft.chargepoint.presenter.guest.impl.LoginPresenter;

public interface ILoginPresenter {
	void login(LoginPresenter.LoginMode loginMode, String account, String captcha,
			   String password, String rememberMe, ICallBack<String, String> callBack);

	void existAccount(String account, ICallBack<Boolean, String> callBack);
	
	void getCaptchaOfLogin(String account, ICallBack<String, String> callBack);

}
