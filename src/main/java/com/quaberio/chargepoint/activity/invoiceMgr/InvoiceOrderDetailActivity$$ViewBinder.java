/*
 * Connects the toolbar and list view of InvoiceOrderDetailActivity to their layout ids during
 * bind, failing if either view is missing, and sets both fields back to null in unbind.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class InvoiceOrderDetailActivity$$ViewBinder<T extends InvoiceOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is not found, and castView
    // then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rlv_data, "field 'mRlvData'");
    target.mRlvData = finder.castView(view, R.id.rlv_data, "field 'mRlvData'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRlvData = null;
  }
}
