/*
 * Wires the two views of MyPileActivity's layout into its fields. bind looks each id up as a
 * required view, so a missing id fails binding with the quoted field name, then casts it to the
 * field's type. unbind nulls both fields.
 */
package com.quaberio.chargepoint.activity.pile;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.refresh.RefreshLoadView;

public class MyPileActivity$$ViewBinder<T extends MyPileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rlv_card, "field 'mRlvCard'");
    target.mRlvCard = finder.castView(view, R.id.rlv_card, "field 'mRlvCard'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRlvCard = null;
  }
}
