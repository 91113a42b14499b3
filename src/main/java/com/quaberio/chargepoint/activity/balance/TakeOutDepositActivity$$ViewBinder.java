/*
 * Finds the eight views of a TakeOutDepositActivity by id in the given source, casts each to its
 * field's type and assigns it to the target; unbind resets all eight fields to null.
 */
package com.quaberio.chargepoint.activity.balance;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.materialedittext.MaterialEditText;

public class TakeOutDepositActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.balance.TakeOutDepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field and appears in the error message if the id is absent
    // or the view has another type.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = (AppCompatButton) finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'mTvDeposit'");
    target.mTvDeposit = (TextView) finder.castView(view, R.id.tv_deposit, "field 'mTvDeposit'");
    view = finder.findRequiredView(source, R.id.met_name, "field 'mMetName'");
    target.mMetName = (MaterialEditText) finder.castView(view, R.id.met_name, "field 'mMetName'");
    view = finder.findRequiredView(source, R.id.met_bank, "field 'mMetBank'");
    target.mMetBank = (MaterialEditText) finder.castView(view, R.id.met_bank, "field 'mMetBank'");
    view = finder.findRequiredView(source, R.id.met_sub_bank, "field 'mMetSubBank'");
    target.mMetSubBank = (MaterialEditText) finder.castView(view, R.id.met_sub_bank, "field 'mMetSubBank'");
    view = finder.findRequiredView(source, R.id.met_card_no, "field 'mMetCardNo'");
    target.mMetCardNo = (MaterialEditText) finder.castView(view, R.id.met_card_no, "field 'mMetCardNo'");
    // mContainer is the parent view that the activity builds its SweetSheet on in initView.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = (RelativeLayout) finder.castView(view, R.id.container, "field 'mContainer'");
  }

  /**
   * Every field assigned in bind is nulled here in the same order, releasing the target's hold on
   * its views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mBtnSubmit = null;
    target.mTvDeposit = null;
    target.mMetName = null;
    target.mMetBank = null;
    target.mMetSubBank = null;
    target.mMetCardNo = null;
    target.mContainer = null;
  }
}
