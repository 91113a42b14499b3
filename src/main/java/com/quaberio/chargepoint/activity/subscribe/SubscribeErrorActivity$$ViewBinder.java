/*
 * Binds the toolbar and the error text view of SubscribeErrorActivity to their fields, each by id
 * with a field description that is reported if the view is missing. Both fields are nulled on
 * unbind so the activity keeps no view references.
 */
package com.quaberio.chargepoint.activity.subscribe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class SubscribeErrorActivity$$ViewBinder<T extends SubscribeErrorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
        // The cast gives mTvErrorInfo its TextView type, so a view of another type at this id
        // fails here.
        view = finder.findRequiredView(source, R.id.tv_error_info, "field 'mTvErrorInfo'");
        target.mTvErrorInfo = finder.castView(view, R.id.tv_error_info, "field 'mTvErrorInfo'");
    }

    @Override
    public void unbind(T target) {
        target.mToolBar = null;
        target.mTvErrorInfo = null;
    }
}
