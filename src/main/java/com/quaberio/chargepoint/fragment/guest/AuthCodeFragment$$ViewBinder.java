/*
 * Fills the five view fields of an AuthCodeFragment from their layout ids, and clears them again.
 * bind looks up each required view in source through the Finder and casts it to the field's type.
 * The quoted field names go into the Finder's messages. unbind nulls the same fields so the
 * fragment keeps no view references.
 */
package com.quaberio.chargepoint.fragment.guest;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class AuthCodeFragment$$ViewBinder<T extends com.quaberio.chargepoint.fragment.guest.AuthCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused: each id is looked up, then cast and stored before the next lookup.
    view = finder.findRequiredView(source, R.id.met_account, "field 'mMetAccount'");
    target.mMetAccount = finder.castView(view, R.id.met_account, "field 'mMetAccount'");
    view = finder.findRequiredView(source, R.id.met_captcha, "field 'mMetCaptcha'");
    target.mMetCaptcha = finder.castView(view, R.id.met_captcha, "field 'mMetCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view = finder.findRequiredView(source, R.id.btn_count_down, "field 'mBtnCountDown'");
    target.mBtnCountDown = finder.castView(view, R.id.btn_count_down, "field 'mBtnCountDown'");
  }

  @Override
  public void unbind(T target) {
    // These must match the fields set in bind, so a field added there needs a null here too.
    target.mMetAccount = null;
    target.mMetCaptcha = null;
    target.mBtnLogin = null;
    target.mTvRegister = null;
    target.mBtnCountDown = null;
  }
}
