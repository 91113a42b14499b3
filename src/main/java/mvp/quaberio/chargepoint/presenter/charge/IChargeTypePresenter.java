package mvp.quaberio.chargepoint.presenter.charge;

import com.quaberio.chargepoint.bean.charge.ChargeOrder;
import com.quaberio.chargepoint.bean.charge.GunInfo;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

/**
 * Both start calls return a Subscription so the caller can unsubscribe; the gun lookup returns
 * nothing and cannot be cancelled.
 */
public interface IChargeTypePresenter {
    /**
     * 启动充电
     *
     * @param userChargeId
     * @param chargeType
     * @param limitValue
     * @param prompt
     * @param active
     * @param callBack
     * @return
     */
    Subscription chargeOrder(Long userChargeId, Integer chargeType, Integer limitValue, Integer prompt, Integer active, ICallBack<ChargeOrder, String> callBack);

    /**
     * 根据桩编号获取枪信息
     *
     * @param type
     * @param qrCode
     * @param callBack
     */
    void getPilGunInfo(int type, String qrCode, ICallBack<GunInfo, String> callBack);

    /**
     * 定时充电
     *
     * @param endTime
     * @param chargeAmount
     */
    Subscription timingChargeOrder(Long id, String gunNo, Integer time, Integer chargeAmount, Integer chargePrice, Integer endTime, ICallBack<SubscribeInfo, String> callBack);
}
