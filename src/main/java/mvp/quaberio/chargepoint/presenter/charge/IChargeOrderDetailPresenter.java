/*
 * Declares one request: an order id goes in, and the order detail or an error text comes back
 * through the callback.
 */
package mvp.quaberio.chargepoint.presenter.charge;

import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.module.mvp.model.ICallBack;

public interface IChargeOrderDetailPresenter {
    /**
     * 根据订单号，获取订单详情
     *
     * @param orderId
     * @param callBack
     */
    void getChargeOrderDetail(Long orderId, ICallBack<ChargeOrderDetail, String> callBack);
}
