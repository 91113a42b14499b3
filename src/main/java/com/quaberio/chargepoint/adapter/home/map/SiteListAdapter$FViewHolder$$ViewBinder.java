/*
 * Wires the views of one site-list row into a SiteListAdapter.FViewHolder and releases them again.
 * bind looks up eleven child views of the row by resource id, casts each to its field's type and
 * stores it in the holder. unbind sets the same eleven fields back to null.
 */
package com.quaberio.chargepoint.adapter.home.map;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class SiteListAdapter$FViewHolder$$ViewBinder<T extends com.quaberio.chargepoint.adapter.home.map.SiteListAdapter.FViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Called from ButterKnife.bind in the holder's constructor, with source being the inflated row
     * view. Each view is looked up and cast one after another, so the first id missing from
     * item_site_list stops the binding before the later fields are set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; it only carries the found view into the matching
        // castView call.
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // field name goes into that error message. castView then checks the view against the
        // target field's declared type.
        view = finder.findRequiredView(source, R.id.rl_contailer, "field 'mRlContailer'");
        target.mRlContailer = finder.castView(view, R.id.rl_contailer, "field 'mRlContailer'");
        view = finder.findRequiredView(source, R.id.iv_header, "field 'mIvHeader'");
        target.mIvHeader = finder.castView(view, R.id.iv_header, "field 'mIvHeader'");
        view = finder.findRequiredView(source, R.id.iv_badge, "field 'mIvBadge'");
        target.mIvBadge = finder.castView(view, R.id.iv_badge, "field 'mIvBadge'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.rb_site_score, "field 'rbSiteScore'");
        target.rbSiteScore = finder.castView(view, R.id.rb_site_score, "field 'rbSiteScore'");
        view = finder.findRequiredView(source, R.id.tv_site_score, "field 'tvSiteScore'");
        target.tvSiteScore = finder.castView(view, R.id.tv_site_score, "field 'tvSiteScore'");
        view = finder.findRequiredView(source, R.id.tv_site_distance, "field 'tvSiteDistance'");
        target.tvSiteDistance = finder.castView(view, R.id.tv_site_distance, "field 'tvSiteDistance'");
        view = finder.findRequiredView(source, R.id.tv_easy_num, "field 'tvEasyNum'");
        target.tvEasyNum = finder.castView(view, R.id.tv_easy_num, "field 'tvEasyNum'");
        view = finder.findRequiredView(source, R.id.tv_fast_num, "field 'tvFastNum'");
        target.tvFastNum = finder.castView(view, R.id.tv_fast_num, "field 'tvFastNum'");
        view = finder.findRequiredView(source, R.id.tv_slow_num, "field 'tvSlowNum'");
        target.tvSlowNum = finder.castView(view, R.id.tv_slow_num, "field 'tvSlowNum'");
        view = finder.findRequiredView(source, R.id.tv_bicycle_num, "field 'tvBicycleNum'");
        target.tvBicycleNum = finder.castView(view, R.id.tv_bicycle_num, "field 'tvBicycleNum'");
    }

    /**
     * Clears every field that bind set, so the holder no longer refers to the row's views. Nothing
     * else in the holder is touched.
     */
    @Override
    public void unbind(T target) {
        target.mRlContailer = null;
        target.mIvHeader = null;
        target.mIvBadge = null;
        target.mTvTitle = null;
        target.rbSiteScore = null;
        target.tvSiteScore = null;
        target.tvSiteDistance = null;
        target.tvEasyNum = null;
        target.tvFastNum = null;
        target.tvSlowNum = null;
        target.tvBicycleNum = null;
    }
}
