/*
 * Binds the toolbar, two text labels and two clickable rows of the pay-password menu screen to the
 * activity's fields, and clears them again. Each id must be present in the layout or bind fails
 * with the quoted field name. Each found view is then cast to the field's type.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class ModifyPayPwdActivity$$ViewBinder<T extends ModifyPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.rl_phone_available, "field 'mRlPhoneAvailable'");
    target.mRlPhoneAvailable = finder.castView(view, R.id.rl_phone_available, "field 'mRlPhoneAvailable'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.rl_phone_abandon, "field 'mRlPhoneAbandon'");
    target.mRlPhoneAbandon = finder.castView(view, R.id.rl_phone_abandon, "field 'mRlPhoneAbandon'");
  }

  /**
   * Nulls all five fields set in bind, so the views are released once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.text1 = null;
    target.mRlPhoneAvailable = null;
    target.text2 = null;
    target.mRlPhoneAbandon = null;
  }
}
