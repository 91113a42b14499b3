/*
 * Binds the refund date, amount, icon, status and apply-refund button of a recharge row to a
 * ReChargeFeeAdapter.ReChargeFeeHolder. unbind clears those five fields to null.
 */
package com.quaberio.chargepoint.adapter.balance;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class ReChargeFeeAdapter$ReChargeFeeHolder$$ViewBinder<T extends ReChargeFeeAdapter.ReChargeFeeHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every view is required and is cast to its field's type. A missing id or a wrong type ends
   * binding with an error that names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_date, "field 'refundDate'");
    target.refundDate = finder.castView(view, R.id.refund_date, "field 'refundDate'");
    view = finder.findRequiredView(source, R.id.refund_money, "field 'refundMoney'");
    target.refundMoney = finder.castView(view, R.id.refund_money, "field 'refundMoney'");
    view = finder.findRequiredView(source, R.id.refund_icon, "field 'refundIcon'");
    target.refundIcon = finder.castView(view, R.id.refund_icon, "field 'refundIcon'");
    view = finder.findRequiredView(source, R.id.refund_status, "field 'refundStatus'");
    target.refundStatus = finder.castView(view, R.id.refund_status, "field 'refundStatus'");
    view = finder.findRequiredView(source, R.id.apply_refund_btn, "field 'applyRefundBtn'");
    target.applyRefundBtn = finder.castView(view, R.id.apply_refund_btn, "field 'applyRefundBtn'");
  }

  /**
   * After this, the holder's views stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.refundDate = null;
    target.refundMoney = null;
    target.refundIcon = null;
    target.refundStatus = null;
    target.applyRefundBtn = null;
  }
}
