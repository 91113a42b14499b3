/*
 * Binds TradeDetailActivity's toolbar, refresh-and-load list and statistics-entry row: bind finds
 * each required view by id in source and casts it into the matching target field, and unbind
 * clears those three fields again.
 */
package com.quaberio.chargepoint.activity.card;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class TradeDetailActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.card.TradeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rlv_refresh, "field 'mRlvRefresh'");
    target.mRlvRefresh = finder.castView(view, R.id.rlv_refresh, "field 'mRlvRefresh'");
    view = finder.findRequiredView(source, R.id.rl_check_trade_detail, "field 'mRlCheckTradeDetail'");
    target.mRlCheckTradeDetail = finder.castView(view, R.id.rl_check_trade_detail, "field 'mRlCheckTradeDetail'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.mRlvRefresh = null;
    target.mRlCheckTradeDetail = null;
  }
}
