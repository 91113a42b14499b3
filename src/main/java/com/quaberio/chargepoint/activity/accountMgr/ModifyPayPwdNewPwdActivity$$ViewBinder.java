/*
 * Looks up each of the four views the pay-password screen needs in the given source by resource
 * id, casts it to the field's type and stores it on the target activity, then clears those same
 * fields on unbind. The description string passed with every lookup names the field, so a missing
 * or wrongly typed view fails with a message pointing at it.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.password.GridPasswordView;

public class ModifyPayPwdNewPwdActivity$$ViewBinder<T extends ModifyPayPwdNewPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so each of the four
   * fields is non-null once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rl_editText_oldPwd, "field 'mRlEditTextOldPwd'");
    target.mRlEditTextOldPwd = (GridPasswordView) finder.castView(view, R.id.rl_editText_oldPwd, "field 'mRlEditTextOldPwd'");
    view = finder.findRequiredView(source, R.id.rl_editText_newPwd, "field 'mRlEditTextNewPwd'");
    target.mRlEditTextNewPwd = (GridPasswordView) finder.castView(view, R.id.rl_editText_newPwd, "field 'mRlEditTextNewPwd'");
    view = finder.findRequiredView(source, R.id.rl_editText_commitPwd, "field 'mRlEditTextCommitPwd'");
    target.mRlEditTextCommitPwd = (GridPasswordView) finder.castView(view, R.id.rl_editText_commitPwd, "field 'mRlEditTextCommitPwd'");
  }

  /**
   * Nulls exactly the four fields that bind set, dropping the activity's references to the view
   * tree.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRlEditTextOldPwd = null;
    target.mRlEditTextNewPwd = null;
    target.mRlEditTextCommitPwd = null;
  }
}
