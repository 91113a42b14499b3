/*
 * Declares the contract for fetching one page of the user's charge orders, filtered by status,
 * with the result delivered through a callback.
 */
package mvp.cooldingsoft.chargepoint.presenter.chargeOrder;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.module.mvp.model.ICallBack;

public interface IChargeOrderListPresenter {
	void getMyChargeOrderList(Integer pageNum,Integer pageSize,String status, ICallBack<BaseContentList<ChargeOrderDetail>.Result<ChargeOrderDetail>, String> callBack);
}
