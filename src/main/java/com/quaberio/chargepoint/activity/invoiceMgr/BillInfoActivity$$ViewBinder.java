/*
 * Binds BillInfoActivity's toolbar and refresh list. bind finds each view by id in the source,
 * casts it and stores it on the target's field, and unbind sets both fields back to null.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.refresh.RefreshLoadView;

public class BillInfoActivity$$ViewBinder<T extends BillInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent instead of returning null, and
    // the field text names which field failed.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rlv_bill, "field 'mRlvBill'");
    target.mRlvBill = (RefreshLoadView) finder.castView(view, R.id.rlv_bill, "field 'mRlvBill'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.mRlvBill = null;
  }
}
