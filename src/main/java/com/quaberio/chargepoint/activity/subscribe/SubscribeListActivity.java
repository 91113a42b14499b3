/*
 * Shows the user's appointment orders as a paged list with pull to refresh, where each row can be
 * opened, cancelled, paid or booked again. getData asks the presenter for pages of 10. On refresh
 * the result replaces mDatas, and on load-more it is appended. The adapter shares the same mDatas
 * list, so notifyDataSetChanged redraws it. EventBus success and cancel events reload page 1;
 * registration happens in init and is undone in onDestroy. Row actions either open the detail
 * screen with the order id or pass gun type, station and order id to processStart.
 */
package com.quaberio.chargepoint.activity.subscribe;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.subscribe.SubscribeAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;
import com.quaberio.chargepoint.event.ESubscribeCancel;
import com.quaberio.chargepoint.event.ESubscribeSuccess;
import com.module.mvp.model.ICallBack;
import com.widget.lib.dialog.MaterialDialog;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.subscribe.impl.SubscribeListPresenter;
import mvp.cooldingsoft.chargepoint.view.subscribe.ISubscricbeListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des: 我的预约
 */
public class SubscribeListActivity extends ChargeAppCompatActivity implements ISubscricbeListView {

    @Bind(R.id.tool_bar)
    Toolbar mToolbar;

    @Bind(R.id.rlv_subscribe)
    RefreshLoadView mRlvRecord;

    private SubscribeListPresenter mSubscribeListPresenter;

    private SubscribeAdapter mAdapter;

    /**
     * The adapter holds this list by reference, so once the adapter exists the list is changed in
     * place (clear, addAll, setStatus) and never replaced.
     */
    private List<SubscribeInfo> mDatas = new ArrayList<>();

    private MaterialDialog mDialog;

    /**
     * These hold the values of the last row acted on and are handed to processStart; -1 means
     * nothing has been chosen yet.
     */
    private int mGunType = -1;
    private long stationId = -1;
    private long appointOrderId = -1;

