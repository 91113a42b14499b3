/*
 * Looks up the toolbar and refresh list of a RefundRecordActivity by view id, casts each to its
 * field type and stores it on the target; unbind clears both fields again.
 */
package com.quaberio.chargepoint.activity.balance;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.refresh.RefreshLoadView;

public class RefundRecordActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.balance.RefundRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error message if the id is absent from source or the
    // view found has another type.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rlv_refresh, "field 'mRlvRefresh'");
    target.mRlvRefresh = (RefreshLoadView) finder.castView(view, R.id.rlv_refresh, "field 'mRlvRefresh'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRlvRefresh = null;
  }
}
