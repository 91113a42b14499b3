/*
 * Fills and clears the six view fields of RouteNaviActivity for ButterKnife: bind finds each view
 * by id in the source, casts it to the field's type and stores it, and unbind nulls each one
 * again. The class is reached by name from ButterKnife.bind and unbind in the activity, so its
 * name and the field names must match the activity's.
 */
package com.quaberio.chargepoint.activity.site;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class RouteNaviActivity$$ViewBinder<T extends RouteNaviActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the field, so each of these
    // ids must be in activity_route_navi.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'mTvStationName'");
    target.mTvStationName = finder.castView(view, R.id.tv_station_name, "field 'mTvStationName'");
    view = finder.findRequiredView(source, R.id.tv_baidu_map, "field 'mTvBaiduMap'");
    target.mTvBaiduMap = finder.castView(view, R.id.tv_baidu_map, "field 'mTvBaiduMap'");
    view = finder.findRequiredView(source, R.id.tv_gaode_map, "field 'mTvGaodeMap'");
    target.mTvGaodeMap = finder.castView(view, R.id.tv_gaode_map, "field 'mTvGaodeMap'");
    view = finder.findRequiredView(source, R.id.tv_tencent_map, "field 'mTvTencentMap'");
    target.mTvTencentMap = finder.castView(view, R.id.tv_tencent_map, "field 'mTvTencentMap'");
    view = finder.findRequiredView(source, R.id.tv_no_map, "field 'mTvNoMap'");
    target.mTvNoMap = finder.castView(view, R.id.tv_no_map, "field 'mTvNoMap'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvStationName = null;
    target.mTvBaiduMap = null;
    target.mTvGaodeMap = null;
    target.mTvTencentMap = null;
    target.mTvNoMap = null;
  }
}
