/*
 * Wires the five views that InvoiceDetailActivity renders into: each one is looked up by its
 * layout id in the given source, cast to the field's type and assigned. unbind clears the same
 * fields so the activity no longer holds them.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.progress.ProgressActivity;

public class InvoiceDetailActivity$$ViewBinder<T extends InvoiceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView takes a description string so that a missing id can be reported against
        // the field it was meant for. Every view here is looked up as required; none is optional.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
        target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
        target.mLlInfo = (LinearLayout) finder.castView(view, R.id.ll_info, "field 'mLlInfo'");
        view = finder.findRequiredView(source, R.id.ll_progress, "field 'mLlProgress'");
        target.mLlProgress = (LinearLayout) finder.castView(view, R.id.ll_progress, "field 'mLlProgress'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressActivity) finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.tv_order_detail, "field 'mTvOrderDetail'");
        target.mTvOrderDetail = (TextView) finder.castView(view, R.id.tv_order_detail, "field 'mTvOrderDetail'");
    }

    @Override
    public void unbind(T target) {
        // Fields are nulled in the same set that bind filled, so bind must run again before any of
        // them is used.
        target.mToolBar = null;
        target.mLlInfo = null;
        target.mLlProgress = null;
        target.mProgressBar = null;
        target.mTvOrderDetail = null;
    }
}
