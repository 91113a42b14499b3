/*
 * Connects each view field of an invoice order screen to the view with the matching layout id in
 * the given source, and later releases those fields. bind finds each id as a required view and
 * casts it to the field's declared type. The quoted field description names the field in any error
 * when the id is missing or the cast fails. unbind sets the same eight fields to null so the
 * screen stops holding its views. The fields stay null until bind has run.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class InvoiceOrderActivity$$ViewBinder<T extends InvoiceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'mTvStationName'");
    target.mTvStationName = finder.castView(view, R.id.tv_station_name, "field 'mTvStationName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'mCbCheck'");
    target.mCbCheck = finder.castView(view, R.id.cb_check, "field 'mCbCheck'");
    view = finder.findRequiredView(source, R.id.rl_check_all, "field 'mRlCheckAll'");
    target.mRlCheckAll = finder.castView(view, R.id.rl_check_all, "field 'mRlCheckAll'");
    view = finder.findRequiredView(source, R.id.rlv_view, "field 'mRlvView'");
    target.mRlvView = finder.castView(view, R.id.rlv_view, "field 'mRlvView'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
  }

  @Override
  public void unbind(T target) {
    // This clears every field that bind sets, one for one, so a field added to bind needs a
    // matching line here.
    target.mToolBar = null;
    target.mTvStationName = null;
    target.mTvMoney = null;
    target.mCbCheck = null;
    target.mRlCheckAll = null;
    target.mRlvView = null;
    target.mTvInfo = null;
    target.mBtnConfirm = null;
  }
}
