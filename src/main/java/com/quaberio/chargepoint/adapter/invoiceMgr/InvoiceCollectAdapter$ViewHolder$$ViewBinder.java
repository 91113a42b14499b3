/*
 * Wires the three views of an invoice-summary row into an InvoiceCollectAdapter.ViewHolder. bind
 * finds each required view by id, casts it to the field's type and stores it. unbind clears those
 * three fields.
 */
package com.quaberio.chargepoint.adapter.invoiceMgr;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class InvoiceCollectAdapter$ViewHolder$$ViewBinder<T extends com.quaberio.chargepoint.adapter.invoiceMgr.InvoiceCollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the holder's constructor. A missing id or mismatched type stops binding at that
   * field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_contailer, "field 'mLlContailer'");
    target.mLlContailer = finder.castView(view, R.id.ll_contailer, "field 'mLlContailer'");
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'mTvStationName'");
    target.mTvStationName = finder.castView(view, R.id.tv_station_name, "field 'mTvStationName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
  }

  /**
   * Drops the holder's references to the row's views by nulling each bound field.
   */
  @Override
  public void unbind(T target) {
    target.mLlContailer = null;
    target.mTvStationName = null;
    target.mTvMoney = null;
  }
}
