package mvp.quaberio.chargepoint.view.accountMgr;

import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.view.IBaseView;

/**
 * Login password check before the phone number is changed.
 */
public interface IModifyPhoneLoginPwdView extends IBaseView {

    /**
     * Shows a field's validation message; the presenter calls it instead of sending the request.
     */
    void formValidation(FormEnum formEnum, String message);
}
