/*
 * Declares reading and cancelling one reservation.
 */
package mvp.cooldingsoft.chargepoint.presenter.subscribe;

import com.module.mvp.model.ICallBack;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;

/**
 * Reads a reservation and cancels it.
 */
public interface ISubscribeSuccessPresenter {

    /**
     * Same signature as in ISubscribeChargePresenter.
     */
    void getSubscribeOrderDetail(Long subscribeId, ICallBack<SubscribeInfo, String> callBack);
    /**
     * Same signature as in ISubscribeListPresenter.
     */
    void cancelAppoint(Long appointId, ICallBack<String, String> callBack);
}
