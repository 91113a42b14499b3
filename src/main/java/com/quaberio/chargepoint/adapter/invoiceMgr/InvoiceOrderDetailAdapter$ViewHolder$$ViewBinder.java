/*
 * Assigns the name, content and date TextViews of an invoice order detail row to the
 * InvoiceOrderDetailAdapter.ViewHolder by resource id, and sets the same three fields to null in
 * unbind. In bind, each required view is found in source before it is cast to the field's type.
 * The quoted field names let a failed lookup or cast report which field it was.
 */
package com.quaberio.chargepoint.adapter.invoiceMgr;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class InvoiceOrderDetailAdapter$ViewHolder$$ViewBinder<T extends InvoiceOrderDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
  }

  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvDate = null;
  }
}
