/*
 * Looks up BrowserActivity's toolbar, page-loading progress bar and web view by id and stores them
 * in its @Bind fields; unbind nulls them. ButterKnife.bind in BrowserActivity.onCreate runs this
 * binder, so these ids and field names must match the annotations there.
 */
package com.quaberio.chargepoint.activity.pub;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quaberio.chargepoint.R;

public class BrowserActivity$$ViewBinder<T extends BrowserActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'mPageLoadingProgressBar'");
    target.mPageLoadingProgressBar = finder.castView(view, R.id.progressBar1, "field 'mPageLoadingProgressBar'");
    view = finder.findRequiredView(source, R.id.webView1, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView1, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mPageLoadingProgressBar = null;
    target.mWebView = null;
  }
}
