package mvp.quaberio.chargepoint.presenter.accountMgr;

import com.module.mvp.model.ICallBack;

/**
 * Change of the phone number: a code to the old number and its check, then a code to the new number and the change.
 */
public interface IModifyPhoneNewPhonePresent {

    /**
     * Step one sends a code to the old number.
     */
    void getAuthCodeForgetLoginPwd(String mobileNo, ICallBack<String, String> callBack);
    /**
     * Step two checks that code.
     */
    void forgetLoginPwdValidate(String mobileNo, String captcha, ICallBack<String, String> callBack);
    /**
     * Step three sends a code to the new number.
     */
    void getAuthCodeNewPhone(String mobileNo, ICallBack<String, String> callBack);
    /**
     * Step four makes the change, where vcode is the new number's code.
     */
    void modifyPhoneResetPhone(String mobile, String vcode, ICallBack<String, String> callBack);
}
