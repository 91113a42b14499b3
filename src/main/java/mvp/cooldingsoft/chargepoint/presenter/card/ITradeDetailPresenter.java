/*
 * Declares two paged trade detail queries, each filtered by type and by start and end time
 * strings, and answered with BaseContentList's inner Result.
 */
package mvp.cooldingsoft.chargepoint.presenter.card;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.bean.my.TradeDetail;
import com.module.mvp.model.ICallBack;

public interface ITradeDetailPresenter {
    void getAccountConsumeTradeDetailList(Integer pageNum, Integer pageSize, Integer type, String startTime, String endTime,
                                          ICallBack<BaseContentList<TradeDetail>.Result<TradeDetail>, String> callBack);

    /**
     * Takes the same filters as the query above, plus cardId placed after pageSize.
     */
    void getCardTradeDetailList(Integer pageNum, Integer pageSize, Long cardId, Integer type, String startTime, String endTime,
                                ICallBack<BaseContentList<TradeDetail>.Result<TradeDetail>, String> callBack);
}
