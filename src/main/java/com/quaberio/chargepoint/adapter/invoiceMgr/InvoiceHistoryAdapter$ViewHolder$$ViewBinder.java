/*
 * Wires the seven views of an invoice history row into the fields of an
 * InvoiceHistoryAdapter.ViewHolder, and clears them again. bind finds each view by its resource id
 * inside source and assigns it to the matching field. unbind sets the same seven fields to null so
 * the holder no longer keeps those views.
 */
package com.quaberio.chargepoint.adapter.invoiceMgr;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class InvoiceHistoryAdapter$ViewHolder$$ViewBinder<T extends InvoiceHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is found first and then cast to the field's type. The quoted field name is passed
    // along so that a failed lookup or cast can name the field. A layout without one of these ids
    // makes binding fail rather than leave the field null.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'mTvOrderCode'");
    target.mTvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'mTvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
    target.mRlContainer = finder.castView(view, R.id.rl_container, "field 'mRlContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mTvType = null;
    target.mTvOrderCode = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvMoney = null;
    target.mTvDate = null;
    target.mRlContainer = null;
  }
}
