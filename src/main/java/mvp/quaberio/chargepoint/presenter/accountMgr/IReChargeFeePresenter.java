/*
 * Presenter contract for account top-ups: one method fetches a page of recharge fee records, the
 * other requests a refund of the remaining balance. Each reports through an ICallBack and returns
 * the Rx Subscription for cancelling.
 */
package mvp.quaberio.chargepoint.presenter.accountMgr;

import com.common.http.bean.base.BaseContentList;
import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.bean.account.ReChargeFee;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

public interface IReChargeFeePresenter {

    public abstract Subscription getReChargeRecords(Integer pageNum, Integer rows,
                                                    ICallBack<BaseContentList<ReChargeFee>.Result<ReChargeFee>, String> iCallBack);

    public abstract Subscription applyRefundMoney(String remainMoney, ICallBack<BaseResult<String>, String> iCallBack);
}
