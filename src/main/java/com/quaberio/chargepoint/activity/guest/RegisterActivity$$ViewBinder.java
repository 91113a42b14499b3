/*
 * Links RegisterActivity's eight form views, which are its inputs, buttons and agreement checkbox,
 * to its fields. bind finds each id in the source and fails with the quoted field text when one is
 * missing. It then casts the view to the field's declared type. unbind sets all eight fields back
 * to null, and the activity must not read them after that.
 */
package com.quaberio.chargepoint.activity.guest;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    // castView checks the found view against the field's declared type and fails with the same
    // field text if the layout holds a view of another class.
    view = finder.findRequiredView(source, R.id.met_account, "field 'mMetAccount'");
    target.mMetAccount = finder.castView(view, R.id.met_account, "field 'mMetAccount'");
    view = finder.findRequiredView(source, R.id.met_captcha, "field 'mMetCaptcha'");
    target.mMetCaptcha = finder.castView(view, R.id.met_captcha, "field 'mMetCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_count_down, "field 'mBtnCountDown'");
    target.mBtnCountDown = finder.castView(view, R.id.btn_count_down, "field 'mBtnCountDown'");
    view = finder.findRequiredView(source, R.id.met_password, "field 'mMetPassword'");
    target.mMetPassword = finder.castView(view, R.id.met_password, "field 'mMetPassword'");
    view = finder.findRequiredView(source, R.id.met_confirm_password, "field 'mMetConfirmPassword'");
    target.mMetConfirmPassword = finder.castView(view, R.id.met_confirm_password, "field 'mMetConfirmPassword'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'mCbAgree'");
    target.mCbAgree = finder.castView(view, R.id.cb_agree, "field 'mCbAgree'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister'");
    target.mBtnRegister = finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
  }

  /**
   * Every field set in bind is cleared here, so a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mMetAccount = null;
    target.mMetCaptcha = null;
    target.mBtnCountDown = null;
    target.mMetPassword = null;
    target.mMetConfirmPassword = null;
    target.mCbAgree = null;
    target.mBtnRegister = null;
  }
}
