/*
 * Wires the views of one invoice-title row into a BillInfoAdapter.FviewHolder and releases them
 * again. bind looks up eight required child views by id, casts each to its field's type and stores
 * it in the holder. unbind clears the same eight fields.
 */
package com.quaberio.chargepoint.adapter.invoiceMgr;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class BillInfoAdapter$FviewHolder$$ViewBinder<T extends com.quaberio.chargepoint.adapter.invoiceMgr.BillInfoAdapter.FviewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the holder's constructor with the inflated item_bill_info row as source. A missing
   * id or a wrong view type stops it at that field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_check, "field 'mCbCheck'");
    target.mCbCheck = finder.castView(view, R.id.cb_check, "field 'mCbCheck'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
    view = finder.findRequiredView(source, R.id.ll_out, "field 'llOut'");
    target.llOut = finder.castView(view, R.id.ll_out, "field 'llOut'");
    // The company text view is stored in the field named rlName. The quoted name is only used in
    // the lookup error message.
    view = finder.findRequiredView(source, R.id.tv_company, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.tv_company, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.tv_ratepayer_no, "field 'ratepayerNo'");
    target.ratepayerNo = finder.castView(view, R.id.tv_ratepayer_no, "field 'ratepayerNo'");
    view = finder.findRequiredView(source, R.id.rl_editBtn, "field 'rlEditBtn'");
    target.rlEditBtn = finder.castView(view, R.id.rl_editBtn, "field 'rlEditBtn'");
    view = finder.findRequiredView(source, R.id.rl_deleteBtn, "field 'rlDeleteBtn'");
    target.rlDeleteBtn = finder.castView(view, R.id.rl_deleteBtn, "field 'rlDeleteBtn'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
  }

  /**
   * Nulls each field bind assigned, so the holder drops its references to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.mCbCheck = null;
    target.mLlDefault = null;
    target.llOut = null;
    target.rlName = null;
    target.ratepayerNo = null;
    target.rlEditBtn = null;
    target.rlDeleteBtn = null;
    target.mTvType = null;
  }
}
