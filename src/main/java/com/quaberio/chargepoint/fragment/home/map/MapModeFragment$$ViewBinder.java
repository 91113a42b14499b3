/*
 * Connects MapModeFragment's layout views to its fields and releases them again. bind finds each
 * required view by id, casts it to the field's declared type and assigns it. The description
 * string names the field, and sometimes the method, so a missing view or a wrong type fails with a
 * message that says which one. Only the scan and "my" buttons also get a click listener, and both
 * listeners forward to target.onViewClicked. unbind sets to null each of the 23 fields that bind
 * assigned, so the fragment keeps no view references after its view is destroyed.
 */
package com.quaberio.chargepoint.fragment.home.map;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaberio.chargepoint.R;

/**
 * The class is generic over T, so one binder also serves subclasses of MapModeFragment. The bound
 * fields are package-private, which lets this class, in the same package, assign them directly.
 */
public class MapModeFragment$$ViewBinder<T extends MapModeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView result is only needed until
        // castView has used it, and for two buttons until setOnClickListener has too.
        View view;
        view = finder.findRequiredView(source, R.id.iv_badge, "field 'mIvBadge'");
        target.mIvBadge = finder.castView(view, R.id.iv_badge, "field 'mIvBadge'");
        view = finder.findRequiredView(source, R.id.tv_site_distance, "field 'mTvSiteDistance'");
        target.mTvSiteDistance = finder.castView(view, R.id.tv_site_distance, "field 'mTvSiteDistance'");
        view = finder.findRequiredView(source, R.id.tv_site_score, "field 'mTvSiteScore'");
        target.mTvSiteScore = finder.castView(view, R.id.tv_site_score, "field 'mTvSiteScore'");
        view = finder.findRequiredView(source, R.id.tv_fast_num, "field 'mTvFastAvailable'");
        target.mTvFastAvailable = finder.castView(view, R.id.tv_fast_num, "field 'mTvFastAvailable'");
        view = finder.findRequiredView(source, R.id.tv_slow_num, "field 'mTvSlowAvailable'");
        target.mTvSlowAvailable = finder.castView(view, R.id.tv_slow_num, "field 'mTvSlowAvailable'");
        view = finder.findRequiredView(source, R.id.tv_easy_num, "field 'mTvEasyAvailable'");
        target.mTvEasyAvailable = finder.castView(view, R.id.tv_easy_num, "field 'mTvEasyAvailable'");
        view = finder.findRequiredView(source, R.id.tv_bicycle_num, "field 'mBicycleNum'");
        target.mBicycleNum = finder.castView(view, R.id.tv_bicycle_num, "field 'mBicycleNum'");
        view = finder.findRequiredView(source, R.id.rl_to_detail, "field 'mRlToDetail'");
        target.mRlToDetail = finder.castView(view, R.id.rl_to_detail, "field 'mRlToDetail'");
        view = finder.findRequiredView(source, R.id.rl_go_nav, "field 'mGoNav'");
        target.mGoNav = finder.castView(view, R.id.rl_go_nav, "field 'mGoNav'");
        view = finder.findRequiredView(source, R.id.iv_site, "field 'mIvHeader'");
        target.mIvHeader = finder.castView(view, R.id.iv_site, "field 'mIvHeader'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.ratingBar, "field 'mRatingBar'");
        target.mRatingBar = finder.castView(view, R.id.ratingBar, "field 'mRatingBar'");
        view = finder.findRequiredView(source, R.id.rl_navi_area, "field 'mNaviArea'");
        target.mNaviArea = finder.castView(view, R.id.rl_navi_area, "field 'mNaviArea'");
        view = finder.findRequiredView(source, R.id.rl_map_wrapper, "field 'mMapWrapper'");
        target.mMapWrapper = finder.castView(view, R.id.rl_map_wrapper, "field 'mMapWrapper'");
        view = finder.findRequiredView(source, R.id.iv_plus, "field 'mIvPlus'");
        target.mIvPlus = finder.castView(view, R.id.iv_plus, "field 'mIvPlus'");
        view = finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
        target.mIvLocation = finder.castView(view, R.id.iv_location, "field 'mIvLocation'");
        // The description names both the field and the method because this one view backs the
        // mIbScan field and the onViewClicked handler. The text only appears in the error raised
        // when the view is absent.
        view = finder.findRequiredView(source, R.id.ib_scan, "field 'mIbScan' and method 'onViewClicked'");
        target.mIbScan = finder.castView(view, R.id.ib_scan, "field 'mIbScan'");
        // DebouncingOnClickListener ignores clicks that come right after one it has just
        // delivered, so a fast double tap starts the scan flow once. doClick passes on the clicked
        // view, and onViewClicked switches on that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_home, "field 'mIbHome'");
        target.mIbHome = finder.castView(view, R.id.ib_home, "field 'mIbHome'");
        view = finder.findRequiredView(source, R.id.ib_my, "field 'mIbMy' and method 'onViewClicked'");
        target.mIbMy = finder.castView(view, R.id.ib_my, "field 'mIbMy'");
        // Same forwarding for the "my" button. ib_home gets a field but no listener here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three navigation-app entries and the cancel entry are TextViews in the layout, which
        // matches the field types declared in MapModeFragment.
        view = finder.findRequiredView(source, R.id.gd_map, "field 'gdMapView'");
        target.gdMapView = finder.castView(view, R.id.gd_map, "field 'gdMapView'");
        view = finder.findRequiredView(source, R.id.bd_map, "field 'bdMapView'");
        target.bdMapView = finder.castView(view, R.id.bd_map, "field 'bdMapView'");
        view = finder.findRequiredView(source, R.id.td_map, "field 'tdMapView'");
        target.tdMapView = finder.castView(view, R.id.td_map, "field 'tdMapView'");
        view = finder.findRequiredView(source, R.id.cancel_map_wrapper, "field 'cancelMapView'");
        target.cancelMapView = finder.castView(view, R.id.cancel_map_wrapper, "field 'cancelMapView'");
    }

    @Override
    public void unbind(T target) {
        // Runs when the fragment's view goes away. Clearing every field lets the old view tree be
        // collected. Any use of these fields after this and before the next bind throws a
        // NullPointerException.
        target.mIvBadge = null;
        target.mTvSiteDistance = null;
        target.mTvSiteScore = null;
        target.mTvFastAvailable = null;
        target.mTvSlowAvailable = null;
        target.mTvEasyAvailable = null;
        target.mBicycleNum = null;
        target.mRlToDetail = null;
        target.mGoNav = null;
        target.mIvHeader = null;
        target.mTvTitle = null;
        target.mRatingBar = null;
        target.mNaviArea = null;
        target.mMapWrapper = null;
        target.mIvPlus = null;
        target.mIvLocation = null;
        target.mIbScan = null;
        target.mIbHome = null;
        target.mIbMy = null;
        target.gdMapView = null;
        target.bdMapView = null;
        target.tdMapView = null;
        target.cancelMapView = null;
    }
}
