/*
 * Binds the account security screen's views into the activity's fields, and clears them again.
 * bind looks up each required view by resource id in the source and casts it to the field's type.
 * The string passed with each call names the field, so a missing or wrongly typed view is reported
 * against that field. unbind nulls the same seven fields, and the activity calls
 * ButterKnife.unbind from onDestroy.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class AccountSecurityActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.accountMgr.AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the activity's ButterKnife.bind(this) after setContentView, so every id here must
   * exist in the activity_account_security layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rl_modify_phone, "field 'mRlModifyPhone'");
    target.mRlModifyPhone = finder.castView(view, R.id.rl_modify_phone, "field 'mRlModifyPhone'");
    view = finder.findRequiredView(source, R.id.rl_modify_login_password, "field 'mRlModifyLoginPassword'");
    target.mRlModifyLoginPassword = finder.castView(view, R.id.rl_modify_login_password, "field 'mRlModifyLoginPassword'");
    view = finder.findRequiredView(source, R.id.rl_modify_pay_password, "field 'mRlModifyPayPassword'");
    target.mRlModifyPayPassword = finder.castView(view, R.id.rl_modify_pay_password, "field 'mRlModifyPayPassword'");
    view = finder.findRequiredView(source, R.id.rl_phone_value, "field 'rlPhoneValue'");
    target.rlPhoneValue = finder.castView(view, R.id.rl_phone_value, "field 'rlPhoneValue'");
    view = finder.findRequiredView(source, R.id.tv_modify_pwd, "field 'mTvModifyPwd'");
    target.mTvModifyPwd = finder.castView(view, R.id.tv_modify_pwd, "field 'mTvModifyPwd'");
    view = finder.findRequiredView(source, R.id.tv_modify_login_pwd, "field 'mTvModifyLoginPwd'");
    target.mTvModifyLoginPwd = finder.castView(view, R.id.tv_modify_login_pwd, "field 'mTvModifyLoginPwd'");
  }

  /**
   * Nulls exactly the fields that bind assigned; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRlModifyPhone = null;
    target.mRlModifyLoginPassword = null;
    target.mRlModifyPayPassword = null;
    target.rlPhoneValue = null;
    target.mTvModifyPwd = null;
    target.mTvModifyLoginPwd = null;
  }
}
