package mvp.cooldingsoft.chargepoint.view.charge;

import com.module.mvp.view.IBaseView;

/**
 * Screens that start a charge (every Charge* base screen, the reserve and prepayment screens, the scan fragment); its presenter asks nothing of it beyond the base view.
 */
public interface IChargeTypeView extends IBaseView {

}
