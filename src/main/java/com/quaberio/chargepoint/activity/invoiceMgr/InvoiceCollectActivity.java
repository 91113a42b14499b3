/*
 * Lists the InvoiceCollectInfo records that getInvoiceCollectGroupByStation returns, in a paged,
 * pull-to-refresh list, and opens InvoiceOrderActivity for a tapped record. init creates the
 * subscription holder, list, adapter and presenter that initView, setListener and loadData then
 * use, so it has to run first. Each fetch goes through InvoicePresenter and is held in
 * mSubscription, which getData empties before each new request and onDestroy tears down. The
 * screen also closes when an EFinishActivity aimed at InvoiceApplyDetailActivity is posted.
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
import com.quaberio.chargepoint.adapter.invoiceMgr.InvoiceCollectAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceCollectInfo;
import com.quaberio.chargepoint.event.EFinishActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.invoiceMgr.impl.InvoicePresenter;
import mvp.cooldingsoft.chargepoint.view.invoiceMgr.IInvoiceView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

/**
 * 开票信息汇总
 */


public class InvoiceCollectActivity extends ChargeAppCompatActivity implements IInvoiceView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rlv_view)
    RefreshLoadView mRlvView;

    /**
     * Holds the pending list request; it is cleared before each new fetch and unsubscribed in
     * onDestroy, so init must create it first.
     */
    private CompositeSubscription mSubscription;

    private InvoiceCollectAdapter mAdapter;
    private List<InvoiceCollectInfo> mDatas;
    private InvoicePresenter mPresenter;
    private String mStationName;


    /**
     * Main-thread EventBus handler that closes this screen when an EFinishActivity targets
     * InvoiceApplyDetailActivity and ignores other targets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EFinishActivity event){
        if(event != null && event.getTargetCls().equals(InvoiceApplyDetailActivity.class)){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invoice_collect);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        // clear unsubscribes any request still running, and unsubscribe then marks the holder so
        // anything added later is unsubscribed at once.
        mSubscription.clear();
        mSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * init
     */
    @Override public void init() {
        registerEventBus();
        mToolBar.setTitle(R.string.title_invoice_collect);
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
        mSubscription = new CompositeSubscription();
        mDatas = new ArrayList<>();
        mAdapter = new InvoiceCollectAdapter(mDatas);
        mPresenter = new InvoicePresenter();
        mPresenter.attach(this, new DataInteractor());
    }

    /**
     * initView
     */
    @Override public void initView() {
        mRlvView.setLayoutManager(new LinearLayoutManager(this));
        mRlvView.setAdapter(mAdapter);
    }

    /**
     * init data
     */
    @Override public void loadData() {
        getData(true, 1);
    }

    /**
     * setListener
     */
    @Override public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }

        });
        mAdapter.setOnAdapterClickListener(new InvoiceCollectAdapter.OnClickListener() {
            @Override
            public void onItem(int position) {
                Bundle bundle = new Bundle();
                // The tapped record goes to InvoiceOrderActivity whole, as a Serializable under
                // key invoiceCollectInfo, through setBundle.
                bundle.putSerializable("invoiceCollectInfo",(Serializable) mDatas.get(position));
                setBundle(bundle);
                goToActivity(InvoiceOrderActivity.class);
            }
        });
        mRlvView.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override public void onRefresh(int pageNum) {
                getData(true, pageNum);
            }

            @Override public void onLoadMore(int pageNum) {
                getData(false, pageNum);
            }
        });
    }


    private void getData(final boolean isRefresh, int pageNum){
        // Unsubscribes any earlier request still pending, so a refresh started during a load-more
        // leaves only the newest request subscribed.
        mSubscription.clear();
        // Asks for 10 records of pageNum, passing mStationName as the first filter argument and
        // null as the second.
        mSubscription.add(mPresenter.getInvoiceCollectGroupByStation(mStationName,null,pageNum, 10, new ICallBack<BaseContentList<InvoiceCollectInfo>.Result<InvoiceCollectInfo>,String>() {

            @Override
            public void onSuccess(BaseContentList<InvoiceCollectInfo>.Result<InvoiceCollectInfo> data) {
                if(isRefresh){
                    // Old rows are dropped only once a refresh succeeds; a load-more of page 3
                    // after 20 rows appends its records as rows 21 onward.
                    mDatas.clear();
                    mRlvView.refreshSuccess(data.getTotalPages());
                }else {
                    mRlvView.loadMoreSuccess(data.getTotalPages());
                }
                mDatas.addAll(data.getContent());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure the current rows stay, and the matching fail call ends the refresh or
                // load-more that started the request.
                showSnackbar(mRlvView,errorMsg);
                if(isRefresh){
                    mRlvView.refreshFail();
                }else {
                    mRlvView.loadMoreFail();
                }
            }
        }));
    }

}
