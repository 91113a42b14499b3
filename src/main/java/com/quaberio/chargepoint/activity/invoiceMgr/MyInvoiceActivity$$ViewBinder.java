/*
 * Connects the toolbar and the four text entries of MyInvoiceActivity to their layout ids during
 * bind, requiring each view to be present. unbind sets all five fields back to null, so the
 * activity keeps no view references afterward.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class MyInvoiceActivity$$ViewBinder<T extends MyInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up a required view by id, failing with the quoted field name if it is
    // missing, then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_invoice_mgr, "field 'mTvInvoiceMgr'");
    target.mTvInvoiceMgr = finder.castView(view, R.id.tv_invoice_mgr, "field 'mTvInvoiceMgr'");
    view = finder.findRequiredView(source, R.id.tv_invoice_apply, "field 'mTvInvoiceApply'");
    target.mTvInvoiceApply = finder.castView(view, R.id.tv_invoice_apply, "field 'mTvInvoiceApply'");
    view = finder.findRequiredView(source, R.id.tv_invoice_history, "field 'mTvInvoiceHistory'");
    target.mTvInvoiceHistory = finder.castView(view, R.id.tv_invoice_history, "field 'mTvInvoiceHistory'");
    view = finder.findRequiredView(source, R.id.tv_invoice_rule, "field 'mTvInvoiceRule'");
    target.mTvInvoiceRule = finder.castView(view, R.id.tv_invoice_rule, "field 'mTvInvoiceRule'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvInvoiceMgr = null;
    target.mTvInvoiceApply = null;
    target.mTvInvoiceHistory = null;
    target.mTvInvoiceRule = null;
  }
}
