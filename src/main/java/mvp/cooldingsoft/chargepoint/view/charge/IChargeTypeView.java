package mvp.cooldingsoft.chargepoint.view.charge;

import com.module.mvp.view.IBaseView;

/**
 * Screens that start a charge (every Charge* base screen, the reserve and prepayment screens, the
 * scan fragment). They show a progress dialog while a start request runs.
 */
public interface IChargeTypeView extends IBaseView {

    /**
     * Shown when a start request begins.
     */
    void showProgressDialog();

    /**
     * Pairs with showProgressDialog, whether the request succeeded or failed.
     */
    void dismissProgressDialog();
}
