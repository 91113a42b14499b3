/*
 * Binds a PayTypeHolder row: the same tv_name and tv_value fields as the pay-message rows, plus
 * imgType from img_type. All three lookups are required, so a row layout without the image view
 * fails at bind time. unbind nulls all three fields.
 */
package com.quaberio.chargepoint.activity.charge;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quaberio.chargepoint.R;

public class ChargeOrderDetailActivity$PayTypeHolder$$ViewBinder<T extends ChargeOrderDetailActivity.PayTypeHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.img_type, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.img_type, "field 'imgType'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvValue = null;
    target.imgType = null;
  }
}
