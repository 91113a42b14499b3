package mvp.quaberio.chargepoint.view.charge;

import com.module.mvp.view.IBaseView;

/**
 * Charging in progress screen; its presenter asks nothing of it beyond the base view.
 */
public interface IChargeStartView extends IBaseView {

}
