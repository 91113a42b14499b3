/*
 * Wires ListModeFragment's two view fields. bind finds the tab indicator and the pager in the
 * source view by ID and casts them into the fragment's fields, and fails with ButterKnife's
 * missing-view error naming the field if either view is absent. unbind nulls both fields again.
 */
package com.quaberio.chargepoint.fragment.home.map;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.widget.NoScrollViewPager;
import com.widget.lib.magicindicator.MagicIndicator;

public class ListModeFragment$$ViewBinder<T extends ListModeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mMiIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.mi_indicator, "field 'mMiIndicator'"), R.id.mi_indicator, "field 'mMiIndicator'");
    target.mVpMode = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_mode, "field 'mVpMode'"), R.id.vp_mode, "field 'mVpMode'");
  }

  @Override
  public void unbind(T target) {
    target.mMiIndicator = null;
    target.mVpMode = null;
  }
}
