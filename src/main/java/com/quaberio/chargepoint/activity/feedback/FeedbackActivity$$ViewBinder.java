/*
 * Binds FeedbackActivity's toolbar and RefreshLoadView to their fields by id, failing and naming
 * the field if an id is missing. unbind sets both fields back to null once the activity is torn
 * down.
 */
package com.quaberio.chargepoint.activity.feedback;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rlv_refresh, "field 'mRlvRefresh'");
    target.mRlvRefresh = finder.castView(view, R.id.rlv_refresh, "field 'mRlvRefresh'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRlvRefresh = null;
  }
}
