/*
 * Shows a web page inside the app, with a toolbar title, a load progress bar and the cookies held
 * in PersistentCookieStore. The caller passes the address and the title as the "url" and
 * "browserTitle" intent extras, which init reads. initView configures the WebView, and setListener
 * installs the back action and both web clients. loadData copies matching cookies into the
 * WebView's CookieManager and then loads the page. Links tapped in the page open in the same
 * WebView, except tel: links, which open the phone dialer.
 */
package com.quaberio.chargepoint.activity.pub;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.cookie.PersistentCookieStore;
import com.quaberio.chargepoint.R;
import com.module.base.BaseAppCompatActivity;

import java.util.List;

/**
 * 网页显示界面
 */
public class BrowserActivity extends BaseAppCompatActivity {

    /**
     * Both are filled from intent extras in init and are null when the caller leaves those extras
     * out.
     */
    private String mUrl;
    private String mTitle;

    @Bind(R.id.webView1)
    WebView mWebView;

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;

    @Bind(R.id.progressBar1)
    ProgressBar mPageLoadingProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and bindings are set before super.onCreate, so the bound fields are already
        // non-null when the base class's onCreate runs.
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void init() {
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("browserTitle");
        mToolBar.setTitle(mTitle);
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
    }

    @Override
    public void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        //不显示滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        settings.setSupportZoom(false);// 不支持缩放
        settings.setBuiltInZoomControls(true);  //显示放大缩小
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);  // 开启 DOM storage API 功能  
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);  // 开启 application Cache功能
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, and the bar is hidden once a load reports 100.
                mPageLoadingProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mPageLoadingProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    //自定义拨号界面
                    Uri uri = Uri.parse("tel:" + url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1));
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                } else {
                    // Every other URL is loaded in this same WebView and true is returned, so
                    // navigation is never handed to an external browser.
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView t, SslErrorHandler handler, SslError error) {
                // the default implementation cancels the load
                super.onReceivedSslError(t, handler, error);
            }
        });

    }

    @Override
    public void loadData() {
        // Cookies are copied first so that the very first request for mUrl already carries them.
        syncCookie(this, mUrl);
        mWebView.loadUrl(mUrl);
    }

    /**
     * 同步cookie
     */
    private void syncCookie(Context context, String url){

        // The whole sync sits in one try block. Any failure is only logged, and loadData still
        // loads the page, possibly without cookies.
        try {
            Log.e("syncCookie.url", url);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Every cookie already in the WebView is wiped, so right after this step it holds only
            // the cookies copied below for this URL's host.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            // Read back only to log its length; the value itself is not used.
            String oldcookieStr = cookieManager.getCookie(url);
            if(oldcookieStr!=null){
                Log.d("CookieOutter.oldCookie", "length=" + oldcookieStr.length());
            }

            PersistentCookieStore cookieStore = new PersistentCookieStore(this);
            List<okhttp3.Cookie> cookies = cookieStore.getCookies();

            // Each cookie whose domain fits the URL's host is written as "name=value; domain=...;
            // path=..." and synced at once. Expiry and the secure and httpOnly flags are not
            // carried over.
            for (okhttp3.Cookie cookie : cookies) {
                if (!domainMatches(cookie, url)) {
                    continue;
                }
                String cookieStr = cookie.name() + "=" + cookie.value() + "; domain=" + cookie.domain() + "; path=" + cookie.path();
                cookieManager.setCookie(url, cookieStr);
                CookieSyncManager.getInstance().sync();
            }
            String newcookieStr = cookieManager.getCookie(url);
            if(newcookieStr!=null){
                Log.d("syncCookie.newCookie", "length=" + newcookieStr.length());
            }

        } catch (Exception e) {
            Log.e("syncCookie failed", e.toString());
        }

    }

    /**
     * A host-only cookie needs an exact host match, while any other cookie also covers subdomains.
     * So domain example.com matches host m.example.com (which ends with ".example.com") but not
     * notexample.com. URLs that HttpUrl cannot parse, such as non-http schemes, match no cookie.
     */
    private static boolean domainMatches(okhttp3.Cookie cookie, String url) {
        okhttp3.HttpUrl httpUrl = okhttp3.HttpUrl.parse(url);
        if (httpUrl == null) {
            return false;
        }
        String host = httpUrl.host();
        String domain = cookie.domain();
        return host.equals(domain) || (!cookie.hostOnly() && host.endsWith("." + domain));
    }

}
