/*
 * Finds the seven views of a RemainRefundActivity by id in the given source, casts each to its
 * field's type and assigns it to the target; unbind later sets the same seven fields back to null.
 */
package com.quaberio.chargepoint.activity.balance;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.materialedittext.MaterialEditText;

public class RemainRefundActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.balance.RemainRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs findRequiredView with castView under the same id and field label, so an
    // absent view or one of the wrong type is reported with the field name in the message.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.refund_money, "field 'refundMoneyText'");
    target.refundMoneyText = (TextView) finder.castView(view, R.id.refund_money, "field 'refundMoneyText'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'mRb1'");
    target.mRb1 = (RadioButton) finder.castView(view, R.id.rb1, "field 'mRb1'");
    view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
    target.mRg = (RadioGroup) finder.castView(view, R.id.rg, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.met_account, "field 'mMetAccount'");
    target.mMetAccount = (MaterialEditText) finder.castView(view, R.id.met_account, "field 'mMetAccount'");
    view = finder.findRequiredView(source, R.id.met_realname, "field 'mMetRealname'");
    target.mMetRealname = (MaterialEditText) finder.castView(view, R.id.met_realname, "field 'mMetRealname'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = (AppCompatButton) finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
  }

  /**
   * Every field assigned in bind is cleared here, dropping the target's references to its views.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.refundMoneyText = null;
    target.mRb1 = null;
    target.mRg = null;
    target.mMetAccount = null;
    target.mMetRealname = null;
    target.mBtnSubmit = null;
  }
}
