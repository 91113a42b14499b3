package mvp.cooldingsoft.chargepoint.presenter.site;

import com.quaberio.chargepoint.bean.feedback.FeedResult;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

/**
 * Actions on the station detail screen. Most return the Subscription so the screen can cancel
 * them, but applyJoinGroup returns nothing.
 */
public interface ISiteDetailPresenter {
    /**
     * 获取站点详情
     *
     * @param stationId
     * @param callBack
     */
    Subscription getSiteDetail(Long stationId, ICallBack<SiteInfo, String> callBack);

    /**
     * 收藏电站
     * @param stationId
     * @param callBack
     */
    Subscription collectStation(Long stationId, ICallBack<String, String> callBack);

    /**
     * 撤销收藏电站
     * @param stationId
     * @param callBack
     */
    Subscription cancelCollectStation(Long stationId, ICallBack<String, String> callBack);

    /**
     * 报障
     *
     *
     * @param stationId
     * @param callBack
     */
    Subscription addFeedback(Long stationId, Integer fault_type, String content, String evidences, ICallBack<FeedResult, String> callBack);

    /**
     * 申请加入某个组织
     * @param callBack
     */
    void applyJoinGroup(Long groupId, ICallBack<String, String> callBack);
}
