/*
 * Fills SplashActivity's three view fields from the layout by id and clears them again on unbind.
 * For each field, findRequiredView looks up the view and castView converts it to the field's type,
 * with the quoted field name used to describe a failed lookup.
 */
package com.quaberio.chargepoint.activity.guide;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_normal, "field 'mRlNormal'");
    target.mRlNormal = finder.castView(view, R.id.rl_normal, "field 'mRlNormal'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.welcome_img, "field 'mWelcomeImg'");
    target.mWelcomeImg = finder.castView(view, R.id.welcome_img, "field 'mWelcomeImg'");
  }

  /**
   * Setting the fields to null drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.mRlNormal = null;
    target.mProgressBar = null;
    target.mWelcomeImg = null;
  }
}
