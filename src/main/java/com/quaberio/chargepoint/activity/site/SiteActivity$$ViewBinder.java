/*
 * Looks up the four views SiteActivity uses in its layout and stores them in its fields, then
 * clears them again on unbind. Each lookup goes through the finder with the view id and a field
 * description, and the matching cast gives each field its declared type.
 */
package com.quaberio.chargepoint.activity.site;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.progress.ProgressActivity;

public class SiteActivity$$ViewBinder<T extends SiteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the description text when the id is absent from the layout,
        // so a renamed id shows up at bind time rather than as a later null.
        View view;
        view = finder.findRequiredView(source, R.id.tl_detail, "field 'mTlDetail'");
        target.mTlDetail = finder.castView(view, R.id.tl_detail, "field 'mTlDetail'");
        view = finder.findRequiredView(source, R.id.vp_detail, "field 'mVpDetail'");
        target.mVpDetail = finder.castView(view, R.id.vp_detail, "field 'mVpDetail'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once binding is undone.
        target.mTlDetail = null;
        target.mVpDetail = null;
        target.mToolbar = null;
        target.mProgressBar = null;
    }
}
