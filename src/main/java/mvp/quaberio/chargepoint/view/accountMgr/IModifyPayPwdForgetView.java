package mvp.quaberio.chargepoint.view.accountMgr;

import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.view.IBaseView;

/**
 * Reset of a forgotten payment password.
 */
public interface IModifyPayPwdForgetView extends IBaseView {

    /**
     * Shows a field's validation message; the presenter calls it instead of sending the request.
     */
    void formValidation(FormEnum formEnum, String message);
}
