package mvp.quaberio.chargepoint.presenter.accountMgr;

import com.module.mvp.model.ICallBack;

/**
 * Changes the login password, given the old one.
 */
public interface IModifyLoginPwdNewPwdPresent {

    /**
     * old is the current login password, and twiceNewPwd repeats newPwd.
     */
    void modifyLoginPwd(String old, String newPwd, String twiceNewPwd, ICallBack<String, String> callBack);
}
