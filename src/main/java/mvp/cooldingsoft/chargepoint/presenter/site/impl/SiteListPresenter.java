/*
 * Queries the station list, optionally limited to the visible map area, and drives the spin
 * animation on the refresh button. The map bounds become a JSON array of four corner points that
 * is sent as a string. Filters set to -1 are sent as null, meaning no limit. status, level and
 * filterType are unboxed for that check, so they must be non-null. The reply is mapped to
 * onSuccess or onFail in the same way as the other presenters.
 */
package mvp.cooldingsoft.chargepoint.presenter.site.impl;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;
import com.orhanobut.logger.Logger;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.site.ISiteListPresenter;
import mvp.cooldingsoft.chargepoint.view.site.ISiteListView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SiteListPresenter extends BasePresenter<ISiteListView, DataInteractor> implements ISiteListPresenter {

    @Override
    public Subscription findStationInfoList(Integer pageNumber, Integer pageSize, String keyword, Double lat,
                                            Double lng, LatLngBounds latLngBounds, String sort, Integer status,
                                            Integer level, Integer filterType, Integer radius,
                                            final ICallBack<BaseContentList<SiteInfo>.Result<SiteInfo>, String> callBack) {
        // Stays null when no bounds are given, so the query is then not limited to an area.
        String locationDesc = null;
        // Northeast holds the largest latitude and longitude, and southwest the smallest, so the
        // four corners come from pairing maxLat or minLat with minLng or maxLng.
        if (latLngBounds != null) {
            StringBuilder sb = new StringBuilder();
            LatLng northeast = latLngBounds.northeast;
            LatLng southwest = latLngBounds.southwest;
            double maxLat = northeast.latitude;
            double maxLng = northeast.longitude;
            double minLat = southwest.latitude;
            double minLng = southwest.longitude;

            // Corner order is top-left, bottom-left, top-right, bottom-right, which is not a ring
            // around the box. For example, with northeast (31.3, 121.6) and southwest (31.1,
            // 121.4) the result is
            // [{"latitude":31.3,"longitude":121.4},{"latitude":31.1,"longitude":121.4},{"latitude":31.3,"longitude":121.6},{"latitude":31.1,"longitude":121.6}].
            sb.append("[");
            // 左上角
            sb.append("{\"latitude\":").append(maxLat).append(",\"longitude\":").append(minLng).append("}");
            sb.append(",");

            // 左下角
            sb.append("{\"latitude\":").append(minLat).append(",\"longitude\":").append(minLng).append("}");
            sb.append(",");

            // 右上角
            sb.append("{\"latitude\":").append(maxLat).append(",\"longitude\":").append(maxLng).append("}");
            sb.append(",");

            // 右下角
            sb.append("{\"latitude\":").append(minLat).append(",\"longitude\":").append(maxLng).append("}");

            sb.append("]");
            // Numbers are appended in Java's default double text, and the keys are written by hand
            // with escaped quotes, so the string is built directly instead of by a JSON library.
            locationDesc = sb.toString();
        }
        // -1 表示不限，不传给接口
        return getDataControler().findStationInfoList(pageNumber, pageSize, keyword, lat, lng, locationDesc, sort,
                status == -1 ? null : status, level == -1 ? null : level, filterType == -1 ? null : filterType, radius)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseContentList<SiteInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // getMessage() may be null. It is passed to the callback as is, and the
                        // same value is also logged.
                        callBack.onFail(e.getMessage());
                        Logger.i(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseContentList<SiteInfo> baseContentList) {
                        if ("success".equals(baseContentList.getType())) {
                            callBack.onSuccess(baseContentList.getResult());
                        } else {
                            callBack.onFail(baseContentList.getContent());
                        }
                    }
                });
    }

    @Override
    public void startRefreshAnim(View view) {
        // The view is disabled while it spins so it cannot start another refresh. Only
        // stopRefreshAnim enables it again, so every start needs a matching stop, or the button
        // stays disabled.
        view.setEnabled(false);
        Animation rotateAnim = AnimationUtils.loadAnimation(BaseApplication.getInstance(),
                R.anim.refresh_btn_roate);
        // Setting a linear interpolator gives a constant spin speed, in place of whatever
        // interpolator the animation resource sets.
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnim.setInterpolator(lir);
        view.startAnimation(rotateAnim);
    }

    @Override
    public void stopRefreshAnim(View view) {
        // clearAnimation stops the rotation. Enabling the view first lets the user tap again as
        // soon as the spin ends.
        view.setEnabled(true);
        view.clearAnimation();
    }

}
