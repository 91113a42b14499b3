/*
 * Wires EvaluationFragment's refresh list. bind finds the rlv_evalution view in the source and
 * casts it into mRlvEvalution, failing through ButterKnife if it is missing, and unbind sets the
 * field back to null.
 */
package com.quaberio.chargepoint.fragment.site;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.refresh.RefreshLoadView;

public class EvaluationFragment$$ViewBinder<T extends EvaluationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRlvEvalution = (RefreshLoadView) finder.castView((View) finder.findRequiredView(source, R.id.rlv_evalution, "field 'mRlvEvalution'"), R.id.rlv_evalution, "field 'mRlvEvalution'");
  }

  @Override
  public void unbind(T target) {
    target.mRlvEvalution = null;
  }
}
