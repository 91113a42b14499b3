package mvp.cooldingsoft.chargepoint.view.chargeOrder;

import com.module.mvp.view.IBaseView;

/**
 * Order status screen; its presenter asks nothing of it beyond the base view.
 */
public interface IOrderStatusView extends IBaseView {

}
