package mvp.cooldingsoft.chargepoint.presenter.collection;

import com.common.http.bean.base.BaseContentList;
import com.module.mvp.model.ICallBack;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import rx.Subscription;

/**
 * Pages through the stations the user collected; the whole list envelope goes to the callback.
 */
public interface ICollectionPresenter {

    /**
     * The Subscription is returned so the caller can unsubscribe from a request that is still
     * running.
     */
    Subscription getCollectionList(Integer pageNum, Integer pageSize, ICallBack<BaseContentList<SiteInfo>, String> callBack);
}
