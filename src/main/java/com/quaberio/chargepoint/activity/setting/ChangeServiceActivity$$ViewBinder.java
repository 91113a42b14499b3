/*
 * Binds ChangeServiceActivity's toolbar, spinner and text field. Each id is looked up as a
 * required view, so a missing id fails binding with the quoted field name, and the view is then
 * cast to the field's type. unbind nulls all three fields.
 */
package com.quaberio.chargepoint.activity.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class ChangeServiceActivity$$ViewBinder<T extends ChangeServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.s_address, "field 'mSAddress'");
    target.mSAddress = finder.castView(view, R.id.s_address, "field 'mSAddress'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be collected once the activity is gone.
    target.mToolBar = null;
    target.mSAddress = null;
    target.mEtAddress = null;
  }
}
