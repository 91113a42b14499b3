package mvp.quaberio.chargepoint.view.invoiceMgr;

import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.view.IBaseView;

/**
 * Invoice titles: list, edit and apply.
 */
public interface IBillInfoView extends IBaseView {

    /**
     * Shows a field's validation message; the presenter calls it instead of sending the request.
     */
    void formValidation(FormEnum formEnum, String message);
}
