/*
 * Binds the photo pager, the page counter label and the back image of PreviewActivity to its
 * fields. Each view is found by id through the Finder and cast to the field's type. unbind then
 * clears the same three fields.
 */
package com.quaberio.chargepoint.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.gallery.widget.GFViewPager;
import com.quaberio.chargepoint.R;

public class PreviewActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.setting.PreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'mVpPager'");
    target.mVpPager = (GFViewPager) finder.castView(view, R.id.vp_pager, "field 'mVpPager'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'mTvPage'");
    target.mTvPage = (TextView) finder.castView(view, R.id.tv_page, "field 'mTvPage'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
    target.mImgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'mImgBack'");
  }

  /**
   * Nulls exactly the three fields set in bind, releasing the activity's references to those
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mVpPager = null;
    target.mTvPage = null;
    target.mImgBack = null;
  }
}
