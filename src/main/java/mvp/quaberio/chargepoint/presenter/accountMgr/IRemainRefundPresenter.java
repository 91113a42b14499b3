/*
 * Contract for loading one page of balance refund records filtered by an integer type, delivered
 * to an ICallBack and returned as a cancellable Rx Subscription.
 */
package mvp.quaberio.chargepoint.presenter.accountMgr;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.bean.account.RemainRefund;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

public interface IRemainRefundPresenter {

    public abstract Subscription getRemainRefunds(Integer pageNum, Integer rows, Integer type
            , ICallBack<BaseContentList<RemainRefund>.Result<RemainRefund>, String> iCallBack);
}
