package mvp.quaberio.chargepoint.view.charge;

import com.module.mvp.view.IBaseView;

/**
 * Charge order detail screen; its presenter asks nothing of it beyond the base view.
 */
public interface IChargeOrderDetailView extends IBaseView {

}
