package mvp.cooldingsoft.chargepoint.presenter.subscribe;

import com.module.mvp.model.ICallBack;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;

/**
 * Reads a reservation, by its id or by its charge order.
 */
public interface ISubscribeChargePresenter {

    /**
     * subscribeId is the reservation's own id.
     */
    void getSubscribeOrderDetail(Long subscribeId, ICallBack<SubscribeInfo, String> callBack);
    /**
     * Finds the reservation through its charge order, with orderStatus sent alongside.
     */
    void getSubscribeOrder(Long orderId, Integer orderStatus, ICallBack<SubscribeInfo, String> callBack);
}
