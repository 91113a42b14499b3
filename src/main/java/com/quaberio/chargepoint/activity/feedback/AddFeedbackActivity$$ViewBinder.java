/*
 * Binds the feedback form's six views to the target's fields by id: toolbar, type row, content
 * editor, type label, picture grid and character counter. Each view is cast to the field's
 * declared type. Every view is looked up as required, so a layout missing any of these ids fails
 * at bind time.
 */
package com.quaberio.chargepoint.activity.feedback;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.widget.picgrid.PicGridView;
import com.widget.lib.materialedittext.MaterialEditText;

public class AddFeedbackActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.feedback.AddFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rl_feedback_type, "field 'mRlFeedbackType'");
    target.mRlFeedbackType = finder.castView(view, R.id.rl_feedback_type, "field 'mRlFeedbackType'");
    view = finder.findRequiredView(source, R.id.met_feedback_content, "field 'mMetFeedbackContent'");
    target.mMetFeedbackContent = finder.castView(view, R.id.met_feedback_content, "field 'mMetFeedbackContent'");
    view = finder.findRequiredView(source, R.id.tv_back_type, "field 'mTvBackType'");
    target.mTvBackType = finder.castView(view, R.id.tv_back_type, "field 'mTvBackType'");
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'mPicGrid'");
    target.mPicGrid = finder.castView(view, R.id.pic_grid, "field 'mPicGrid'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'mTvTextCount'");
    target.mTvTextCount = finder.castView(view, R.id.tv_text_count, "field 'mTvTextCount'");
  }

  /**
   * Clears exactly the fields that bind assigns; a field added to bind must also be nulled here,
   * or the target keeps a reference to that view.
   */
  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.mRlFeedbackType = null;
    target.mMetFeedbackContent = null;
    target.mTvBackType = null;
    target.mPicGrid = null;
    target.mTvTextCount = null;
  }
}
