/*
 * Binds InvoiceCollectActivity's toolbar and refresh list. bind finds each required view by id in
 * the source, casts it and stores it on the target, and unbind nulls both fields.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.refresh.RefreshLoadView;

public class InvoiceCollectActivity$$ViewBinder<T extends InvoiceCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    // The field name is passed with the id so that ButterKnife's error for a missing or wrongly
    // typed view names mRlvView.
    view = finder.findRequiredView(source, R.id.rlv_view, "field 'mRlvView'");
    target.mRlvView = (RefreshLoadView) finder.castView(view, R.id.rlv_view, "field 'mRlvView'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.mRlvView = null;
  }
}
