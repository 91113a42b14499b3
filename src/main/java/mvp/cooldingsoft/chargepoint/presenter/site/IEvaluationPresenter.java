/*
 * Declares a paged comment request for one station.
 */
package mvp.cooldingsoft.chargepoint.presenter.site;

import com.common.http.bean.base.BaseContentList;
import com.module.mvp.model.ICallBack;
import com.quaberio.chargepoint.bean.site.EvaluationInfo;
import rx.Subscription;

/**
 * Pages through one station's comments.
 */
public interface IEvaluationPresenter {

    /**
     * The returned Subscription lets the caller unsubscribe, for example when the screen closes.
     */
    Subscription getStationComment(Integer pageNumber, Integer pageSize, Long stationId, ICallBack<BaseContentList<EvaluationInfo>.Result<EvaluationInfo>, String> callBack);
}
