package mvp.cooldingsoft.chargepoint.view.chargeOrder;

import com.module.mvp.view.IBaseView;

/**
 * Charge order lists; its presenter asks nothing of it beyond the base view.
 */
public interface IChargeOrderListView extends IBaseView {

}
