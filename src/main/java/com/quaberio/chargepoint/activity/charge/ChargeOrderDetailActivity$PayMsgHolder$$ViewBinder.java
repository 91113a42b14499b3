/*
 * Binds a PayMsgHolder row's name and value fields to the tv_name and tv_value views found in
 * source, failing with an error that names the field if either is missing. unbind nulls both
 * fields.
 */
package com.quaberio.chargepoint.activity.charge;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quaberio.chargepoint.R;

public class ChargeOrderDetailActivity$PayMsgHolder$$ViewBinder<T extends ChargeOrderDetailActivity.PayMsgHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvValue = null;
  }
}
