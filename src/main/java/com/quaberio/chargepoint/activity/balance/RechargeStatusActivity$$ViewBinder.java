/*
 * Connects RechargeStatusActivity's toolbar, status text and scan button fields to the views with
 * those ids, and clears them again on unbind.
 */
package com.quaberio.chargepoint.activity.balance;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class RechargeStatusActivity$$ViewBinder<T extends RechargeStatusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by its id in source and cast to the field's type; the quoted text names
   * the field in the error raised when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    target.mTvOrderType = finder.castView(view, R.id.tv_order_type, "field 'mTvOrderType'");
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'mBtnScan'");
    target.mBtnScan = finder.castView(view, R.id.btn_scan, "field 'mBtnScan'");
  }

  /**
   * Drops the three view references and leaves the views untouched.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTvOrderType = null;
    target.mBtnScan = null;
  }
}
