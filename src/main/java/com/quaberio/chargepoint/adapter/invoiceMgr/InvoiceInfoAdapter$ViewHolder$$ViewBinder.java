/*
 * Looks up the row's container layout and its title text by resource id in source, and assigns
 * them to the InvoiceInfoAdapter.ViewHolder fields in bind. unbind sets both fields back to null.
 * The quoted field names are passed so that a missing view or a wrong type can name the field.
 */
package com.quaberio.chargepoint.adapter.invoiceMgr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class InvoiceInfoAdapter$ViewHolder$$ViewBinder<T extends InvoiceInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mContailer'");
    target.mContailer = finder.castView(view, R.id.ll_container, "field 'mContailer'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mContailer = null;
    target.mTvTitle = null;
  }
}
