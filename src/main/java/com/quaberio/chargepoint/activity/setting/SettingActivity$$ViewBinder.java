/*
 * Binds the settings screen's views into a SettingActivity. bind looks up each required view ID in
 * the given source and stores the cast view in the matching field of the target, and unbind clears
 * those same fields. The target's fields must be reachable from this package, and unbind is only
 * meaningful after bind has filled them.
 */
package com.quaberio.chargepoint.activity.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each view ID, findRequiredView looks it up in source, passing a description of the field
   * that is used when the view is missing. castView then converts the view to the field's declared
   * type. Every lookup is independent, so a missing ID stops the whole binding at that point.
   * Fields assigned earlier stay set, and fields further down stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hotline, "field 'mTvHotline'");
    target.mTvHotline = finder.castView(view, R.id.tv_hotline, "field 'mTvHotline'");
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'mTvVersionCode'");
    target.mTvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'mTvVersionCode'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs'");
    target.mRlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'");
    view = finder.findRequiredView(source, R.id.rl_terms_service, "field 'mRlTermsService'");
    target.mRlTermsService = finder.castView(view, R.id.rl_terms_service, "field 'mRlTermsService'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone'");
    target.mRlPhone = finder.castView(view, R.id.rl_phone, "field 'mRlPhone'");
    view = finder.findRequiredView(source, R.id.rl_upgrade, "field 'mRlUpgrade'");
    target.mRlUpgrade = finder.castView(view, R.id.rl_upgrade, "field 'mRlUpgrade'");
    view = finder.findRequiredView(source, R.id.rl_logout, "field 'mRlLogout'");
    target.mRlLogout = finder.castView(view, R.id.rl_logout, "field 'mRlLogout'");
    view = finder.findRequiredView(source, R.id.rl_change_service, "field 'mRlChangeService'");
    target.mRlChangeService = finder.castView(view, R.id.rl_change_service, "field 'mRlChangeService'");
    view = finder.findRequiredView(source, R.id.rl_scan_code, "field 'mRlScanCode'");
    target.mRlScanCode = finder.castView(view, R.id.rl_scan_code, "field 'mRlScanCode'");
    view = finder.findRequiredView(source, R.id.rl_check_code, "field 'mRlCheckCode'");
    target.mRlCheckCode = finder.castView(view, R.id.rl_check_code, "field 'mRlCheckCode'");
    view = finder.findRequiredView(source, R.id.rl_account_mgr, "field 'mRlAccountMgr'");
    target.mRlAccountMgr = finder.castView(view, R.id.rl_account_mgr, "field 'mRlAccountMgr'");
    // The description string follows the field name, mScanEncryptCode, and not the rl_ prefix of
    // the ID, so a lookup error names the Java field.
    view = finder.findRequiredView(source, R.id.rl_scan_encrypt_code, "field 'mScanEncryptCode'");
    target.mScanEncryptCode = finder.castView(view, R.id.rl_scan_encrypt_code, "field 'mScanEncryptCode'");
  }

  /**
   * Nulls all 13 fields that bind assigned, so the activity no longer holds its views once
   * unbound; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mTvHotline = null;
    target.mTvVersionCode = null;
    target.mToolBar = null;
    target.mRlAboutUs = null;
    target.mRlTermsService = null;
    target.mRlPhone = null;
    target.mRlUpgrade = null;
    target.mRlLogout = null;
    target.mRlChangeService = null;
    target.mRlScanCode = null;
    target.mRlCheckCode = null;
    target.mRlAccountMgr = null;
    target.mScanEncryptCode = null;
  }
}
