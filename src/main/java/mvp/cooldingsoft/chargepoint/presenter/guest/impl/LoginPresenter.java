/*
 * Drives login. Each public method first checks its required fields; the first empty one is
 * reported to the view through formValidation and the method stops there. Otherwise it calls the
 * DataInteractor on the IO scheduler and answers the callback on the main thread. Captcha login
 * sends the account and captcha unchanged. Password login runs in two steps: it fetches a public
 * key with getPublicKeyOfLogin, and only inside that callback does it pass the password through
 * RSAEncript.encriptRSADynamic with the key and send the login request.
 */
package mvp.cooldingsoft.chargepoint.presenter.guest.impl;

import android.text.TextUtils;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.bean.pub.PublicKey;
import com.quaberio.chargepoint.utils.RSAEncript;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.guest.ILoginPresenter;
import mvp.cooldingsoft.chargepoint.view.guest.ILoginView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<ILoginView, DataInteractor>
		implements ILoginPresenter {

	@Override
	public void getCaptchaOfLogin(String account,final ICallBack<String, String> callBack) {
		// An empty or null account is rejected locally with the phone-number-required message, and
		// no request is made.
		if (accountIsEmpty(account)) {
			getBaseView().formValidation(FormEnum.ACCOUNT, "手机号不能为空");			
			return;
		}
		getDataControler()
				.getCaptchaOfLogin(RSAEncript.encriptRSA(account))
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
						// On success the callback gets a fixed confirmation text, not the server's
						// result.
						if("success".equals(entity.getType())){							
							callBack.onSuccess("获取验证码成功");
						}else{
							callBack.onFail(entity.getContent());
						}
					}
					
				});
	}

	/**
	 * Fetches the key that password login needs before it can send the password. Failures pass the
	 * server content or the error message to the callback.
	 */
	public void getPublicKeyOfLogin(final ICallBack<PublicKey, String> callBack) {
		getDataControler().getPublicKeyOfLogin()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<PublicKey>>() {					

					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onNext(BaseResult<PublicKey> entity) {
						if ("success".equals(entity.getType())) {
							callBack.onSuccess(entity.getResult());
						} else {
							callBack.onFail(entity.getContent());
						}
					}

				});
	}

	@Override
	public void login(LoginMode loginMode, final String userName,
			String captcha, final String enPassword,final String rememberMe,final ICallBack<String, String> callBack) {
		// A null loginMode makes this switch throw NullPointerException, as switching on a null
		// enum always does.
		switch (loginMode) {
		case CAPTCHA:
			if (accountIsEmpty(userName)) {
				getBaseView().formValidation(FormEnum.ACCOUNT, "手机号不能为空");
				return;
			}
			if (captchaIsEmpty(captcha)) {
				getBaseView().formValidation(FormEnum.CAPTCHA, "验证码不能为空");
				return;
			}
			// In captcha mode the password argument is null, and the account and captcha go
			// unchanged, whereas getCaptchaOfLogin passes the account through encriptRSA.
			getDataControler().login(userName, captcha, null,rememberMe).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseSubscriber<BaseResult<String>>() {					

						@Override
						public void onCompleted() {
							
						}

						@Override
						public void onFail(Throwable e) {
							callBack.onFail(e.getMessage());
						}

						@Override
						public void onNext(BaseResult<String> entity) {
							if ("success".equals(entity.getType())) {
								callBack.onSuccess(entity.getResult());
							} else {
								callBack.onFail(entity.getContent());
							}
						}

					});

			break;
		case PASSWORD:
			if (accountIsEmpty(userName)) {
				getBaseView().formValidation(FormEnum.ACCOUNT, "手机号不能为空");
				return;
			}
			if (passwordIsEmpty(enPassword)) {
				getBaseView().formValidation(FormEnum.PASSWORD, "密码不能为空");
				return;
			}

			// The login request cannot be built until the public key arrives, so it is issued from
			// this callback. If the key request fails, its message goes straight to the outer
			// callback and no login is attempted.
			ICallBack<PublicKey, String> getPublicKeyCallBack = new ICallBack<PublicKey, String>() {
				
				@Override
				public void onSuccess(PublicKey publicKey) {
					// Here the captcha argument is null and only the password is transformed,
					// using the freshly fetched key; the user name is sent as given.
					getDataControler()
							.login(userName, null,
									RSAEncript.encriptRSADynamic(enPassword, publicKey.getPublicKey()),rememberMe)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new BaseSubscriber<BaseResult<String>>() {

								@Override
								public void onCompleted() {
									
								}

								@Override
								public void onFail(Throwable e) {
									callBack.onFail(e.getMessage());											
								}

								@Override
								public void onNext(BaseResult<String> entity) {
									if ("success".equals(entity.getType())) {
										callBack.onSuccess(entity.getResult());
									} else {
										callBack.onFail(entity.getContent());
									}
								}

							});
				}

				@Override
				public void onFail(String exception) {
					callBack.onFail(exception);					
				}
				
			};
			// This only starts the key request; the login outcome reaches callBack later, from the
			// nested subscriber.
			getPublicKeyOfLogin(getPublicKeyCallBack);
			break;
		}

	}

	@Override
	public void existAccount(String account, final ICallBack<Boolean, String> callBack) {
		// Unlike the captcha request, the account goes to existAccount without encriptRSA.
		if (accountIsEmpty(account)) {
			getBaseView().formValidation(FormEnum.ACCOUNT, "手机号不能为空");
			return;
		}
		getDataControler()
				.existAccount(account)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<Boolean>>() {

					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onNext(BaseResult<Boolean> entity) {
						if ("success".equals(entity.getType())) {
							callBack.onSuccess(entity.getResult());
						} else {
							callBack.onFail(entity.getContent());
						}
					}
					
				});
	}

	/**
	 * This helper and the two below use TextUtils.isEmpty, which treats both null and a
	 * zero-length string as empty; a string of spaces counts as filled.
	 */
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
	
	/**
	 * 登录模式
	 * 
	 */
	public enum LoginMode {
		CAPTCHA, PASSWORD;
	}

}
