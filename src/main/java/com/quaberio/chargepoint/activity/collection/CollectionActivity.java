/*
 * Shows the user's saved charging sites as a paged list with pull-to-refresh and load-more. init
 * builds the presenter and adapter, setListener wires the toolbar, the refresh view and item
 * clicks, and loadData requests page 1. Every page request goes through getData, whose callback
 * either replaces or extends mDatas, the list the adapter shows. Tapping a site opens SiteActivity
 * with its id and row position, and an EventBus event aimed at this class removes the row at a
 * given position. The bus is registered in init and unregistered in onDestroy.
 */
package com.quaberio.chargepoint.activity.collection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.site.SiteActivity;
import com.quaberio.chargepoint.adapter.adapter.CollectionAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.collection.impl.CollectionPresenter;
import mvp.cooldingsoft.chargepoint.view.collection.ICollectionView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */

public class CollectionActivity extends ChargeAppCompatActivity implements ICollectionView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rlv_refresh)
    RefreshLoadView mRlvRefresh;

    /**
     * Backing list handed to the adapter in init; getData and refreshList change it in place, so
     * it must stay the same instance.
     */
    private List<SiteInfo> mDatas = new ArrayList<>();

    private CollectionAdapter mAdapter;

    private CollectionPresenter mPresenter;

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // The first load is a refresh of page 1, which clears any rows already present.
        getData(true, 1);
    }

    private void getData(final boolean isRefresh, int pageNo) {
        // Pages hold 10 items; for example, a load-more with pageNo 3 asks for the third page of
        // 10 and appends it after the rows already shown.
        mPresenter.getCollectionList(pageNo, 10, new ICallBack<BaseContentList<SiteInfo>, String>() {
            @Override
            public void onSuccess(BaseContentList<SiteInfo> t) {
                // Only a refresh clears the list before appending, so page 1 replaces everything
                // while a load-more keeps the existing rows.
                if (isRefresh) {
                    mDatas.clear();
                }
                mDatas.addAll(t.getResult().getContent());
                mAdapter.notifyDataSetChanged();

                // The page count from the response goes to whichever success call matches the kind
                // of request that was made.
                int totalPages = t.getResult().getTotalPages();
                if (isRefresh) {
                    mRlvRefresh.refreshSuccess(totalPages);
                } else {
                    mRlvRefresh.loadMoreSuccess(totalPages);
                }
            }

            @Override
            public void onFail(String e) {
                // The failure is reported to the same mode, refresh or load-more, that started the
                // request.
                if (isRefresh) {
                    mRlvRefresh.refreshFail();
                } else {
                    mRlvRefresh.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void setListener() {

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The refresh view supplies the page number itself; both paths go through getData and
        // differ only in whether rows are replaced.
        mRlvRefresh.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int pageNo) {
                getData(true, pageNo);
            }

            @Override
            public void onLoadMore(int pageNo) {
                getData(false, pageNo);
            }
        });

        // Dereferences mAdapter, so it relies on init having created the adapter before
        // setListener runs.
        mAdapter.setOnItemClickListener(new CollectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postition, Long stationId) {
                Bundle bundle = new Bundle();
                bundle.putLong("stationId", stationId);
                // The "position" key is the same one refreshList reads from incoming events.
                bundle.putInt("position", postition);
                setBundle(bundle);
                goToActivity(SiteActivity.class);
            }
        });
    }

    /**
     * Runs on the main thread because it changes the adapter; events whose target class is not
     * this activity are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ERefreshActivity actvity) {
        if (actvity == null) {
            return;
        }

        if (actvity.getTargetCls().equals(CollectionActivity.class)) {
            // The position is unboxed from the params map. For example, removing position 2 from
            // five rows leaves four, and the range notify rebinds rows 0 to 3 so that their
            // shifted positions are refreshed.
            int position = (int) actvity.getParams().get("position");
            mAdapter.notifyItemRemoved(position);
            mDatas.remove(position);
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already filled when the superclass's creation work runs.
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Paired with unRegisterEventBus in onDestroy so the activity stops receiving events once
        // it is gone.
        registerEventBus();

        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle(R.string.collection_title);
        setSupportActionBar(mToolBar);

        mPresenter = new CollectionPresenter();
        mPresenter.attach(this, new DataInteractor());

        mAdapter = new CollectionAdapter(mDatas);
        mRlvRefresh.setLayoutManager(new LinearLayoutManager(this));
        mRlvRefresh.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }
}
