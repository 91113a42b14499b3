package mvp.quaberio.chargepoint.presenter.accountMgr;

import com.module.mvp.model.ICallBack;

/**
 * Sets a new payment password after the phone was verified.
 */
public interface IModifyPayPwdForgetPresent {

    /**
     * twicePassword repeats password. Call this only after the phone was verified.
     */
    void resetPayPwd(String password, String twicePassword, ICallBack<String, String> callBack);
}
