/*
 * Lists charging stations for the stored location, city and filter values, ten per page, in a
 * refreshable list. Location updates arrive as events aimed at HomeActivity. The point is stored
 * only when it lies more than 100 from the last one, and it triggers one automatic load while the
 * list is empty and nothing has been fetched yet. Filter and city events clear the rows and reset
 * the list, and the list's refresh and load-more callbacks fetch pages through
 * findStationInfoList, whose callbacks replace or append rows. Tapping a station opens the station
 * screen with its ID.
 */
package com.quaberio.chargepoint.fragment.site;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.home.FilterActivity;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.quaberio.chargepoint.activity.site.SiteActivity;
import com.quaberio.chargepoint.adapter.home.map.SiteListAdapter;
import com.quaberio.chargepoint.base.ChargeFragment;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.quaberio.chargepoint.event.ECityChooes;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.quaberio.chargepoint.utils.FilterUtil;
import com.quaberio.chargepoint.utils.TMapUtils;
import com.module.mvp.model.ICallBack;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.widget.lib.refresh.RefreshLoadView;

import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.site.impl.SiteListPresenter;
import mvp.cooldingsoft.chargepoint.view.site.ISiteListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能说明：距离排序的充电站集合的布局
 *
 */
public class SiteDistanceFragment extends ChargeFragment implements ISiteListView {
    @Bind(R.id.rlv_site)
    RefreshLoadView mRlvSite;

    private SiteListAdapter mAdapter;
    private List<SiteInfo> mDatas;
    private SiteListPresenter mSiteListPresenter;

    /**
     * Starts true and is set false by the first findStationInfoList call, and while it is true an
     * empty list lets a location event trigger a load.
     */
    private boolean tag = true;
    /**
     * The last accepted location starts at 0,0 and is passed to every station query as longitude,
     * then latitude.
     */
    private double latTemp = 0;
    private double lngTemp = 0;
    /**
     * Null until a city event arrives, then sent as the city in each query.
     */
    private String cityId = null;

