package mvp.cooldingsoft.chargepoint.presenter.balance;

import com.module.mvp.model.ICallBack;

/**
 * Asks for the state of a recharge order.
 */
public interface IRechargeStatusPresenter {

    /**
     * The recharge state arrives as an Integer, and a failure as a message.
     */
    void getRechargeResult(String orderNo, ICallBack<Integer, String> callBack);
}
