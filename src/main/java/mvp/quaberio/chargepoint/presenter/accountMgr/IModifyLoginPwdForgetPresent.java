package mvp.quaberio.chargepoint.presenter.accountMgr;

import com.module.mvp.model.ICallBack;

/**
 * Sets a new login password after the phone was verified.
 */
public interface IModifyLoginPwdForgetPresent {

    /**
     * twicePassword repeats password. Call this only after the phone was verified.
     */
    void resetLoginPwd(String password, String twicePassword, ICallBack<String, String> callBack);
}