    /**
     * Runs on the main thread, so loadData can update the views directly; a new appointment
     * reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeSuccess(ESubscribeSuccess subscribeSuccess) {
        if (null != subscribeSuccess) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeCancel(ESubscribeCancel subscribeCancel) {
        // A cancellation posted elsewhere also reloads page 1 only, dropping any further pages
        // loaded so far.
        if (null != subscribeCancel) {
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set and the fields are bound before super.onCreate, so the fields
        // are filled before the base class's creation code runs.
        setContentView(R.layout.activity_subscribe_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerEventBus in init; without it, later events would still call loadData
        // on this finished activity.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void init() {
        registerEventBus();
        mToolbar.setTitle("我的预约");
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolbar);

        mDatas = new ArrayList<>();

        mAdapter = new SubscribeAdapter(mDatas);

        mSubscribeListPresenter = new SubscribeListPresenter();
        mSubscribeListPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        initDialog();

        mRlvRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SubscribeAdapter(mDatas);
        mRlvRecord.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Counts as a refresh of page 1, so the list is cleared before the first page is added.
        getData(true, 1);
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
            public void onRefresh(int currentPage) {
                // currentPage comes from the refresh view; the refresh flag decides whether the
                // result replaces the list or is appended to it.
                getData(true, currentPage);
            }

            @Override
            public void onLoadMore(int currentPage) {
                getData(false, currentPage);
            }
        });

        mAdapter.setOnItemlickListener(new SubscribeAdapter.OnItemlickListener() {
            @Override
            public void onItemClick(int position) {
                // The status picks the action. Five states open the detail screen by id, DAIZHIFU
                // goes to processStart with the order id, and any other status does nothing.
                int status = mDatas.get(position).getStatus();
                if (status == SubscribeInfo.Status.YUYUEZHONG.getStatus() ||
                        status == SubscribeInfo.Status.YICHONGDIAN.getStatus() ||
                        status == SubscribeInfo.Status.YUYUECHAOSHI.getStatus() ||
                        status == SubscribeInfo.Status.ZHIFUCHAOSHI.getStatus() ||
                        status == SubscribeInfo.Status.YIQUXIAO.getStatus()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", mDatas.get(position).getId());
                    setBundle(bundle);
                    goToActivity(SubscribeSuccessActivity.class);
                } else if (status == SubscribeInfo.Status.DAIZHIFU.getStatus()) {
                    mGunType = mDatas.get(position).getGunType();
                    stationId = mDatas.get(position).getStationId();
                    appointOrderId = mDatas.get(position).getId();
                    processStart(SubscribeListActivity.class, 10002, null, null, mGunType, stationId, appointOrderId);
                }
            }

            @Override
            public void onCancelSubscribe(final int position) {
                // The one shared dialog gets its confirm button set again on each cancel, so the
                // click acts on this row's position.
                mDialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        showProgressDialog();
                        mSubscribeListPresenter.cancelAppoint(mDatas.get(position).getId(), new ICallBack<String, String>() {
                            @Override
                            public void onSuccess(String result) {
                                dismissProgressDialog();
                                // On success the row is changed locally to YIQUXIAO with the label
                                // 已取消 (cancelled) instead of being fetched again, so the other
                                // rows and the loaded pages stay as they are.
                                mDatas.get(position).setStatus(SubscribeInfo.Status.YIQUXIAO.getStatus());
                                mDatas.get(position).setStatusName("已取消");
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(String error) {
                                // On failure the row keeps its status and only the error is shown.
                                showSnackbar(mToolbar, error);
                                dismissProgressDialog();
                            }
                        });
                    }
                }).show();
            }

            @Override
            public void onReSubscribe(int position) {
                mGunType = mDatas.get(position).getGunType();
                stationId = mDatas.get(position).getStationId();
                // Unlike onPay, this passes the station and gun-type names and -1 as the order id,
                // and leaves appointOrderId unchanged.
                processStart(SubscribeListActivity.class, 10002, mDatas.get(position).getStationName(), mDatas.get(position).getGunTypeName(), mGunType, stationId, -1l);
            }

            @Override
            public void onPay(int position) {
                mGunType = mDatas.get(position).getGunType();
                stationId = mDatas.get(position).getStationId();
                appointOrderId = mDatas.get(position).getId();
                processStart(SubscribeListActivity.class, 10002, null, null, mGunType, stationId, appointOrderId);
            }
        });
    }

    private void getData(final boolean isRefresh, int currentPage) {
        // Example: a refresh that returns 10 items for page 1 leaves the list with those 10; a
        // load-more of page 2 adds 10 more, giving 20. getTotalPages is passed to the view on both
        // paths.
        mSubscribeListPresenter.getMySubscribeOrders(currentPage, 10, new ICallBack<BaseContentList<SubscribeInfo>.Result<SubscribeInfo>, String>() {
            @Override
            public void onSuccess(BaseContentList<SubscribeInfo>.Result<SubscribeInfo> successResult) {
                if (isRefresh) {
                    // The list is cleared only after a successful response, so a failed refresh
                    // keeps the old rows on screen.
                    mDatas.clear();
                    mRlvRecord.refreshSuccess(successResult.getTotalPages());
                } else {
                    mRlvRecord.loadMoreSuccess(successResult.getTotalPages());
                }

                mDatas.addAll(successResult.getContent());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                showSnackbar(mRlvRecord, error);

                if (isRefresh) {
                    mRlvRecord.refreshFail();
                } else {
                    mRlvRecord.loadMoreFail();
                }
            }
        });
    }

    /**
     * Only the title, message and cancel button are set here; onCancelSubscribe attaches the
     * confirm button for each row.
     */
    private void initDialog() {
        mDialog = new MaterialDialog(this);
        mDialog.setTitle("取消预约", getResources().getColor(R.color.colorPrimary))
                .setMessage("确认取消?")
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
    }
}
