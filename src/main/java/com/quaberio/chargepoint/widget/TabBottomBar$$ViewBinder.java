/*
 * Binds TabBottomBar's nine view fields to the views with matching ids and clears them again.
 * bind() looks each id up in source through the ButterKnife Finder, casts the result to the
 * field's type and assigns it. The quoted field description is what the Finder reports when a
 * required view is absent. unbind() sets every field back to null, so the target must not touch
 * those views after unbinding.
 */
package com.quaberio.chargepoint.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class TabBottomBar$$ViewBinder<T extends TabBottomBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_home, "field 'mIvHome'");
    target.mIvHome = finder.castView(view, R.id.iv_home, "field 'mIvHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'mTvHome'");
    target.mTvHome = finder.castView(view, R.id.tv_home, "field 'mTvHome'");
    view = finder.findRequiredView(source, R.id.ll_home, "field 'mLlHome'");
    target.mLlHome = finder.castView(view, R.id.ll_home, "field 'mLlHome'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'mIvScan'");
    target.mIvScan = finder.castView(view, R.id.iv_scan, "field 'mIvScan'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'mTvScan'");
    target.mTvScan = finder.castView(view, R.id.tv_scan, "field 'mTvScan'");
    view = finder.findRequiredView(source, R.id.ll_scan, "field 'mLlScan'");
    target.mLlScan = finder.castView(view, R.id.ll_scan, "field 'mLlScan'");
    view = finder.findRequiredView(source, R.id.iv_my, "field 'mIvMy'");
    target.mIvMy = finder.castView(view, R.id.iv_my, "field 'mIvMy'");
    view = finder.findRequiredView(source, R.id.tv_my, "field 'mTvMy'");
    target.mTvMy = finder.castView(view, R.id.tv_my, "field 'mTvMy'");
    view = finder.findRequiredView(source, R.id.ll_my, "field 'mLlMy'");
    target.mLlMy = finder.castView(view, R.id.ll_my, "field 'mLlMy'");
  }

  /**
   * Drops the references taken in bind(); any of these fields read afterwards is null.
   */
  @Override public void unbind(T target) {
    target.mIvHome = null;
    target.mTvHome = null;
    target.mLlHome = null;
    target.mIvScan = null;
    target.mTvScan = null;
    target.mLlScan = null;
    target.mIvMy = null;
    target.mTvMy = null;
    target.mLlMy = null;
  }
}
