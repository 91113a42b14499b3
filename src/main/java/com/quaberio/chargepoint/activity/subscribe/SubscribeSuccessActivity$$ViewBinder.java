/*
 * Looks up the thirteen views that SubscribeSuccessActivity marks with @Bind and assigns each one
 * to the matching target field, then sets the same fields back to null on unbind. Every lookup
 * goes through the Finder with the given source, so the Finder decides how a view is found from
 * that source. The quoted field text passed with each ID is only used in the exception message
 * when a lookup or cast fails.
 */
package com.quaberio.chargepoint.activity.subscribe;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.countdown.CountdownView;
import com.widget.lib.progress.ProgressActivity;

public class SubscribeSuccessActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.subscribe.SubscribeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView throws when the ID is absent from the source, and
   * castView throws when the view is not of the field's type. Removing or retyping any of these
   * IDs in the layout therefore makes binding fail at that field rather than leave it null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'mBtnScan'");
    target.mBtnScan = (AppCompatButton) finder.castView(view, R.id.btn_scan, "field 'mBtnScan'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    // mProgressBar and, below, mTvExpiryLeftTime are library widgets, so the layout must use those
    // exact view classes for these IDs or the casts fail.
    target.mProgressBar = (ProgressActivity) finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_appoint_limit, "field 'mTvAppointLimit'");
    target.mTvAppointLimit = (TextView) finder.castView(view, R.id.tv_appoint_limit, "field 'mTvAppointLimit'");
    view = finder.findRequiredView(source, R.id.tv_expiry_left_time, "field 'mTvExpiryLeftTime'");
    target.mTvExpiryLeftTime = (CountdownView) finder.castView(view, R.id.tv_expiry_left_time, "field 'mTvExpiryLeftTime'");
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'mTvStationName'");
    target.mTvStationName = (TextView) finder.castView(view, R.id.tv_station_name, "field 'mTvStationName'");
    view = finder.findRequiredView(source, R.id.tv_charge_info, "field 'mTvChargeInfo'");
    target.mTvChargeInfo = (TextView) finder.castView(view, R.id.tv_charge_info, "field 'mTvChargeInfo'");
    view = finder.findRequiredView(source, R.id.tv_station_address, "field 'mTvStationAddress'");
    target.mTvStationAddress = (TextView) finder.castView(view, R.id.tv_station_address, "field 'mTvStationAddress'");
    view = finder.findRequiredView(source, R.id.tv_subscribe_title, "field 'mTvSubscribeTitle'");
    target.mTvSubscribeTitle = (TextView) finder.castView(view, R.id.tv_subscribe_title, "field 'mTvSubscribeTitle'");
    view = finder.findRequiredView(source, R.id.rl_scan_tips, "field 'mRlScanTips'");
    target.mRlScanTips = (RelativeLayout) finder.castView(view, R.id.rl_scan_tips, "field 'mRlScanTips'");
    view = finder.findRequiredView(source, R.id.ll_count_time, "field 'mLlCountTime'");
    target.mLlCountTime = (LinearLayout) finder.castView(view, R.id.ll_count_time, "field 'mLlCountTime'");
    view = finder.findRequiredView(source, R.id.tv_timing_time, "field 'tvTimingTime'");
    target.tvTimingTime = (TextView) finder.castView(view, R.id.tv_timing_time, "field 'tvTimingTime'");
    view = finder.findRequiredView(source, R.id.timing_content, "field 'timingContent'");
    target.timingContent = (LinearLayout) finder.castView(view, R.id.timing_content, "field 'timingContent'");
  }

  /**
   * Nulls exactly the fields that bind assigned, dropping the target's references to the views;
   * both lists must change together whenever a binding is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.mBtnScan = null;
    target.mProgressBar = null;
    target.mTvAppointLimit = null;
    target.mTvExpiryLeftTime = null;
    target.mTvStationName = null;
    target.mTvChargeInfo = null;
    target.mTvStationAddress = null;
    target.mTvSubscribeTitle = null;
    target.mRlScanTips = null;
    target.mLlCountTime = null;
    target.tvTimingTime = null;
    target.timingContent = null;
  }
}
