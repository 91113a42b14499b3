/*
 * Shows a paged list of invoice order details for the id passed in the launching Intent. init
 * builds the presenter, the adapter and the list they share, and loadData asks for page 1. After
 * that, the list view's refresh and load-more callbacks ask for further pages through getData.
 * Each reply either replaces the rows (refresh) or appends them (load more), then passes the total
 * page count to the list view and notifies the adapter. A CompositeSubscription holds the request
 * in flight and is released in onDestroy.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.invoiceMgr.InvoiceOrderDetailAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceOrderDetail;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.invoiceMgr.impl.InvoicePresenter;
import mvp.cooldingsoft.chargepoint.view.invoiceMgr.IInvoiceView;

import rx.subscriptions.CompositeSubscription;

public class InvoiceOrderDetailActivity extends ChargeAppCompatActivity implements IInvoiceView {

    /**
     * 布局文件id
     */
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rlv_data)
    RefreshLoadView mRlvData;
    /**
     * 源数据
     */
    private List<InvoiceOrderDetail> mDatas;
    /**
     * 适配器
     */
    private InvoiceOrderDetailAdapter mAdapter;
    /**
     * 生命周期管理
     */
    private CompositeSubscription mSubscription;
    /**
     * P层
     */
    private InvoicePresenter mPresenter;

    @Override
    protected void onCreate(Bundle arg0) {
        setContentView(R.layout.activity_invoice_order_detail);
        // Views are bound before super.onCreate, so the annotated fields are already set when
        // super.onCreate runs.
        ButterKnife.bind(this);
        super.onCreate(arg0);
    }

    @Override
    protected void onDestroy() {
        // clear cancels the pending request, and unsubscribe then closes the container so that
        // anything added later is unsubscribed at once.
        mSubscription.clear();
        mSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void init() {
        mToolBar.setTitle(R.string.title_invoice_order_detail);
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
        mSubscription = new CompositeSubscription();
        // mDatas is handed to the adapter and is only changed in place below, never reassigned.
        mDatas = new ArrayList<>();
        mAdapter = new InvoiceOrderDetailAdapter(mDatas);
        mPresenter = new InvoicePresenter();
        mPresenter.attach(this, new DataInteractor());
        mRlvData.setLayoutManager(new LinearLayoutManager(this));
        mRlvData.setAdapter(mAdapter);
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
        // The first screen is a refresh of page 1, so any earlier rows are cleared when the reply
        // arrives.
        getData(true, 1);
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlvData.setOnRefreshListener(new MyOnRefreshListenerImpl());
    }

    /**
     * @param isRefresh true 刷新页面  false 加载更多页面
     * @param page 页码
     */
    private void getData(final boolean isRefresh, int page) {
        // Clearing first cancels the earlier request, so only the latest one reaches its callback.
        // For example, a refresh started during a load-more drops the load-more reply.
        mSubscription.clear();
        // The id extra is read as a string and parsed to a long, so the extra must be present and
        // numeric. Each page asks for 10 items.
        mSubscription.add(mPresenter.findOrderDataPage(Long.parseLong(getIntent().getStringExtra("id")), page, 10, new ICallBack<BaseContentList<InvoiceOrderDetail>.Result<InvoiceOrderDetail>, String>() {
            @Override
            public void onSuccess(BaseContentList<InvoiceOrderDetail>.Result<InvoiceOrderDetail> result) {
                if (isRefresh) {
                    // On refresh the old rows are dropped before the new page is added, so the
                    // list holds exactly that page. On load more the page is appended.
                    mDatas.clear();
                    mRlvData.refreshSuccess(result.getTotalPages());
                } else {
                    mRlvData.loadMoreSuccess(result.getTotalPages());
                }
                mDatas.addAll(result.getContent());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String s) {
                // The message is shown, then the fail call that matches the requested action
                // (refresh or load more) is made on the list view.
                showSnackbar(mRlvData, s);
                if (isRefresh) {
                    mRlvData.refreshFail();
                } else {
                    mRlvData.loadMoreFail();
                }
            }
        }));
    }

    /**
     * Passes the list view's refresh and load-more callbacks to getData, using the page number the
     * view supplies.
     */
    class MyOnRefreshListenerImpl implements RefreshLoadView.OnRefreshListener {
        @Override
        public void onRefresh(int page) {
            getData(true, page);
        }

        @Override
        public void onLoadMore(int page) {
            getData(false, page);
        }
    }

}
