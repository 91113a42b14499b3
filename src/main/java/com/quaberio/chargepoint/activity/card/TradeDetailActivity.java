/*
 * Lists transaction details page by page, either for the account or for a single card, depending
 * on the tradeDetailType intent extra. The RefreshLoadView's refresh and load-more callbacks both
 * go through getData. getData calls the matching presenter method with 10 rows per page and the
 * current filter fields, then replaces or appends the adapter's data. The filter menu opens
 * TradeFilterActivity with the current startTime, endTime and type; the chosen values come back as
 * an ERefreshActivity event over EventBus, which updates the fields and restarts the list. The
 * subscription is registered in init and removed in onDestroy.
 */
package com.quaberio.chargepoint.activity.card;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.card.TradeDetailAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.my.TradeDetail;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.card.impl.TradeDetailPresenter;
import mvp.cooldingsoft.chargepoint.view.card.ITradeDetailView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeDetailActivity extends ChargeAppCompatActivity implements ITradeDetailView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rlv_refresh)
    RefreshLoadView mRlvRefresh;
    @Bind(R.id.rl_check_trade_detail)
    RelativeLayout mRlCheckTradeDetail;//整个Layout只在交易明细Activity中显示，卡交易明细Activity中不显示

    private TradeDetailPresenter mTradeDetailPresenter;

    private List<TradeDetail> mDatas;

    private TradeDetailAdapter mAdapter;

    /**
     * These are the filter values sent to the presenter, and null means not set; a null mType
     * stands for the -1 'no type' value exchanged with TradeFilterActivity.
     */
    private String startTime;
    private String endTime;
    private Integer mType;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshActivity(ERefreshActivity event) {
        // Only events aimed at TradeFilterActivity's class are handled. A type of -1 is turned
        // back into null so the request carries no type filter, matching how onOptionsItemSelected
        // encodes it.
        if (event != null && event.getTargetCls().equals(TradeFilterActivity.class)) {
            startTime = event.getParams().get("startTime") == null ? null : (String) event.getParams().get("startTime");
            endTime = event.getParams().get("endTime") == null ? null : (String) event.getParams().get("endTime");
            mType = (int) event.getParams().get("type") == -1 ? null : (Integer) event.getParams().get("type");
            // The list is reset and refreshed so the new filter values take effect.
            mRlvRefresh.resetAndRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trade_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The subscription is removed before super.onDestroy, pairing with the registerEventBus
        // call in init.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filter) {
            //跳转到TradeFilterActivity,并进行参数的传递
            Bundle bundle = new Bundle();
            //传入startTime\endTime\type
            bundle.putString("startTime", startTime);
            bundle.putString("endTime", endTime);
            // A null mType is sent as -1 because a Bundle int cannot hold null.
            bundle.putInt("type", mType == null ? -1 : mType);
            setBundle(bundle);
            goToActivity(TradeFilterActivity.class);
        }
        // Returns true for every item, so each selection is reported as handled even when it is
        // not the filter item.
        return true;
    }

    @Override
    public void init() {
        registerEventBus();

        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle("交易明细");
        setSupportActionBar(mToolBar);

        mDatas = new ArrayList<>();
        // mDatas is the list handed to the adapter; getData clears and fills this same list and
        // then calls notifyDataSetChanged.
        mAdapter = new TradeDetailAdapter(mDatas);

        mTradeDetailPresenter = new TradeDetailPresenter();
        mTradeDetailPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        mRlvRefresh.setLayoutManager(new LinearLayoutManager(this));
        mRlvRefresh.setAdapter(mAdapter);
        // Type 2 is the per-card view, which hides the row that opens the monthly statistics.
        if (getIntent().getIntExtra("tradeDetailType", -1) == 2) {
            mRlCheckTradeDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // The first load is a refresh of page 1.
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
        mRlCheckTradeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(CusStatMonthActivity.class);
            }
        });
        mRlvRefresh.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int pageNumber) {
                getData(true, pageNumber);
            }

            @Override
            public void onLoadMore(int pageNumber) {
                getData(false, pageNumber);
            }
        });
    }

    /**
     * A tradeDetailType of 1 requests account consumption details, and 2 requests the details of
     * the card given by the 'id' extra (-1 if absent); any other value sends no request.
     */
    private void getData(final boolean isRefresh, int pageNumber) {
        if (getIntent().getIntExtra("tradeDetailType", -1) == 1) {
            mTradeDetailPresenter.getAccountConsumeTradeDetailList(pageNumber, 10, mType, startTime, endTime, new ICallBack<BaseContentList<TradeDetail>.Result<TradeDetail>, String>() {

                @Override
                public void onSuccess(BaseContentList<TradeDetail>.Result<TradeDetail> source) {
                    // A refresh clears the old rows before adding the page and reports the total
                    // page count to the list; load-more only appends.
                    if (isRefresh) {
                        mDatas.clear();
                        mRlvRefresh.refreshSuccess(source.getTotalPages());
                    } else {
                        mRlvRefresh.loadMoreSuccess(source.getTotalPages());
                    }
                    mDatas.addAll(source.getContent());
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String rest) {
                    // On failure the message is shown in a snackbar and the refresh or load-more
                    // state is marked failed, leaving the current rows in place.
                    showSnackbar(mRlvRefresh, rest);
                    if (isRefresh) {
                        mRlvRefresh.refreshFail();
                    } else {
                        mRlvRefresh.loadMoreFail();
                    }
                }
            });
        } else if (getIntent().getIntExtra("tradeDetailType", -1) == 2) {
            mTradeDetailPresenter.getCardTradeDetailList(pageNumber, 10, getIntent().getLongExtra("id", -1), mType, startTime, endTime, new ICallBack<BaseContentList<TradeDetail>.Result<TradeDetail>, String>() {

                @Override
                public void onSuccess(BaseContentList<TradeDetail>.Result<TradeDetail> source) {
                    // This is the same handling as the account branch: a refresh replaces the
                    // rows, and load-more appends them.
                    if (isRefresh) {
                        mDatas.clear();
                        mRlvRefresh.refreshSuccess(source.getTotalPages());
                    } else {
                        mRlvRefresh.loadMoreSuccess(source.getTotalPages());
                    }
                    mDatas.addAll(source.getContent());
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String rest) {
                    showSnackbar(mRlvRefresh, rest);
                    if (isRefresh) {
                        mRlvRefresh.refreshFail();
                    } else {
                        mRlvRefresh.loadMoreFail();
                    }
                }
            });
        }
    }


}
