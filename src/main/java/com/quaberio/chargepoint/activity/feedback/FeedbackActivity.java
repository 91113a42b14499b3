/*
 * Pages through the user's feedback records and opens their photos in a preview screen. init
 * attaches a FeedbackPresenter with a DataInteractor, and initView wires a FeedbackAdapter to the
 * mDatas list. setListener links refresh and load-more on the RefreshLoadView to getData, which
 * fills the list in place and notifies the adapter. loadData starts things off with a refresh of
 * page 1.
 */
package com.quaberio.chargepoint.activity.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.gallery.model.PhotoInfo;
import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.setting.PreviewActivity;
import com.quaberio.chargepoint.adapter.feedback.FeedbackAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.feedback.FeedbackInfo;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.feedback.impl.FeedbackPresenter;
import mvp.cooldingsoft.chargepoint.view.feedback.IFeedbackView;

/**
 * 我的反馈: the fault reports the user sent about stations, 10 a page, with the station's answer;
 * a photo opens the preview.
 */
public class FeedbackActivity extends ChargeAppCompatActivity implements IFeedbackView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rlv_refresh)
    RefreshLoadView mRlvRefresh;

    /**
     * Shared with the adapter and only changed in place, so the adapter always shows this list's
     * contents.
     */
    private List<FeedbackInfo> mDatas = new ArrayList<>();
    private FeedbackAdapter mAdapter;
    private FeedbackPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle("我的反馈");
        setSupportActionBar(mToolBar);

        mPresenter = new FeedbackPresenter();
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        mAdapter = new FeedbackAdapter(mDatas);
        mRlvRefresh.setLayoutManager(new LinearLayoutManager(this));
        mRlvRefresh.setAdapter(mAdapter);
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
            public void onRefresh(int pageNo) {
                getData(true, pageNo);
            }

            @Override
            public void onLoadMore(int pageNo) {
                getData(false, pageNo);
            }
        });
        // Uses mAdapter, which is created in initView, so initView must have run before this or
        // the call fails on null.
        mAdapter.setOnDocItemClickListener(new FeedbackAdapter.OnDocItemClickListener() {
            @Override
            public void onPicClick(List<PhotoInfo> photoInfo, int pos) {
                Intent intent = new Intent(FeedbackActivity.this, PreviewActivity.class);
                // Wrapping the photos in an ArrayList makes the extra a Serializable, whatever
                // list type the adapter passes; the tapped index goes alongside it.
                intent.putExtra("photo_list", new ArrayList<>(photoInfo));
                intent.putExtra("photo_position", pos);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        getData(true, 1);
    }

    private void getData(final boolean isRefresh, int pageNo) {
        // Fetches 10 records a page, and a null totalPages counts as 1. A refresh empties mDatas
        // before adding the page, while a load-more adds to the end. For example, refreshing page
        // 1 and then loading page 2 yields up to 20 rows. On failure the error is shown, and the
        // view is told which of the two requests failed.
        mPresenter.findStationFeedbackList(pageNo, 10, new ICallBack<BaseContentList<FeedbackInfo>.Result<FeedbackInfo>, String>() {
            @Override
            public void onSuccess(BaseContentList<FeedbackInfo>.Result<FeedbackInfo> result) {
                Integer totalPages = result.getTotalPages() == null ? 1 : result.getTotalPages();
                if (isRefresh) {
                    mDatas.clear();
                    mRlvRefresh.refreshSuccess(totalPages);
                } else {
                    mRlvRefresh.loadMoreSuccess(totalPages);
                }
                mDatas.addAll(result.getContent());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                showSnackbar(mRlvRefresh, error);
                if (isRefresh) {
                    mRlvRefresh.refreshFail();
                } else {
                    mRlvRefresh.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
