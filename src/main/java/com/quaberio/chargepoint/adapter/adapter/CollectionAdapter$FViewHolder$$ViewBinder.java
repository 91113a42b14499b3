/*
 * Binds the seven views of a site row to the fields of a CollectionAdapter.FViewHolder, and
 * releases them again. bind looks up each view by id under source and casts it to the field's
 * declared type, in the same order as the fields. unbind sets the same seven fields back to null,
 * so the holder's views can't be used until bind runs again.
 */
package com.quaberio.chargepoint.adapter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class CollectionAdapter$FViewHolder$$ViewBinder<T extends CollectionAdapter.FViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every view is required: a missing id stops binding with an error that names the quoted field,
   * rather than leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_site, "field 'ivSite'");
    target.ivSite = finder.castView(view, R.id.iv_site, "field 'ivSite'");
    view = finder.findRequiredView(source, R.id.tv_site_name, "field 'tvSiteName'");
    target.tvSiteName = finder.castView(view, R.id.tv_site_name, "field 'tvSiteName'");
    view = finder.findRequiredView(source, R.id.rb_site_score, "field 'rbSiteScore'");
    target.rbSiteScore = finder.castView(view, R.id.rb_site_score, "field 'rbSiteScore'");
    view = finder.findRequiredView(source, R.id.tv_site_score, "field 'tvSiteScore'");
    target.tvSiteScore = finder.castView(view, R.id.tv_site_score, "field 'tvSiteScore'");
    view = finder.findRequiredView(source, R.id.tv_site_distance, "field 'tvSiteDistance'");
    target.tvSiteDistance = finder.castView(view, R.id.tv_site_distance, "field 'tvSiteDistance'");
    view = finder.findRequiredView(source, R.id.tv_site_content, "field 'tvSiteContent'");
    target.tvSiteContent = finder.castView(view, R.id.tv_site_content, "field 'tvSiteContent'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
  }

  @Override public void unbind(T target) {
    target.ivSite = null;
    target.tvSiteName = null;
    target.rbSiteScore = null;
    target.tvSiteScore = null;
    target.tvSiteDistance = null;
    target.tvSiteContent = null;
    target.rlContainer = null;
  }
}
