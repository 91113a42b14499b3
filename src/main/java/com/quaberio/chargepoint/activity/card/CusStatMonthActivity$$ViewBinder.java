/*
 * Binds the three views of CusStatMonthActivity: bind looks up the toolbar, the expandable list
 * and the progress view by id in source, casts each into the matching target field, and unbind
 * sets the same three fields back to null so the activity no longer holds the views.
 */
package com.quaberio.chargepoint.activity.card;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class CusStatMonthActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.card.CusStatMonthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.elv_cus_stat_month, "field 'mElvCusStatMonth'");
    target.mElvCusStatMonth = finder.castView(view, R.id.elv_cus_stat_month, "field 'mElvCusStatMonth'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mElvCusStatMonth = null;
    target.mProgressBar = null;
  }
}
