/*
 * Shows the user's charging piles in a paged pull-to-refresh list. init builds the presenter, and
 * initView creates the adapter over mDataList; setListener and getData use those, so init and
 * initView must have run first. Each page request goes through the presenter. A refresh clears
 * mDataList before adding the results, loading more appends them, and then the adapter is told to
 * redraw. mDataList is the one list shared by the activity and the adapter.
 */
package com.quaberio.chargepoint.activity.pile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.card.AddCardNoActivity;
import com.quaberio.chargepoint.activity.card.CardDetailActivity;
import com.quaberio.chargepoint.adapter.card.CardAdapter;
import com.quaberio.chargepoint.adapter.pile.MyPileAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.my.ChargeCard;
import com.quaberio.chargepoint.bean.pile.PileInfo;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.pile.impl.MyPilePresenter;
import mvp.cooldingsoft.chargepoint.view.pile.IMyPileListView;

public class MyPileActivity extends ChargeAppCompatActivity implements IMyPileListView {
    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.rlv_card)
    RefreshLoadView mRlvCard;

    private MyPileAdapter mAdapter;
    private List<PileInfo> mDataList = new ArrayList<>();
//获取桩互动器
    private MyPilePresenter myPilePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the fields are
        // filled before the base class's onCreate runs.
        setContentView(R.layout.activity_my_pile);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscription made in init.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void init() {
        registerEventBus();


        mToolbar.setTitle(getString(R.string.my_pile_title));
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolbar);
//        互动器获取桩进行初始化

        myPilePresenter = new MyPilePresenter();
        myPilePresenter.attach(this, new DataInteractor());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_card_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add item opens a screen, but every item is reported as handled.
        if (item.getItemId() == R.id.card_add) {
            goToActivity(AddCardNoActivity.class);
        }
        return true;
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRlvCard.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int pageIndex) {
                // Refresh and load more differ only in the flag; the page index comes from the
                // view.
                getData(true, pageIndex);
            }

            @Override
            public void onLoadMore(int pageIndex) {
                getData(false, pageIndex);
            }
        });

        // mAdapter is only assigned in initView, so this needs initView to have run before it.
        mAdapter.setOnItemClickListener(new CardAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, ChargeCard card) {
                Bundle bundle = new Bundle();
                // The card id and its list position reach the detail screen through setBundle,
                // which is called before the screen is opened.
                bundle.putLong("id", card.getId());
                bundle.putInt("position", position);
                setBundle(bundle);
                goToActivity(CardDetailActivity.class);
            }
        });
    }

    @Override
    public void loadData() {
        // The first load goes through the load-more path with page 0, so its results are appended
        // and the list is not cleared.
        getData(false, 0);
    }


    @Override
    public void initView() {
        mRlvCard.setLayoutManager(new LinearLayoutManager(this));
        mRlvCard.setAdapter(mAdapter = new MyPileAdapter(mDataList));//适配器的获取集合，需要对集合进行赋值。
    }

//    一进入进行调用，isRefresh是false，page是每页10个
    private void getData(final boolean isRefresh, final int pageIndex) {
        myPilePresenter.findMyPileList(pageIndex, 10, new ICallBack<BaseContentList<PileInfo>.Result<PileInfo>, String>() {
            @Override
            public void onSuccess(BaseContentList<PileInfo>.Result<PileInfo> resultList) {
                Log.e("请求成功后返回的结果", JSONObject.toJSONString(resultList.getContent()));


                // A missing page count is treated as one page. For example, a null totalPages on a
                // refresh calls refreshSuccess(1).
                Integer totalPages = resultList.getTotalPages() == null ? 1 : resultList.getTotalPages();
                if (isRefresh)
                {
//                    清空之前的集合
                    mDataList.clear();
                    mRlvCard.refreshSuccess(totalPages);
                }

                else
                    mRlvCard.loadMoreSuccess(totalPages);
                // This runs after the clear on a refresh, so a refresh leaves only the newly
                // returned items in the list.
                mDataList.addAll(resultList.getContent());

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String failMessage) {
                Log.e("请求失败", failMessage);
                // mDataList is left unchanged on failure; only the view's refresh or load-more
                // state is marked as failed.
                showSnackbar(mRlvCard, failMessage);
                if (isRefresh)
                    mRlvCard.refreshFail();
                else
                    mRlvCard.loadMoreFail();

            }
        });

    }
}
