package mvp.cooldingsoft.chargepoint.view.balance;

import com.module.mvp.view.IBaseView;

/**
 * Recharge result screen; its presenter asks nothing of it beyond the base view.
 */
public interface IRechargeStatusView extends IBaseView {

}
