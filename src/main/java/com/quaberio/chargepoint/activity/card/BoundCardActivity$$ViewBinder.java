/*
 * Assigns BoundCardActivity's toolbar, phone field, captcha field and countdown button from views
 * found by id in the source, and unbind sets all four back to null.
 */
package com.quaberio.chargepoint.activity.card;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.button.CountDownButton;
import com.widget.lib.materialedittext.MaterialEditText;

public class BoundCardActivity$$ViewBinder<T extends BoundCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, castView when the view has
   * another type; the quoted field name appears in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.met_phone, "field 'mMetPhone'");
    target.mMetPhone = (MaterialEditText) finder.castView(view, R.id.met_phone, "field 'mMetPhone'");
    view = finder.findRequiredView(source, R.id.met_captcha, "field 'mMetCaptcha'");
    target.mMetCaptcha = (MaterialEditText) finder.castView(view, R.id.met_captcha, "field 'mMetCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_count_down, "field 'mBtnCountDown'");
    target.mBtnCountDown = (CountDownButton) finder.castView(view, R.id.btn_count_down, "field 'mBtnCountDown'");
  }

  /**
   * After unbind the fields are null, so no view access may follow.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mMetPhone = null;
    target.mMetCaptcha = null;
    target.mBtnCountDown = null;
  }
}
