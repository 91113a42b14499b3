/*
 * Declares the paged feedback request that a presenter answers through a callback.
 */
package mvp.cooldingsoft.chargepoint.presenter.feedback;

import com.common.http.bean.base.BaseContentList;
import com.module.mvp.model.ICallBack;
import com.quaberio.chargepoint.bean.feedback.FeedbackInfo;

/**
 * Pages through the user's station feedback.
 */
public interface IFeedbackPresenter {

    /**
     * The callback gets the inner Result of the list envelope, not the whole BaseContentList.
     */
    void findStationFeedbackList(Integer pageNum, Integer pageSize, ICallBack<BaseContentList<FeedbackInfo>.Result<FeedbackInfo>, String> callBack);
}
