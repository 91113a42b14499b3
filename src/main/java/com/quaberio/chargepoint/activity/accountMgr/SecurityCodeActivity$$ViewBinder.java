/*
 * Connects the five view fields of SecurityCodeActivity to the layout views with matching ids:
 * bind finds each view in source and casts it to its field's type, and unbind sets each field back
 * to null.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class SecurityCodeActivity$$ViewBinder<T extends SecurityCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.met_captcha, "field 'mMetCaptcha'");
    target.mMetCaptcha = finder.castView(view, R.id.met_captcha, "field 'mMetCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_count_down, "field 'mBtnCountDown'");
    target.mBtnCountDown = finder.castView(view, R.id.btn_count_down, "field 'mBtnCountDown'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroy, so the destroyed screen keeps no view
   * references.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvPhone = null;
    target.mMetCaptcha = null;
    target.mBtnCountDown = null;
    target.mBtnNext = null;
  }
}
