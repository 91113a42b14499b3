package mvp.quaberio.chargepoint.presenter.accountMgr;

import com.module.mvp.model.ICallBack;

/**
 * Changes the payment password, given the old one.
 */
public interface IModifyPayPwdPresenter {

    /**
     * old is the current payment password, and twiceNewPwd repeats newPwd.
     */
    void modifyPayPwd(String old, String newPwd, String twiceNewPwd, ICallBack<String, String> callBack);
}
