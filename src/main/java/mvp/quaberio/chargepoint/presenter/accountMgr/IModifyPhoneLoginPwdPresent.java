package mvp.quaberio.chargepoint.presenter.accountMgr;

import com.module.mvp.model.ICallBack;

/**
 * Checks the login password before the phone number may be changed.
 */
public interface IModifyPhoneLoginPwdPresent {

    /**
     * Success here is what allows the phone number change to go ahead.
     */
    void modifyPhoneLoginPwdValidate(String password, ICallBack<String, String> callBack);
}
