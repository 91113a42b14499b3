/*
 * Declares paging and cancelling of reservations, each answered through a callback.
 */
package mvp.cooldingsoft.chargepoint.presenter.subscribe;

import com.common.http.bean.base.BaseContentList;
import com.module.mvp.model.ICallBack;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;

/**
 * Pages through the user's reservations and cancels one.
 */
public interface ISubscribeListPresenter {

    /**
     * The first argument is a start row, not a page number.
     */
    void getMySubscribeOrders(Integer startRow, Integer pageSize, ICallBack<BaseContentList<SubscribeInfo>.Result<SubscribeInfo>, String> callBack);
    void cancelAppoint(Long appointId, ICallBack<String, String> callBack);
}
