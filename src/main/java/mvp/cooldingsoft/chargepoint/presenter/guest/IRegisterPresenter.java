package mvp.cooldingsoft.chargepoint.presenter.guest;

import com.module.mvp.model.ICallBack;

/**
 * Registration: a captcha for the phone number, then the account.
 */
public interface IRegisterPresenter {

    /**
     * Called after getCaptchaOfRegister, with the code that was sent to account.
     */
    void register(String account, String captcha, boolean usePassword, String password, String confirmPassword, boolean agreeProtocol, ICallBack<String, String> callBack);
    /**
     * account is the phone number the code goes to.
     */
    void getCaptchaOfRegister(String account, ICallBack<String, String> callBack);
}
