package mvp.quaberio.chargepoint.presenter.accountMgr;

import com.module.mvp.model.ICallBack;

/**
 * Sends an SMS code to the logged-in user's phone and checks it; useType is a
 * ValidationCodeType.ValidationMode status (Phone, PayPwd or PayPwdInit).
 */
public interface ISecurityCodePresent {

    /**
     * Only Phone asks for the phone change code. Every other useType asks for the pay-password
     * code.
     */
    void getSecurityCode(int useType, ICallBack<String, String> callBack);

    /**
     * Pass the same useType that getSecurityCode used.
     */
    void validateSecurityCode(int useType, String captcha, ICallBack<String, String> callBack);
}
