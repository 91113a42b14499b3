/*
 * Binds the collection screen's toolbar and refresh list to the target by looking up each view by
 * id in the source and casting it to the field's type. unbind clears both fields so the target no
 * longer holds the views.
 */
package com.quaberio.chargepoint.activity.collection;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.refresh.RefreshLoadView;

public class CollectionActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.collection.CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rlv_refresh, "field 'mRlvRefresh'");
    target.mRlvRefresh = finder.castView(view, R.id.rlv_refresh, "field 'mRlvRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.mRlvRefresh = null;
  }
}
