/*
 * Finds the toolbar and the single password EditText of the login-password screen in the source by
 * id, casts them and assigns them to the target activity, and resets both fields to null on
 * unbind.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class ModifyPhoneLoginPwdActivity$$ViewBinder<T extends ModifyPhoneLoginPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rl_editText, "field 'mRlEditText'");
    target.mRlEditText = (EditText) finder.castView(view, R.id.rl_editText, "field 'mRlEditText'");
  }

  /**
   * Clears exactly the two fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRlEditText = null;
  }
}
