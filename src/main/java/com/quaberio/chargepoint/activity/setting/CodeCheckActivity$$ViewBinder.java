/*
 * Binds the six views that CodeCheckActivity uses (toolbar, two code labels, two tappable rows and
 * the submit button) to its fields. bind looks up each view by id through the Finder, then casts
 * it to the field's declared type, and unbind sets the same six fields back to null. The quoted
 * field name is passed so that the Finder can name the field in its error when a view is missing
 * or has the wrong type.
 */
package com.quaberio.chargepoint.activity.setting;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class CodeCheckActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.setting.CodeCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, since each view is stored in its field
    // straight after the cast.
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_code_1, "field 'mTvCode1'");
    target.mTvCode1 = (TextView) finder.castView(view, R.id.tv_code_1, "field 'mTvCode1'");
    view = finder.findRequiredView(source, R.id.rl_code_1, "field 'mRlCode1'");
    target.mRlCode1 = (RelativeLayout) finder.castView(view, R.id.rl_code_1, "field 'mRlCode1'");
    view = finder.findRequiredView(source, R.id.tv_code_2, "field 'mTvCode2'");
    target.mTvCode2 = (TextView) finder.castView(view, R.id.tv_code_2, "field 'mTvCode2'");
    view = finder.findRequiredView(source, R.id.rl_code_2, "field 'mRlCode2'");
    target.mRlCode2 = (RelativeLayout) finder.castView(view, R.id.rl_code_2, "field 'mRlCode2'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = (AppCompatButton) finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.mTvCode1 = null;
    target.mRlCode1 = null;
    target.mTvCode2 = null;
    target.mRlCode2 = null;
    target.mBtnSubmit = null;
  }
}