    /**
     * 描述：EventBus,刷新地图定位的站点信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSiteInfo(ERefreshActivity event) {
        // Handlers run on the main thread, so they may touch the list and adapter directly.
        if (event != null && event.getTargetCls().equals(HomeActivity.class)) {
            // The params must hold Double values under these keys, because a missing value fails
            // when it is unboxed.
            double mLat = (Double) event.getParams().get("Latitude");
            double mLng = (Double) event.getParams().get("Longitude");
            // Example: the first event compares against 0,0, so a real position is almost always
            // more than 100 away and is stored. A later point only 50 away is ignored, and the
            // stored point stays.
            if (TMapUtils.calculateLineDistance(new LatLng(latTemp, lngTemp), new LatLng(mLat, mLng)) > 100) {
                latTemp = mLat;
                lngTemp = mLng;
                // This covers only the automatic first load: after any fetch, tag is false, and
                // later location changes just update the stored point.
                if (mDatas.size() == 0 && tag) {
                    // type=true selects the first request branch, loading page 1 as a refresh.
                    findStationInfoList(true, 1, true, false);
                }
            }
        }

        if (event != null && event.getTargetCls().equals(FilterActivity.class)) {
            // Filter changes drop the current rows before the list is reset, so stale stations
            // disappear at once.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            mRlvSite.resetAndRefresh();
        }
    }

    /**
     * 描述：切换城市
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cityChooes(ECityChooes event) {
        if (event != null) {
            // The new code is used by every later query, and the list is emptied and reset the
            // same way as after a filter change.
            cityId = event.getCode();
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            mRlvSite.resetAndRefresh();
        }
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_site_list);
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterEventBus();
        ButterKnife.unbind(this);
    }

    @Override
    public void init() {
        // Registration here pairs with unRegisterEventBus in onDestroyView.
        registerEventBus();
        //初始化一些对象
        mDatas = new ArrayList<>();
        mAdapter = new SiteListAdapter(mDatas);
        mSiteListPresenter = new SiteListPresenter();
        mSiteListPresenter.attach(this, new DataInteractor());

        // The list is set up here rather than in initView, which is empty.
        mRlvSite.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlvSite.setAdapter(mAdapter);

        // Resets the shared static filter map each time init runs, overwriting values left there
        // earlier. findStationInfoList reads these four keys, calling toString on name and casting
        // the others to Integer, so each key must be present with that type.
        FilterUtil.sFilterValue.put("name", "");
        FilterUtil.sFilterValue.put("inter", -1);
        FilterUtil.sFilterValue.put("union", -1);
        FilterUtil.sFilterValue.put("type", -1);
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        //刷新点击事件
        mRlvSite.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int page) {
                // Both listener paths use only the second request branch, through type1.
                findStationInfoList(true, page, false, true);
            }

            @Override
            public void onLoadMore(int page) {
                findStationInfoList(false, page, false, true);
            }
        });
        //条目点击事件
        mAdapter.setOnItemClickListener(new SiteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Long stationId) {
                //条目点击执行的动作
                Bundle mBundle = new Bundle();
                // Stored under the key stationId, the same key that EvaluationFragment.newInstance
                // uses.
                mBundle.putLong("stationId", stationId);
                setBundle(mBundle);
                goToActivity(SiteActivity.class);
            }
        });
    }

    /**
     * 描述：查询充电站集合
     *
     * @param tasg 区分刷新还是加载
     */
    private void findStationInfoList(final boolean tasg, int page, boolean type, boolean type1) {
        // tag is cleared before the request finishes, so further automatic location loads stop
        // even if this request fails.
        tag = false;
        // type and type1 each send the same query independently. Every caller here passes exactly
        // one of them as true, and both true would send the query twice.
        if (type) {
            // The arguments are page, size 10, city, longitude and latitude, followed by the
            // trimmed name and the three integer filters from FilterUtil.
            mSiteListPresenter.findStationInfoList(page, 10, cityId,
                    lngTemp, latTemp, null,
                    FilterUtil.sFilterValue.get("name").toString().trim(),
                    (Integer) FilterUtil.sFilterValue.get("inter"),
                    (Integer) FilterUtil.sFilterValue.get("union"),
                    (Integer) FilterUtil.sFilterValue.get("type"),
                    1, new ICallBack<BaseContentList<SiteInfo>.Result<SiteInfo>, String>() {

                        @Override
                        public void onSuccess(BaseContentList<SiteInfo>.Result<SiteInfo> data) {
                            // tasg true replaces the rows and reports the total pages as a
                            // refresh, while false appends a further page.
                            if (tasg) {
                                mDatas.clear();
                                mRlvSite.refreshSuccess(data.getTotalPages());
                            } else {
                                mRlvSite.loadMoreSuccess(data.getTotalPages());
                            }
                            mDatas.addAll(data.getContent());
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFail(String msg) {
                            showSnackbar(mRlvSite, msg);
                            if (tasg) {
                                mRlvSite.refreshFail();
                            } else {
                                mRlvSite.loadMoreFail();
                            }
                        }
                    });
        }

        // Same request and callbacks as the branch above, used by the list's refresh and
        // load-more.
        if (type1) {
            mSiteListPresenter.findStationInfoList(page, 10, cityId,
                    lngTemp, latTemp, null,
                    FilterUtil.sFilterValue.get("name").toString().trim(),
                    (Integer) FilterUtil.sFilterValue.get("inter"),
                    (Integer) FilterUtil.sFilterValue.get("union"),
                    (Integer) FilterUtil.sFilterValue.get("type"),
                    1, new ICallBack<BaseContentList<SiteInfo>.Result<SiteInfo>, String>() {

                        @Override
                        public void onSuccess(BaseContentList<SiteInfo>.Result<SiteInfo> data) {
                            if (tasg) {
                                mDatas.clear();
                                mRlvSite.refreshSuccess(data.getTotalPages());
                            } else {
                                mRlvSite.loadMoreSuccess(data.getTotalPages());
                            }
                            mDatas.addAll(data.getContent());
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFail(String msg) {
                            showSnackbar(mRlvSite, msg);
                            if (tasg) {
                                mRlvSite.refreshFail();
                            } else {
                                mRlvSite.loadMoreFail();
                            }
                        }
                    });
        }
    }
}
