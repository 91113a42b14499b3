/*
 * Assigns the toolbar and the card-number field of AddCardNoActivity from views found by id in the
 * source, and nulls both on unbind.
 */
package com.quaberio.chargepoint.activity.card;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.materialedittext.MaterialEditText;

public class AddCardNoActivity$$ViewBinder<T extends AddCardNoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if its id is absent or the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.met_card_no, "field 'mMetCardNo'");
    target.mMetCardNo = (MaterialEditText) finder.castView(view, R.id.met_card_no, "field 'mMetCardNo'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mMetCardNo = null;
  }
}
