/*
 * Lists invoice applications ten per page in a refreshable list and opens the detail screen for a
 * tapped item. init sets up the toolbar, a list backed by mDatas and an InvoicePresenter. loadData
 * and the refresh and load-more callbacks all go through getData. getData either replaces or
 * extends mDatas and tells the list view how the request ended.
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
import com.quaberio.chargepoint.adapter.invoiceMgr.InvoiceHistoryAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceHistory;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.invoiceMgr.impl.InvoicePresenter;
import mvp.cooldingsoft.chargepoint.view.invoiceMgr.IInvoiceView;

public class InvoiceHistoryActivity extends ChargeAppCompatActivity implements IInvoiceView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rlv_data)
    RefreshLoadView mRlvData;

    private InvoicePresenter mPresenter;

    /**
     * Filled in place by getData and then signalled to the adapter with notifyDataSetChanged; the
     * adapter was built on this list.
     */
    private List<InvoiceHistory> mDatas;
    private InvoiceHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so the fields exist if the base class calls init
        // or setListener from there.
        setContentView(R.layout.activity_invoice_history);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setTitle(R.string.title_invoice_history);
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);

        mRlvData.setLayoutManager(new LinearLayoutManager(this));
        mDatas = new ArrayList<>();
        mAdapter = new InvoiceHistoryAdapter(mDatas);
        mRlvData.setAdapter(mAdapter);

        mPresenter = new InvoicePresenter();
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // The initial load is a refresh of page 1, so the list is replaced rather than appended
        // to.
        getData(true, 1);
    }

    @Override
    public void setListener() {
        mRlvData.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int currentPage) {
                // The list view supplies the page number. A refresh replaces the data with that
                // page, while load more appends the page it asks for.
                getData(true, currentPage);
            }

            @Override
            public void onLoadMore(int currentPage) {
                getData(false, currentPage);
            }
        });
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new InvoiceHistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, InvoiceHistory entity) {
                Bundle bundle = new Bundle();
                // The id goes under the key that InvoiceDetailActivity reads from its intent.
                bundle.putString("id", entity.getId());
                setBundle(bundle);
                goToActivity(InvoiceDetailActivity.class);
            }
        });
    }

    private void getData(final boolean isRefresh, final int currentPage) {
        // Page size is fixed at 10; the page number is whatever the caller passes.
        mPresenter.getInvoiceHistory(currentPage, 10,
                new ICallBack<BaseContentList<InvoiceHistory>.Result<InvoiceHistory>, String>() {
                    @Override
                    public void onSuccess(BaseContentList<InvoiceHistory>.Result<InvoiceHistory> result) {
                        // On refresh the old rows are cleared before the new page is added; on
                        // load more the page is appended. Either way the total page count goes to
                        // the list view.
                        if (isRefresh) {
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
                        // A failure keeps the rows already shown, reports the message in a
                        // snackbar and ends whichever refresh or load-more state started the
                        // request.
                        showSnackbar(mRlvData, s);
                        if (isRefresh) {
                            mRlvData.refreshFail();
                        } else {
                            mRlvData.loadMoreFail();
                        }
                    }
                });
    }
}
