/*
 * Connects each view field of a CardDetailActivity to its view. bind looks up every id in the
 * given source through the ButterKnife finder and casts the result to the field's type. unbind
 * sets the same nine fields back to null. The activity's ButterKnife.bind and ButterKnife.unbind
 * calls lead here, so bind must run once the layout is set and before any field is read.
 */
package com.quaberio.chargepoint.activity.card;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class CardDetailActivity$$ViewBinder<T extends CardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when the id is absent, so every id below
    // must exist in the layout the target has set.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_card_no, "field 'mTvCardNo'");
    target.mTvCardNo = finder.castView(view, R.id.tv_card_no, "field 'mTvCardNo'");
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'mTvCardName'");
    target.mTvCardName = finder.castView(view, R.id.tv_card_name, "field 'mTvCardName'");
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'mTvStationName'");
    target.mTvStationName = finder.castView(view, R.id.tv_station_name, "field 'mTvStationName'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'mTvCardType'");
    target.mTvCardType = finder.castView(view, R.id.tv_card_type, "field 'mTvCardType'");
    view = finder.findRequiredView(source, R.id.tv_card_balance, "field 'mTvCardBalance'");
    target.mTvCardBalance = finder.castView(view, R.id.tv_card_balance, "field 'mTvCardBalance'");
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge'");
    target.mBtnRecharge = finder.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'");
    view = finder.findRequiredView(source, R.id.btn_trade_detail, "field 'mBtnTradeDetail'");
    target.mBtnTradeDetail = finder.castView(view, R.id.btn_trade_detail, "field 'mBtnTradeDetail'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'");
  }

  /**
   * Nulling drops the references to the view tree, so the finished activity holds none of them;
   * reading any of these fields after unbind gives null.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTvCardNo = null;
    target.mTvCardName = null;
    target.mTvStationName = null;
    target.mTvCardType = null;
    target.mTvCardBalance = null;
    target.mBtnRecharge = null;
    target.mBtnTradeDetail = null;
    target.mBtnDelete = null;
  }
}
