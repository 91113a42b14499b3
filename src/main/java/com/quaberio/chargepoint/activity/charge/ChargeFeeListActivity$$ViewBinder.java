/*
 * Binds the fee list and toolbar views of the activity by their ids in bind, then clears both
 * fields in unbind so the activity stops referencing those views.
 */
package com.quaberio.chargepoint.activity.charge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class ChargeFeeListActivity$$ViewBinder<T extends ChargeFeeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the field text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.charge_fee_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.charge_fee_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mToolbar = null;
  }
}
