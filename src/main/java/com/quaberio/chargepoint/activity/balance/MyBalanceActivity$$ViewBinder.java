/*
 * Connects the seven view fields of MyBalanceActivity to the layout views with matching ids, and
 * releases them again. bind looks up each id in source through the finder and casts the view to
 * the field's type, button or text view; unbind sets every field back to null.
 */
package com.quaberio.chargepoint.activity.balance;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class MyBalanceActivity$$ViewBinder<T extends MyBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView fails, naming the quoted field, when the id is absent, so a layout
    // missing any of the seven ids stops binding there.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'mTvDeposit'");
    target.mTvDeposit = finder.castView(view, R.id.tv_deposit, "field 'mTvDeposit'");
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge'");
    target.mBtnRecharge = finder.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'");
    view = finder.findRequiredView(source, R.id.tv_trade_detail, "field 'mTvTradeDetail'");
    target.mTvTradeDetail = finder.castView(view, R.id.tv_trade_detail, "field 'mTvTradeDetail'");
    view = finder.findRequiredView(source, R.id.tv_recharge_record, "field 'mTvRechargeRecord'");
    target.mTvRechargeRecord = finder.castView(view, R.id.tv_recharge_record, "field 'mTvRechargeRecord'");
    view = finder.findRequiredView(source, R.id.tv_deposit_action, "field 'mTvDepositAction'");
    target.mTvDepositAction = finder.castView(view, R.id.tv_deposit_action, "field 'mTvDepositAction'");
  }

  /**
   * ButterKnife.unbind in onDestroy reaches this, so the destroyed screen holds no views.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvBalance = null;
    target.mTvDeposit = null;
    target.mBtnRecharge = null;
    target.mTvTradeDetail = null;
    target.mTvRechargeRecord = null;
    target.mTvDepositAction = null;
  }
}
