/*
 * Shows a paged list of balance refund records. init builds the list, adapter and presenter,
 * initView attaches the adapter, and loadData fetches page one. After that, refresh and load-more
 * gestures call getData with the page number the refresh view supplies, and each result replaces
 * or extends the shared list before the adapter is notified.
 */
package com.quaberio.chargepoint.activity.balance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.balance.RefundRecordAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.RemainRefund;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.impl.RemainRefundPresenter;
import mvp.cooldingsoft.chargepoint.view.accountMgr.IRemainRefundView;

/**
 * 余额退款记录
 */
public class RefundRecordActivity extends ChargeAppCompatActivity implements IRemainRefundView {

    /**
     * Package-private so that RefundRecordActivity$$ViewBinder, in the same package, can assign
     * these during ButterKnife.bind.
     */
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rlv_refresh)
    RefreshLoadView mRlvRefresh;

    /**
     * Handed to the adapter at construction and afterwards only changed in place (clear, addAll),
     * each time followed by notifyDataSetChanged.
     */
    private List<RemainRefund> mDatas;
    private RefundRecordAdapter mAdapter;
    private RemainRefundPresenter mPresenter;
    private Integer status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views bound before super.onCreate, so the bound fields are already
        // filled when the base class's onCreate runs.
        setContentView(R.layout.activity_refund_record);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setTitle("余额退款记录");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
        mDatas = new ArrayList<>();
        mAdapter = new RefundRecordAdapter(mDatas);
        mPresenter = new RemainRefundPresenter();
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        mRlvRefresh.setLayoutManager(new LinearLayoutManager(RefundRecordActivity.this));
        mRlvRefresh.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // The first load counts as a refresh of page 1, so the list starts empty and the refresh
        // view gets the total page count.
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
        mRlvRefresh.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int p) {
                getData(true, p);
            }

            @Override
            public void onLoadMore(int p) {
                getData(false, p);
            }
        });
    }

    /**
     * 获取退款列表
     */
    private void getData(final boolean isRefresh, int p) {
        // Pages hold 10 records. A refresh that returns 10 records clears the list first, so it
        // holds just those 10, while load-more with p = 2 appends the next 10 for 20 in all.
        // Either way the total page count goes to the refresh view.
        mPresenter.getRemainRefunds(status, p, 10, new ICallBack<BaseContentList<RemainRefund>.Result<RemainRefund>, String>() {
            @Override
            public void onSuccess(BaseContentList<RemainRefund>.Result<RemainRefund> pagingRemainRefunds) {
                if (isRefresh) {
                    mDatas.clear();
                    mRlvRefresh.refreshSuccess(pagingRemainRefunds.getTotalPages());
                } else {
                    mRlvRefresh.loadMoreSuccess(pagingRemainRefunds.getTotalPages());
                }
                mDatas.addAll(pagingRemainRefunds.getContent());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errMsg) {
                // The refresh view is told which kind of request failed, refreshFail or
                // loadMoreFail, so it ends the matching loading state.
                showSnackbar(mRlvRefresh, errMsg);
                if (isRefresh) {
                    mRlvRefresh.refreshFail();
                } else {
                    mRlvRefresh.loadMoreFail();
                }
            }
        });
    }
}
