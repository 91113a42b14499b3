/*
 * Binds the five views of an invoice order row to the InvoiceOrderAdapter.ViewHolder fields by
 * resource id, and sets them to null in unbind. The five views are the container, the
 * SmoothCheckBox and the name, date and money texts. bind finds each required view in source and
 * then casts it to the field's type, and the quoted names label the field if either step fails. A
 * layout without one of these ids makes binding fail rather than leave a field null.
 */
package com.quaberio.chargepoint.adapter.invoiceMgr;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.smoothcheckbox.SmoothCheckBox;

public class InvoiceOrderAdapter$ViewHolder$$ViewBinder<T extends InvoiceOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_contailer, "field 'mRlContailer'");
    target.mRlContailer = finder.castView(view, R.id.rl_contailer, "field 'mRlContailer'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'mCbCheck'");
    target.mCbCheck = finder.castView(view, R.id.cb_check, "field 'mCbCheck'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
  }

  @Override
  public void unbind(T target) {
    target.mRlContailer = null;
    target.mCbCheck = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvMoney = null;
  }
}
