package mvp.cooldingsoft.chargepoint.view.guest;

import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.view.IBaseView;

/**
 * Registration form.
 */
public interface IRegisterView extends IBaseView {

    /**
     * Shows a field's validation message; the presenter calls it instead of sending the request.
     */
    void formValidation(FormEnum formEnum, String message);
}
