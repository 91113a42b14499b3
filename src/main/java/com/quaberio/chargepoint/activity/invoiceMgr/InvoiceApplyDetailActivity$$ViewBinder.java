/*
 * Binds the ten views of the invoice apply detail screen to the activity's fields, and releases
 * them again. bind finds each view by resource id in the source and casts it to the field's type;
 * findRequiredView uses the field description to report a view that is missing. unbind sets the
 * same fields to null, so the activity stops holding its views.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quaberio.chargepoint.R;

public class InvoiceApplyDetailActivity$$ViewBinder<T extends InvoiceApplyDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rb0, "field 'mRb0'");
    target.mRb0 = finder.castView(view, R.id.rb0, "field 'mRb0'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'mRb2'");
    target.mRb2 = finder.castView(view, R.id.rb2, "field 'mRb2'");
    view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.rg, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.tv_invoice_content, "field 'mTvInvoiceContent'");
    target.mTvInvoiceContent = finder.castView(view, R.id.tv_invoice_content, "field 'mTvInvoiceContent'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.rcv_data, "field 'mRcvData'");
    target.mRcvData = finder.castView(view, R.id.rcv_data, "field 'mRcvData'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.tv_invoice_money, "field 'mTvInvoiceMoney'");
    target.mTvInvoiceMoney = finder.castView(view, R.id.tv_invoice_money, "field 'mTvInvoiceMoney'");
    view = finder.findRequiredView(source, R.id.rl_submit, "field 'mRlSubmit'");
    target.mRlSubmit = finder.castView(view, R.id.rl_submit, "field 'mRlSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.mRb0 = null;
    target.mRb2 = null;
    target.mRg = null;
    target.mTvInvoiceContent = null;
    target.mProgressBar = null;
    target.mRcvData = null;
    target.mLlContainer = null;
    target.mTvInvoiceMoney = null;
    target.mRlSubmit = null;
  }
}
