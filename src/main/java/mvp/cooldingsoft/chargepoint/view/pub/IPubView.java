package mvp.cooldingsoft.chargepoint.view.pub;

import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.view.IBaseView;

/**
 * Any screen that uses PubPresenter; an empty phone number for a captcha request is reported here.
 */
public interface IPubView extends IBaseView {

    /**
     * Shows a field's validation message; the presenter calls it instead of sending the request.
     */
    void formValidation(FormEnum formEnum, String message);
}
