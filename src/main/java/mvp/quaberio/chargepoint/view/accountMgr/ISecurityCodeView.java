package mvp.quaberio.chargepoint.view.accountMgr;

import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.view.IBaseView;

/**
 * The SMS check of the logged-in user before the phone number or the pay password is changed.
 */
public interface ISecurityCodeView extends IBaseView {

    /**
     * Shows a field's validation message; the presenter calls it instead of sending the request.
     */
    void formValidation(FormEnum formEnum, String message);
}
