/*
 * Connects the three views that RechargeFeeActivity marks with @Bind to its toolbar, refresh list
 * and progress fields, and clears them again on unbind.
 */
package com.quaberio.chargepoint.activity.balance;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.progress.ProgressActivity;
import com.widget.lib.refresh.RefreshLoadView;

public class RechargeFeeActivity$$ViewBinder<T extends RechargeFeeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by its id in source and cast to the field's type; the quoted text names
   * the field in the error ButterKnife raises when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rlv_refresh, "field 'mRlvRefresh'");
    target.mRlvRefresh = finder.castView(view, R.id.rlv_refresh, "field 'mRlvRefresh'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  /**
   * Only drops the references; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRlvRefresh = null;
    target.mProgressBar = null;
  }
}
