/*
 * Binds ChargeTypeActivity's six views to its fields. bind finds each id in the source with
 * findRequiredView, which fails and names the field when the id is missing, and castView gives the
 * view the field's declared type. unbind nulls the same six fields. Both are reached through the
 * ButterKnife calls in the activity's onCreate and onDestroy, so bind has to run before any of
 * these fields is read.
 */
package com.quaberio.chargepoint.activity.charge;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class ChargeTypeActivity$$ViewBinder<T extends ChargeTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_qr_code, "field 'mTvQrCode'");
    target.mTvQrCode = finder.castView(view, R.id.tv_qr_code, "field 'mTvQrCode'");
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'mTvStationName'");
    target.mTvStationName = finder.castView(view, R.id.tv_station_name, "field 'mTvStationName'");
    view = finder.findRequiredView(source, R.id.tv_gun_code, "field 'mTvGunCode'");
    target.mTvGunCode = finder.castView(view, R.id.tv_gun_code, "field 'mTvGunCode'");
    view = finder.findRequiredView(source, R.id.btn_charge, "field 'mBtnCharge'");
    target.mBtnCharge = finder.castView(view, R.id.btn_charge, "field 'mBtnCharge'");
    view = finder.findRequiredView(source, R.id.btn_rescan, "field 'mBtnRescan'");
    target.mBtnRescan = finder.castView(view, R.id.btn_rescan, "field 'mBtnRescan'");
  }

  /**
   * Clearing all six fields leaves the activity with no view references after onDestroy.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvQrCode = null;
    target.mTvStationName = null;
    target.mTvGunCode = null;
    target.mBtnCharge = null;
    target.mBtnRescan = null;
  }
}
