/*
 * Shows a paged, pull-to-refresh list of unfinished charge orders fetched through
 * ChargeOrderListPresenter, 10 orders per page. Refresh and load-more from RefreshLoadView both
 * call getData, which replaces or appends to mDatas, the list the adapter shows. Tapping an order
 * passes its id in a Bundle and opens the charging screen or the order detail, depending on the
 * order's status. When started with the isProcess extra and no unfinished orders exist, it posts
 * an EPayOrder event and closes.
 */
package com.quaberio.chargepoint.activity.chargeOrder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.charge.ChargeOrderDetailActivity;
import com.quaberio.chargepoint.activity.charge.ChargeStartActivity;
import com.quaberio.chargepoint.adapter.chargeOrder.NotPayOrderAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.quaberio.chargepoint.event.EPayOrder;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.chargeOrder.impl.ChargeOrderListPresenter;
import mvp.cooldingsoft.chargepoint.view.chargeOrder.IChargeOrderListView;

/**
 * 未完成订单列表
 */
public class NotPayOrderListActivity extends ChargeAppCompatActivity implements IChargeOrderListView {

    @Bind(R.id.tool_bar)
    Toolbar mToolbar;

    @Bind(R.id.rlv_record)
    RefreshLoadView mRlvRecord;

    /**
     * Presenter
     */
    private ChargeOrderListPresenter mChargeOrderListPresenter;

    /**
     * 数据
     */
    private List<ChargeOrderDetail> mDatas = new ArrayList<>();

    /**
     * 适配器
     */
    private NotPayOrderAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_list);
        // The layout is set and the fields are bound before super.onCreate runs, so the views are
        // available to the init, initView and setListener overrides.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Paired with unRegisterEventBus in onDestroy.
        registerEventBus();

        mToolbar.setTitle("未完成订单");
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolbar);

        mChargeOrderListPresenter = new ChargeOrderListPresenter();
        // getData calls this presenter, so it must be attached before any refresh fires.
        mChargeOrderListPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        mRlvRecord.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mDatas itself, so clearing or appending to mDatas followed by
        // notifyDataSetChanged is what updates the screen.
        mRlvRecord.setAdapter(mAdapter = new NotPayOrderAdapter(mDatas));
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRlvRecord.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int page) {
                getData(true, page);
            }

            @Override
            public void onLoadMore(int page) {
                getData(false, page);
            }
        });

        mAdapter.setOnItemlickListener(new NotPayOrderAdapter.OnItemlickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The Bundle with the order id is stored via setBundle before goToActivity, so the
                // target screen can read it.
                bundle.putLong("id", mDatas.get(position).getId());
                setBundle(bundle);

                // Orders whose status equals CHONGDIANZHONG or DAIJIECHUZHANYONG open
                // ChargeStartActivity. Every other status opens ChargeOrderDetailActivity.
                if (mDatas.get(position).getStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()
                        || mDatas.get(position).getStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                    goToActivity(ChargeStartActivity.class);
                } else {
                    goToActivity(ChargeOrderDetailActivity.class);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Resets and refreshes the list each time the activity resumes, including the first time
        // after creation, so the list is reloaded from its start.
        mRlvRecord.resetAndRefresh();
        super.onResume();
    }

    /**
     * 获取数据
     *
     * @param isRefresh
     * @param page
     */
    private void getData(final boolean isRefresh, int page) {
        // Requests the given page with a page size of 10, passing the status filter string "1,2,4"
        // to the presenter.
        mChargeOrderListPresenter.getMyChargeOrderList(page, 10, "1,2,4",
                new ICallBack<BaseContentList<ChargeOrderDetail>.Result<ChargeOrderDetail>, String>() {
                @Override
                public void onSuccess(BaseContentList<ChargeOrderDetail>.Result<ChargeOrderDetail> result) {
                    if (isRefresh) {
                        // Only a refresh clears the old rows; load-more appends. For example, a
                        // refresh of 10 orders followed by a load-more of 10 more leaves 20 rows
                        // in mDatas.
                        mDatas.clear();
                        mRlvRecord.refreshSuccess(result.getTotalPages());
                    } else {
                        mRlvRecord.loadMoreSuccess(result.getTotalPages());
                    }

                    mDatas.addAll(result.getContent());

                    mAdapter.notifyDataSetChanged();

                    // Fires only when the server reports zero orders in total and the caller set
                    // isProcess to true. orderType defaults to -1 when that extra is absent.
                    if (result.getTotal() == 0 && getIntent().getBooleanExtra("isProcess", false)) {
                        /*
                         *  无未完成订单：发送支付事件并关闭
                         */
                        postEvent(new EPayOrder(getIntent().getIntExtra("orderType", -1)));
                        finish();
                    }
                }

                @Override
                public void onFail(String s) {
                    // The view is told whether the refresh or the load-more failed, so it can end
                    // the matching loading state.
                    showSnackbar(mRlvRecord, s);
                    if (isRefresh) {
                        mRlvRecord.refreshFail();
                    } else {
                        mRlvRecord.loadMoreFail();
                    }
                }
            });
    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }
}
