/*
 * Binds AliasActivity's toolbar, edit-alias layout and nickname text field from the source by id
 * and casts each into its field; unbind nulls those three fields.
 */
package com.quaberio.chargepoint.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class AliasActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.personal.AliasActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in the layout, since findRequiredView fails with the quoted field
    // description otherwise.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rl_edit_alias, "field 'mRlEditAlias'");
    target.mRlEditAlias = finder.castView(view, R.id.rl_edit_alias, "field 'mRlEditAlias'");
    view = finder.findRequiredView(source, R.id.rl_alias_text, "field 'rlAliasText'");
    target.rlAliasText = finder.castView(view, R.id.rl_alias_text, "field 'rlAliasText'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.mRlEditAlias = null;
    target.rlAliasText = null;
  }
}
