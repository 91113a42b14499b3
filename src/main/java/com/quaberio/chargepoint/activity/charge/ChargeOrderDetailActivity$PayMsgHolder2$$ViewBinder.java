/*
 * Binds a PayMsgHolder2 row the same way as PayMsgHolder, except that tvValue comes from the
 * cdv_charge_long view rather than tv_value. The type declared for tvValue must therefore match
 * that view's class in the layout. unbind nulls both fields.
 */
package com.quaberio.chargepoint.activity.charge;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quaberio.chargepoint.R;

public class ChargeOrderDetailActivity$PayMsgHolder2$$ViewBinder<T extends ChargeOrderDetailActivity.PayMsgHolder2> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.cdv_charge_long, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.cdv_charge_long, "field 'tvValue'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvValue = null;
  }
}
