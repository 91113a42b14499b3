/*
 * Combines a SwipeRefreshLayout for pull-to-refresh with an XRecyclerView for pull-up loading, and
 * turns both gestures into page requests on an OnRefreshListener: a refresh asks for page 1, and a
 * load asks for one past mPageNo. The caller answers each request with refreshSuccess,
 * refreshFail, loadMoreSuccess or loadMoreFail, which stop the spinner, re-enable the gesture that
 * was blocked and update mPageNo and mTag. Load-more stays off from construction until the first
 * refresh result arrives, and swipe refresh is disabled while a load-more is pending.
 */
package com.widget.lib.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.widget.lib.R;
import com.widget.lib.refresh.xrecyclerview.XRecyclerView;

/**
 * @ClassName: RefreshLoadView
 * @Description: 带下拉刷新和上拉加载的RecyclerView
 */

public class RefreshLoadView extends LinearLayout {

    // ***********************************各种属性************************************
    SwipeRefreshLayout mSrlRefresh;
    XRecyclerView mRvProducts;

    // 监听
    private OnRefreshListener mOnRefreshListener;
    /**
     * Set true by every result callback; the delayed runnable in init reads it so that a result
     * arriving within 50 ms is not followed by the spinner turning back on.
     */
    private boolean mTag = false;
    // 下拉刷新成功后的页数
    private int mPageNo = 1;

    // *******************************************************************************

    public RefreshLoadView(Context context) {
        super(context);
        init(context);
    }

