package mvp.quaberio.chargepoint.presenter.charge;

import com.quaberio.chargepoint.bean.charge.ChargingData;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

/**
 * The returned Subscription lets the caller stop an ongoing charging-data request, for example
 * when the screen closes.
 */
public interface IChargeStartPresenter {
    /**
     * 根据订单号，查询该订单下的充电数据
     *
     * @param orderId
     * @param callBack
     * @return
     */
    Subscription getChargingData(Long orderId, ICallBack<ChargingData, String> callBack);

    /**
     * 结束充电
     *
     * @param orderId
     * @param callBack
     */
    void endCharge(Long orderId, ICallBack<String, String> callBack);
}
