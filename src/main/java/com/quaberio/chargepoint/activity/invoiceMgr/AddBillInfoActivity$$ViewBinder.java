/*
 * Fills and clears the view fields of AddBillInfoActivity for ButterKnife: bind looks up each view
 * by its resource id in the given source, casts it to the field's type and stores it in the
 * matching field, and unbind sets the same nine fields back to null. ButterKnife.bind(this) and
 * ButterKnife.unbind(this) in the activity reach this class through its name, so the class name
 * and the field names must stay in step with the activity.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

/**
 * The fields it writes are package-private in the activity, which is why this class must share the
 * activity's package.
 */
public class AddBillInfoActivity$$ViewBinder<T extends AddBillInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field given as its third argument when the
    // id is missing, so each id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rg_invoice_type, "field 'mRgInvoiceType'");
    target.mRgInvoiceType = finder.castView(view, R.id.rg_invoice_type, "field 'mRgInvoiceType'");
    view = finder.findRequiredView(source, R.id.met_invoice_name, "field 'mMetInvoiceName'");
    target.mMetInvoiceName = finder.castView(view, R.id.met_invoice_name, "field 'mMetInvoiceName'");
    view = finder.findRequiredView(source, R.id.met_ratepayer_no, "field 'mMetRatepayerNo'");
    target.mMetRatepayerNo = finder.castView(view, R.id.met_ratepayer_no, "field 'mMetRatepayerNo'");
    view = finder.findRequiredView(source, R.id.ll_special, "field 'mLlSpecial'");
    target.mLlSpecial = finder.castView(view, R.id.ll_special, "field 'mLlSpecial'");
    view = finder.findRequiredView(source, R.id.met_open_bank, "field 'mMetOpenBank'");
    target.mMetOpenBank = finder.castView(view, R.id.met_open_bank, "field 'mMetOpenBank'");
    view = finder.findRequiredView(source, R.id.met_bank_account_no, "field 'mMetBankAccountNo'");
    target.mMetBankAccountNo = finder.castView(view, R.id.met_bank_account_no, "field 'mMetBankAccountNo'");
    view = finder.findRequiredView(source, R.id.met_company_tel, "field 'mMetCompanyTel'");
    target.mMetCompanyTel = finder.castView(view, R.id.met_company_tel, "field 'mMetCompanyTel'");
    view = finder.findRequiredView(source, R.id.met_company_address, "field 'mMetCompanyAddress'");
    target.mMetCompanyAddress = finder.castView(view, R.id.met_company_address, "field 'mMetCompanyAddress'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRgInvoiceType = null;
    target.mMetInvoiceName = null;
    target.mMetRatepayerNo = null;
    target.mLlSpecial = null;
    target.mMetOpenBank = null;
    target.mMetBankAccountNo = null;
    target.mMetCompanyTel = null;
    target.mMetCompanyAddress = null;
  }
}
