/*
 * Binds LoginActivity's toolbar, TabLayout and ViewPager to their fields by id, failing and naming
 * the field when an id is missing. unbind clears all three fields so the activity drops its view
 * references.
 */
package com.quaberio.chargepoint.activity.guest;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tl_login, "field 'mTlLogin'");
    target.mTlLogin = finder.castView(view, R.id.tl_login, "field 'mTlLogin'");
    view = finder.findRequiredView(source, R.id.vp_login, "field 'mVpLogin'");
    target.mVpLogin = finder.castView(view, R.id.vp_login, "field 'mVpLogin'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTlLogin = null;
    target.mVpLogin = null;
  }
}
