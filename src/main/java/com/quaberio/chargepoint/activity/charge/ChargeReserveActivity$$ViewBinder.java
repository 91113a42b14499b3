/*
 * Binds the charge reserve screen's tab layout, view pager, toolbar and progress view onto the
 * activity's fields by resource id, and clears them on unbind. Each view is looked up with
 * findRequiredView, so ButterKnife throws if the layout lacks any of these ids.
 */
package com.quaberio.chargepoint.activity.charge;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class ChargeReserveActivity$$ViewBinder<T extends ChargeReserveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_detail, "field 'mTlDetail'");
    target.mTlDetail = finder.castView(view, R.id.tl_detail, "field 'mTlDetail'");
    view = finder.findRequiredView(source, R.id.vp_detail, "field 'mVpDetail'");
    target.mVpDetail = finder.castView(view, R.id.vp_detail, "field 'mVpDetail'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the activity holds no view references after unbinding.
    target.mTlDetail = null;
    target.mVpDetail = null;
    target.mToolbar = null;
    target.mProgressBar = null;
  }
}
