/*
 * Connects the toolbar, the two payment rows and the deposit text of OrderDetailActivity to their
 * layout ids, with each view required. unbind sets all four fields back to null.
 */
package com.quaberio.chargepoint.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rl_wechat_pay, "field 'mRlWechatPay'");
    target.mRlWechatPay = finder.castView(view, R.id.rl_wechat_pay, "field 'mRlWechatPay'");
    // The field is named mTvDeposit but bound to the tv_charge_deposit id, so the field name and
    // the id differ.
    view = finder.findRequiredView(source, R.id.tv_charge_deposit, "field 'mTvDeposit'");
    target.mTvDeposit = finder.castView(view, R.id.tv_charge_deposit, "field 'mTvDeposit'");
    view = finder.findRequiredView(source, R.id.rl_ali_pay, "field 'mRlAliPay'");
    target.mRlAliPay = finder.castView(view, R.id.rl_ali_pay, "field 'mRlAliPay'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRlWechatPay = null;
    target.mTvDeposit = null;
    target.mRlAliPay = null;
  }
}
