/*
 * Finds the toolbar, both car lists and the progress view by id in the given source, casts each to
 * its field type and assigns it to a SelectCarActivity field; unbind clears those same four
 * fields.
 */
package com.quaberio.chargepoint.activity.carMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.progress.ProgressActivity;

public class SelectCarActivity$$ViewBinder<T extends SelectCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout and castView fails on a type
   * mismatch; the quoted field name goes into that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.classify_mainlist, "field 'mClassifyMainlist'");
    target.mClassifyMainlist = (ListView) finder.castView(view, R.id.classify_mainlist, "field 'mClassifyMainlist'");
    view = finder.findRequiredView(source, R.id.classify_morelist, "field 'mClassifyMorelist'");
    target.mClassifyMorelist = (ListView) finder.castView(view, R.id.classify_morelist, "field 'mClassifyMorelist'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressActivity) finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  /**
   * After unbind the four fields are null, so view access must stop first.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mClassifyMainlist = null;
    target.mClassifyMorelist = null;
    target.mProgressBar = null;
  }
}
