/*
 * Declares how a caller asks for one page of the current user's charging piles. The result is
 * handed to a callback, either as the page result or as a failure message.
 */
package mvp.cooldingsoft.chargepoint.presenter.pile;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.bean.pile.PileInfo;
import com.module.mvp.model.ICallBack;

public interface IMyPilePresenter {

    /**
     * 查询个人的桩信息
     *
     * @param pageNumber
     * @param pageSize
     */
    void findMyPileList(Integer pageNumber, Integer pageSize, ICallBack<BaseContentList<PileInfo>.Result<PileInfo>, String> callBack);

}
