/*
 * Binds the toolbar and the new-password and confirm-password MaterialEditText fields into the
 * activity by id, and nulls them on unbind.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.materialedittext.MaterialEditText;

public class ModifyLoginPwdForgetActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.accountMgr.ModifyLoginPwdForgetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout without one of these ids makes binding fail, with the field
   * named in the message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rl_editText_newPwd, "field 'mRlEditTextNewPwd'");
    target.mRlEditTextNewPwd = finder.castView(view, R.id.rl_editText_newPwd, "field 'mRlEditTextNewPwd'");
    view = finder.findRequiredView(source, R.id.rl_editText_commitPwd, "field 'mRlEditTextCommitPwd'");
    target.mRlEditTextCommitPwd = finder.castView(view, R.id.rl_editText_commitPwd, "field 'mRlEditTextCommitPwd'");
  }

  /**
   * Releases the three fields so the finished activity no longer references its views.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRlEditTextNewPwd = null;
    target.mRlEditTextCommitPwd = null;
  }
}
