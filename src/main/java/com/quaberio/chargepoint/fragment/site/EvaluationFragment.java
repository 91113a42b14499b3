/*
 * Shows a station's comments in a paged list that can be refreshed and extended. The station ID
 * travels in the arguments set by newInstance, and every request reads it from there. Each fetch
 * goes through getData, which cancels the previous request held in the composite subscription
 * before starting a new one. It then either replaces or appends the rows and reports the page
 * count to the list view. Tapping a photo in a comment opens a preview of that comment's photos.
 */
package com.quaberio.chargepoint.fragment.site;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.gallery.model.PhotoInfo;
import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.setting.PreviewActivity;
import com.quaberio.chargepoint.adapter.site.EvaluationAdapter;
import com.quaberio.chargepoint.base.ChargeFragment;
import com.quaberio.chargepoint.bean.site.EvaluationInfo;
import com.module.mvp.model.ICallBack;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.site.impl.EvaluationPresenter;
import mvp.cooldingsoft.chargepoint.view.site.IEvaluationView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述：站点评论
 */
public class EvaluationFragment extends ChargeFragment implements IEvaluationView {
    @Bind(R.id.rlv_evalution)
    RefreshLoadView mRlvEvalution;

    private EvaluationAdapter mAdapter;
    private List<EvaluationInfo> mDatas;
    private CompositeSubscription subscription;
    private EvaluationPresenter mEvaluationPresenter;

    /**
     * A null stationId throws NullPointerException when it is unboxed for putLong, and getData
     * later reads the value with getLong under the same key.
     */
    public static EvaluationFragment newInstance(Long stationId) {
        Bundle args = new Bundle();
        args.putLong("stationId", stationId);
        EvaluationFragment fragment = new EvaluationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_evaluation);
        // Fields are bound before the base call, unlike ListModeFragment, so mRlvEvalution is
        // already set when super.onCreateView runs.
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on init having created subscription, and after unsubscribe the composite
        // also cancels anything added to it later.
        subscription.unsubscribe();
        ButterKnife.unbind(this);
    }

    @Override
    public void init() {
        Log.e("评分","评分高低2");

        mDatas = new ArrayList<>();
        mAdapter = new EvaluationAdapter(mDatas);
        // There is one composite for the fragment's lifetime, and getData clears it between
        // requests instead of replacing it.
        subscription = new CompositeSubscription();
        mEvaluationPresenter = new EvaluationPresenter();
        mEvaluationPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        Log.e("评分","评分高低1");

        mRlvEvalution.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlvEvalution.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        Log.e("评分","评分高低");

        // The first load counts as a refresh of page 1, so any existing rows are cleared on
        // success.
        getData(true, 1);
    }

    @Override
    public void setListener() {
        mAdapter.setOnDocItemClickListener(new EvaluationAdapter.OnDocItemClickListener() {
            @Override
            public void onPicClick(List<PhotoInfo> data, int position) {
                // The copies keep only the photo path, so the preview receives new objects and not
                // the adapter's own.
                List<PhotoInfo> list = new ArrayList<>();
                for (PhotoInfo info : data) {
                    PhotoInfo cloneInfo = new PhotoInfo();
                    cloneInfo.setPhotoPath(info.getPhotoPath());
                    list.add(cloneInfo);
                }
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                // The cast selects the Serializable overload of putExtra.
                intent.putExtra("photo_list", (ArrayList) list);
                intent.putExtra("photo_position", position);
                startActivity(intent);
            }
        });
        mRlvEvalution.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int page) {
                getData(true, page);
            }

            @Override
            public void onLoadMore(int page) {
                getData(false, page);
            }
        });
    }

    private void getData(final boolean isRefresh, int page) {
        // clear() cancels the earlier request, so if a refresh starts while a load-more is
        // pending, only the newer result updates the list.
        subscription.clear();
        // Requests 10 comments per page for the station ID stored in the arguments.
        Subscription subscription1 = mEvaluationPresenter.getStationComment(page, 10, getArguments().getLong("stationId"), new ICallBack<BaseContentList<EvaluationInfo>.Result<EvaluationInfo>, String>() {
            @Override
            public void onSuccess(BaseContentList<EvaluationInfo>.Result<EvaluationInfo> data) {
                // A refresh reply of 10 items replaces the rows, and a load-more of page 2 then
                // appends, giving 20. Clearing before addAll keeps a refresh from duplicating
                // rows.
                if (isRefresh) {
                    mDatas.clear();
                    mRlvEvalution.refreshSuccess(data.getTotalPages());
                } else {
                    mRlvEvalution.loadMoreSuccess(data.getTotalPages());
                }
                mDatas.addAll(data.getContent());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                // Shows the message first, then reports the failure of the matching action to the
                // list.
                showSnackbar(mRlvEvalution, msg);
                if (isRefresh) {
                    mRlvEvalution.refreshFail();
                } else {
                    mRlvEvalution.loadMoreFail();
                }
            }
        });
        subscription.add(subscription1);
    }
}
