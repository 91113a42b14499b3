/*
 * Wires the four views HomeMapFragment uses: bind looks each one up by id in the source and casts
 * it into the matching field, and unbind clears those same fields again.
 */
package com.quaberio.chargepoint.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.widget.NoScrollViewPager;
import com.widget.lib.materialedittext.MaterialEditText;

public class HomeMapFragment$$ViewBinder<T extends HomeMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, and castView fails the same way when the view is not of the declared type.
    target.mTvArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'"), R.id.tv_area, "field 'mTvArea'");
    target.mVpHomeChild = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_home_child, "field 'mVpHomeChild'"), R.id.vp_home_child, "field 'mVpHomeChild'");
    target.mIvFilter = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter'"), R.id.iv_filter, "field 'mIvFilter'");
    target.mEtSearchStation = (MaterialEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search_station, "field 'mEtSearchStation'"), R.id.et_search_station, "field 'mEtSearchStation'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old view tree.
    target.mTvArea = null;
    target.mVpHomeChild = null;
    target.mIvFilter = null;
    target.mEtSearchStation = null;
  }
}
