/*
 * Binds the toolbar and the two clickable option rows of the change-phone screen to the target
 * activity by resource id, casting each found view to its field type. Unbind nulls the three
 * fields again so the activity drops its references to the view tree.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the named field in its message when the id is missing from the
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rl_phone_available, "field 'mRlPhoneAvailable'");
    target.mRlPhoneAvailable = (RelativeLayout) finder.castView(view, R.id.rl_phone_available, "field 'mRlPhoneAvailable'");
    view = finder.findRequiredView(source, R.id.rl_phone_abandon, "field 'mRlPhoneAbandon'");
    target.mRlPhoneAbandon = (RelativeLayout) finder.castView(view, R.id.rl_phone_abandon, "field 'mRlPhoneAbandon'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRlPhoneAvailable = null;
    target.mRlPhoneAbandon = null;
  }
}
