package mvp.cooldingsoft.chargepoint.view.balance;

import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.view.IBaseView;

/**
 * Deposit withdrawal form; each bank field that fails its check is reported here.
 */
public interface ITakeOutDepositView extends IBaseView {

    /**
     * Shows a field's validation message; the presenter calls it instead of sending the request.
     */
    void formValidation(FormEnum formEnum, String message);
}
