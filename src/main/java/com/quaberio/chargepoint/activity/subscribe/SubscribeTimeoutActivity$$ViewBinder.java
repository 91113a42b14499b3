/*
 * Finds the toolbar that SubscribeTimeoutActivity binds with @Bind and stores it in mToolBar,
 * failing if the view is missing or is not a Toolbar. unbind sets the field back to null.
 */
package com.quaberio.chargepoint.activity.subscribe;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class SubscribeTimeoutActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.subscribe.SubscribeTimeoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
  }
}
