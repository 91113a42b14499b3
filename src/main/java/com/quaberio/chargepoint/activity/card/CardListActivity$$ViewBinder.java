package com.quaberio.chargepoint.activity.card;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

/**
 * Binds the toolbar and the card list from source. Both ids are required, and each string names
 * the field in the binding error.
 */
public class CardListActivity$$ViewBinder<T extends CardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rlv_card, "field 'mRlvCard'");
    target.mRlvCard = finder.castView(view, R.id.rlv_card, "field 'mRlvCard'");
  }

  /**
   * Drops both view references.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRlvCard = null;
  }
}
