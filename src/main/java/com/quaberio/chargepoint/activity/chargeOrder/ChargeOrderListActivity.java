/*
 * Paged list of the user's charge orders. initView gives the adapter the mDatas list. getData
 * fetches pages of ten and either replaces that list's contents (refresh) or appends to it (load
 * more), then notifies the adapter. EventBus events reload page one after a 500 ms delay. Item
 * taps route by order status to the charging or detail screen. The comment, re-subscribe and pay
 * actions open their own screens with the order's id or station data.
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
import com.quaberio.chargepoint.activity.charge.ChargeCommentActivity;
import com.quaberio.chargepoint.activity.charge.ChargeOrderDetailActivity;
import com.quaberio.chargepoint.activity.charge.ChargeStartActivity;
import com.quaberio.chargepoint.activity.subscribe.SubscribeListActivity;
import com.quaberio.chargepoint.adapter.chargeOrder.ChargeOrderAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.quaberio.chargepoint.event.EChargeStart;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.chargeOrder.impl.ChargeOrderListPresenter;
import mvp.cooldingsoft.chargepoint.view.chargeOrder.IChargeOrderListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeOrderListActivity extends ChargeAppCompatActivity implements IChargeOrderListView {

    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.rlv_record)
    RefreshLoadView mRlvRecord;

    /**
     * The same list object is passed to the adapter and is only mutated in place with clear and
     * addAll, never reassigned.
     */
    private List<ChargeOrderDetail> mDatas = new ArrayList<>();
    private ChargeOrderAdapter mAdapter;
    private ChargeOrderListPresenter mChargeOrderListPresenter;

    /**
     * Posted on the list view with a 500 ms delay, then reloads from page one, discarding earlier
     * pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chargeStart(EChargeStart chargeStart) {
        mRlvRecord.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ERefreshActivity refresh) {
        // A null event is ignored. Only events targeting the start, detail or comment screens
        // trigger the delayed reload.
        if (refresh != null && (refresh.getTargetCls().equals(ChargeStartActivity.class)
                || refresh.getTargetCls().equals(ChargeOrderDetailActivity.class)
                || refresh.getTargetCls().equals(ChargeCommentActivity.class))) {
            mRlvRecord.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 500);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration made in init.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void init() {
        // Registration happens in init, so no event handler runs before init has created the
        // presenter.
        registerEventBus();
        mToolbar.setTitle(getString(R.string.record_list_title));
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolbar);
        mChargeOrderListPresenter = new ChargeOrderListPresenter();
        mChargeOrderListPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        mRlvRecord.setLayoutManager(new LinearLayoutManager (this));
        mAdapter = new ChargeOrderAdapter(mDatas);
        mRlvRecord.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Treated as a full refresh: page 1 with the list cleared on success.
        getData(true, 1);
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The refresh view supplies the page number. A refresh replaces the list, while load more
        // appends the next page.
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

        mAdapter.setOnItemlickListener(new ChargeOrderAdapter.OnItemlickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle extras = new Bundle();
                extras.putLong("id", mDatas.get(position).getId());
                setBundle(extras);
                // Orders whose status equals CHONGDIANZHONG or DAIJIECHUZHANYONG open
                // ChargeStartActivity; every other status opens ChargeOrderDetailActivity.
                if (mDatas.get(position).getStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()
                        || mDatas.get(position).getStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                    goToActivity(ChargeStartActivity.class);
                } else {
                    goToActivity(ChargeOrderDetailActivity.class);
                }
            }

            @Override
            public void onComment(int position) {
                // Strips the unit suffix before parsing, e.g. "12.5度" becomes 12.5 and allows a
                // comment, while "0度" shows the toast. Text that is not numeric after stripping
                // throws NumberFormatException.
                if (Double.parseDouble(mDatas.get(position)
                        .getTotalElec().replaceAll("度", "")) <= 0) {
                    showToast("该订单无法评价");
                } else {
                    Bundle extras = new Bundle();
                    extras.putLong("id", mDatas.get(position).getId());
                    extras.putInt("orderStatus", mDatas.get(position).getStatus());
                    setBundle(extras);
                    goToActivity(ChargeCommentActivity.class);
                }

            }

            @Override
            public void onReSubscribe(int position) {
                // Keeps the chosen gun type and station in fields, then passes the station name,
                // gun type name, both ids and -1L to processStart with request code 10002.
                mGunType = mDatas.get(position).getGunType();
                stationId = mDatas.get(position).getStationId();
                processStart(SubscribeListActivity.class, 10002
                        , mDatas.get(position).getStationName(),
                        mDatas.get(position).getGunTypeName(),
                        mGunType,
                        stationId,
                        -1L);
            }

            @Override
            public void onPay(int position) {
                // Paying routes through the detail screen rather than a dedicated payment screen.
                Bundle extras = new Bundle();
                extras.putLong("id", mDatas.get(position).getId());
                setBundle(extras);
                goToActivity(ChargeOrderDetailActivity.class);
            }
        });
    }

    /**
     * state true means refresh and false means load more. Each call requests ten orders for pageNo
     * and passes null as the third argument.
     */
    private void getData(final boolean state, int pageNo) {
        mChargeOrderListPresenter.getMyChargeOrderList(pageNo, 10, null,
                new ICallBack<BaseContentList<ChargeOrderDetail>.Result<ChargeOrderDetail>, String>() {
                    @Override
                    public void onSuccess(BaseContentList<ChargeOrderDetail>.Result<ChargeOrderDetail> success) {
                        // On refresh the old rows are cleared before the new page is appended.
                        // totalPages is handed to the view so it can tell whether more pages
                        // exist.
                        if (state) {
                            mDatas.clear();
                            mRlvRecord.refreshSuccess(success.getTotalPages());
                        } else {
                            mRlvRecord.loadMoreSuccess(success.getTotalPages());
                        }
                        mDatas.addAll(success.getContent());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        showSnackbar(mRlvRecord, errMsg);
                        // Reports the failure in the same mode as the request, so the view leaves
                        // its refreshing or loading state.
                        if (state) {
                            mRlvRecord.refreshFail();
                        } else {
                            mRlvRecord.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Last re-subscribe selection; both stay -1 until an item's re-subscribe action runs.
     */
    private int mGunType = -1;
    private long stationId = -1;

}
