/*
 * Wires the views of FilterActivity's layout into its package-visible fields and clears them
 * again. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and assigns it. The quoted string passed along names the field for error messages.
 * unbind nulls the same seven fields so the activity no longer holds the views.
 */
package com.quaberio.chargepoint.activity.home;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.widget.ItemContainer;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.progress.ProgressActivity;

public class FilterActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.home.FilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids stops binding
   * with an error rather than leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.ic_inter_standard, "field 'mIcInterStandard'");
    target.mIcInterStandard = finder.castView(view, R.id.ic_inter_standard, "field 'mIcInterStandard'");
    view = finder.findRequiredView(source, R.id.ic_union, "field 'mIcUnion'");
    target.mIcUnion = finder.castView(view, R.id.ic_union, "field 'mIcUnion'");
    view = finder.findRequiredView(source, R.id.ic_type, "field 'mIcType'");
    target.mIcType = finder.castView(view, R.id.ic_type, "field 'mIcType'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish'");
    target.mBtnFinish = finder.castView(view, R.id.btn_finish, "field 'mBtnFinish'");
    view = finder.findRequiredView(source, R.id.et_search_station, "field 'mEtSearchStation'");
    target.mEtSearchStation = finder.castView(view, R.id.et_search_station, "field 'mEtSearchStation'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mProgressBar = null;
    target.mIcInterStandard = null;
    target.mIcUnion = null;
    target.mIcType = null;
    target.mBtnFinish = null;
    target.mEtSearchStation = null;
  }
}
