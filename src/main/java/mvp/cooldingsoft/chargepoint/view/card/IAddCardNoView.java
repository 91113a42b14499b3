package mvp.cooldingsoft.chargepoint.view.card;

import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.view.IBaseView;

/**
 * Card number entry screen.
 */
public interface IAddCardNoView extends IBaseView {

    /**
     * Shows a field's validation message; the presenter calls it instead of sending the request.
     */
    void formValidation(FormEnum formEnum, String message);
}
