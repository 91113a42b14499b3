/*
 * ButterKnife binder for SiteScoreFragment: bind finds the required rlv_site view in the source,
 * casts it and stores it in mRlvSite, and unbind sets that field back to null.
 */
package com.quaberio.chargepoint.fragment.site;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.refresh.RefreshLoadView;

public class SiteScoreFragment$$ViewBinder<T extends SiteScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_site, "field 'mRlvSite'");
    target.mRlvSite = finder.castView(view, R.id.rlv_site, "field 'mRlvSite'");
  }

  @Override
  public void unbind(T target) {
    target.mRlvSite = null;
  }
}
