package mvp.cooldingsoft.chargepoint.view.card;

import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.view.IBaseView;

/**
 * Card binding screen (mobile number and captcha).
 */
public interface IBoundCardView extends IBaseView {

    /**
     * Shows a field's validation message; the presenter calls it instead of sending the request.
     */
    void formValidation(FormEnum formEnum, String message);
}
