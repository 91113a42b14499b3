package mvp.cooldingsoft.chargepoint.presenter.chargeOrder;

import com.module.mvp.model.ICallBack;
import com.quaberio.chargepoint.bean.chargeOrder.OrderStatus;

/**
 * Asks for the state of one charge order.
 */
public interface IOrderStatusPresenter {

    /**
     * id is the charge order's id, and the callback gets its OrderStatus.
     */
    void getOrderStatus(Long id, ICallBack<OrderStatus, String> callBack);
}
