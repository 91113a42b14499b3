/*
 * Declares the station list query and the refresh-button animation pair. The query returns a
 * Subscription the caller can unsubscribe from, and the callback receives either a page of
 * SiteInfo or a failure message.
 */
package mvp.cooldingsoft.chargepoint.presenter.site;

import android.view.View;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.module.mvp.model.ICallBack;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

import rx.Subscription;

/**
 * startRefreshAnim and stopRefreshAnim are meant to be used as a pair around a query, since the
 * implementation disables the view in one and re-enables it in the other.
 */
public interface ISiteListPresenter {

    /**
     * 获取电站列表信息
     *
     * @param status
     * @param level
     * @param radius
     * @param callBack
     */
    Subscription findStationInfoList(Integer pageNumber, Integer pageSize, String keyword, Double lat, Double lng,
                                     LatLngBounds latLngBounds, String sort, Integer status, Integer level,
                                     Integer filterType, Integer radius,
                                     ICallBack<BaseContentList<SiteInfo>.Result<SiteInfo>, String> callBack);

    /**
     * 开始刷新动画
     */
    void startRefreshAnim(View view);

    /**
     * 结束刷新动画
     */
    void stopRefreshAnim(View view);
}
