package mvp.cooldingsoft.chargepoint.view.balance;

import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.view.IBaseView;

/**
 * Payment screens; RechargePresenter reports an amount below 0.01 here, with a null field.
 */
public interface IRechargeView extends IBaseView {

    /**
     * Shows a field's validation message; the presenter calls it instead of sending the request.
     */
    void formValidation(FormEnum formEnum, String message);
}
