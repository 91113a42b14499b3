/*
 * Binds the login-password screen's toolbar and its three password edit fields to the activity's
 * fields, and clears them again. Each view is looked up as required, so a layout without one of
 * these ids fails during bind with the quoted field name in the message. Each view is then cast to
 * the field's declared type.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.materialedittext.MaterialEditText;

public class ModifyLoginPwdNewPwdActivity$$ViewBinder<T extends ModifyLoginPwdNewPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rl_editText_oldPwd, "field 'mRlEditTextOldPwd'");
    target.mRlEditTextOldPwd = finder.castView(view, R.id.rl_editText_oldPwd, "field 'mRlEditTextOldPwd'");
    view = finder.findRequiredView(source, R.id.rl_editText_newPwd, "field 'mRlEditTextNewPwd'");
    target.mRlEditTextNewPwd = finder.castView(view, R.id.rl_editText_newPwd, "field 'mRlEditTextNewPwd'");
    view = finder.findRequiredView(source, R.id.rl_editText_commitPwd, "field 'mRlEditTextCommitPwd'");
    target.mRlEditTextCommitPwd = finder.castView(view, R.id.rl_editText_commitPwd, "field 'mRlEditTextCommitPwd'");
  }

  /**
   * Nulls the same four fields that bind filled, so the activity no longer holds references to the
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRlEditTextOldPwd = null;
    target.mRlEditTextNewPwd = null;
    target.mRlEditTextCommitPwd = null;
  }
}