    public RefreshLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reset data and refresh list.
     */
    public void resetAndRefresh() {
        // Does nothing until a listener is set. Otherwise it clears the no-more flag and turns off
        // load-more so a pull-up cannot request a page while page 1 is fetched, then after 20 ms
        // shows the spinner and asks for page 1.
        if (mOnRefreshListener != null) {
            //refresh
            mRvProducts.setNoMore(false);
            mRvProducts.setLoadingMoreEnabled(false);
            mSrlRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSrlRefresh.setRefreshing(true);
                    mOnRefreshListener.onRefresh(1);
                }
            }, 20);
        }
    }

    /**
     * 初始化View
     */
    private void init(Context context) {

        // 设置背景
        if (getBackground() == null) {
            // A color resource yields a plain color drawable here; setBackground exists only from
            // API 16, so older devices take the deprecated setter.
            Drawable bgDrawable = ContextCompat.getDrawable(getContext(), R.color.widget_white);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(bgDrawable);
            } else {
                setBackgroundDrawable(bgDrawable);
            }
        }

        // 绑定主页面布局
        View mRootView = LayoutInflater.from(context).inflate(R.layout.widget_refersh_load, this);

        //绑定控件
        mRvProducts = (XRecyclerView) mRootView.findViewById(R.id.rv_products);
        mSrlRefresh = (SwipeRefreshLayout) mRootView.findViewById(R.id.srl_refresh);

        //设置刷新的颜色
        mSrlRefresh.setColorSchemeResources(R.color.puerto_rico_lib, R.color.puerto_rico_lib,
                R.color.puerto_rico_lib, R.color.puerto_rico_lib);

        //设置下拉刷新属性
        mRvProducts.setNoMore(false);
        mRvProducts.setLoadingMoreEnabled(false);
        // Shows the loading spinner 50 ms after construction unless a refresh or load result has
        // already set mTag; no page is requested here, so the first request comes from
        // resetAndRefresh or a swipe.
        mSrlRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTag) {
                    mSrlRefresh.setRefreshing(false);
                } else {
                    mSrlRefresh.setRefreshing(true);
                }

            }
        }, 50);

        //设置下拉刷新和上拉加载的监听
        setListener();
    }

    /**
     * 设置下拉刷新和上拉加载的监听
     */
    private void setListener() {
        //设置下拉刷新
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshListener != null) {
                    // 设置数据前先设置no more和enabled
                    mRvProducts.setNoMore(false);
                    mRvProducts.setLoadingMoreEnabled(false);
                    // Same sequence as resetAndRefresh: the swipe has started the spinner, and the
                    // delayed call keeps it on and requests page 1.
                    mSrlRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSrlRefresh.setRefreshing(true);
                            mOnRefreshListener.onRefresh(1);
                        }
                    }, 20);
                }
            }
        });

        //设置上拉加载
        mRvProducts.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (mOnRefreshListener != null) {
                    // Blocks pull-to-refresh while a page is loading; only loadMoreSuccess and
                    // loadMoreFail turn it back on. mPageNo is the last page delivered, so right
                    // after a refresh (mPageNo 1) this asks for page 2.
                    mSrlRefresh.setEnabled(false);
                    mOnRefreshListener.onLoadMore(mPageNo + 1);
                }
            }
        });
    }

    //***********************对外提供的接口*************************


    /**
     * 设置LayoutManager
     *
     * @param mLinearLayoutManager yourLayoutManager
     */
    public void setLayoutManager(LinearLayoutManager mLinearLayoutManager) {
        mRvProducts.setLayoutManager(mLinearLayoutManager);
    }


    /**
     * 设置Adapter
     *
     * @param mAdapter 你自定义的Adapter
     */
    public void setAdapter(RecyclerView.Adapter mAdapter) {
        mRvProducts.setAdapter(mAdapter);
    }

    /**
     * 设置监听
     *
     * @param mlistener OnRefreshListener
     */
    public void setOnRefreshListener(OnRefreshListener mlistener) {
        this.mOnRefreshListener = mlistener;
    }

    /**
     * 下拉刷新成功
     *
     * @param isNoMore 是否加载所有的数据
     */
    public void refreshSuccess(boolean isNoMore) {
        // A refresh replaces the list, so the page count restarts at 1; the no-more flag, cleared
        // when the refresh began, is set again only when isNoMore is true.
        mPageNo = 1;
        mTag = true;
        mSrlRefresh.setRefreshing(false);
        mRvProducts.setLoadingMoreEnabled(true);
        mRvProducts.loadMoreComplete();
        if (isNoMore) {
            mRvProducts.setNoMore(true);
        }
    }

    /**
     * 下拉刷新成功
     *
     * @param isNoMore 总页数
     */
    public void refreshSuccess(Integer isNoMore) {
        // An argument of 0 or 1 marks the list as fully loaded; a refresh always delivers
        // page 1, so a total of 1 means no more pages.
        refreshSuccess(isNoMore == 1 || isNoMore == 0 ? true : false);
    }

    /**
     * 下拉刷新失败
     */
    public void refreshFail() {
        mTag = true;
        mSrlRefresh.setRefreshing(false);
        // Load-more is re-enabled even on failure, and mPageNo is left as it was.
        mRvProducts.setLoadingMoreEnabled(true);
    }

    /**
     * 上拉加载成功
     *
     * @param isNoMore 是否加载所有的数据
     */
    public void loadMoreSuccess(boolean isNoMore) {
        // Counts the page just delivered: with mPageNo 2, a successful load of page 3 leaves it at
        // 3 and the next pull-up asks for page 4.
        mPageNo++;
        mTag = true;
        mSrlRefresh.setEnabled(true);
        mSrlRefresh.setRefreshing(false);
        mRvProducts.setLoadingMoreEnabled(true);
        mRvProducts.loadMoreComplete();
        if (isNoMore) {
            mRvProducts.setNoMore(true);
        }
    }

    /**
     * 上拉加载成功
     *
     * @param isNoMore 总页数
     */
    public void loadMoreSuccess(Integer isNoMore) {
        // Compares against the page being delivered (mPageNo + 1, as loadMoreSuccess increments
        // mPageNo afterwards), so a total of 3 matches when page 3 arrives.
        loadMoreSuccess(isNoMore == mPageNo + 1 || isNoMore == 0 ? true : false);
    }

    /**
     * 上拉加载时网络出错
     */
    public void loadMoreFail() {
        // mPageNo is not incremented, so the next pull-up requests the same page again.
        mTag = true;
        mSrlRefresh.setEnabled(true);
        mSrlRefresh.setRefreshing(false);
        mRvProducts.setNetworkError();
    }

    /**
     * 设置刷新Loading状态
     */
    public void setRefreshing(boolean isRefreshing) {
        // Changes only the spinner; mTag and the load-more state are left untouched.
        mSrlRefresh.setRefreshing(isRefreshing);
    }

    /**
     * 获取XRecyclerView
     *
     * @return XRecyclerView
     */
    public XRecyclerView getRecyclerView() {
        return mRvProducts;
    }

    /**
     * 下拉刷新和上拉加载的监听
     */
    public interface OnRefreshListener {
        /**
         * 下拉刷新的时候调用
         *
         * @param pageNo Default 1
         */
        void onRefresh(int pageNo);

        /**
         * 上拉加载的时候调用
         *
         * @param pageNo 要加载的页数
         */
        void onLoadMore(int pageNo);
    }

}
