/*
 * Binds the order list screen's toolbar and RefreshLoadView by id, throwing if either is missing,
 * and nulls both references on unbind.
 */
package com.quaberio.chargepoint.activity.chargeOrder;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class ChargeOrderListActivity$$ViewBinder<T extends ChargeOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rlv_record, "field 'mRlvRecord'");
    target.mRlvRecord = finder.castView(view, R.id.rlv_record, "field 'mRlvRecord'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRlvRecord = null;
  }
}
