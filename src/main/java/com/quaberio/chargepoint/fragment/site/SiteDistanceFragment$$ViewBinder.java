/*
 * Wires SiteDistanceFragment's station list. bind finds the rlv_site view in the source and casts
 * it into mRlvSite, failing through ButterKnife if it is missing, and unbind nulls the field.
 */
package com.quaberio.chargepoint.fragment.site;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.refresh.RefreshLoadView;

public class SiteDistanceFragment$$ViewBinder<T extends SiteDistanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRlvSite = (RefreshLoadView) finder.castView((View) finder.findRequiredView(source, R.id.rlv_site, "field 'mRlvSite'"), R.id.rlv_site, "field 'mRlvSite'");
  }

  @Override
  public void unbind(T target) {
    target.mRlvSite = null;
  }
}
