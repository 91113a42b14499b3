/*
 * Shows a paged, pull-to-refresh list of charging sites and opens a site's detail screen when a
 * row is tapped. findStationInfoList builds each query from the filter values in
 * FilterUtil.sFilterValue, the chosen city and the last stored map position, then asks
 * SiteListPresenter for one page. It writes the result into mDatas, the list shared with
 * SiteListAdapter. The refresh view's callbacks drive normal paging. EventBus events reset the
 * list when the filter or city changes, and start a first load once the home map reports a
 * position. init must run before setListener, because both use the adapter and view it sets up.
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

public class SiteScoreFragment extends ChargeFragment implements ISiteListView {
    @Bind(R.id.rlv_site)
    RefreshLoadView mRlvSite;
    private List<SiteInfo> mDatas;
    private SiteListAdapter mAdapter;

    private SiteListPresenter mSiteListPresenter;

    /**
     * Cleared by the first findStationInfoList call and never set back here, so the location event
     * can start at most one load, and only while the list is still empty.
     */
    private boolean tag = true;      //防止在刷新列表时刷新地图，导致的列表不断刷新

    //刷新地图状态
    private double latTemp = 0;
    /**
     * Both coordinates start at (0,0), so the first reported position far enough from that origin
     * passes the distance check and becomes the stored query position.
     */
    private double lngTemp = 0;

    /**
     * Stays null until an ECityChooes event supplies a code; it is passed unchanged into every
     * station query.
     */
    private String cityId = null;

    /**
     * A HomeActivity event carries the map position, while a FilterActivity event means the filter
     * values changed and the list must be rebuilt from scratch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSiteInfo(ERefreshActivity event) {
        if(event == null){
            return;
        }
        if (event.getTargetCls().equals(HomeActivity.class)) {
            // The params must hold boxed Double values under Latitude and Longitude, because these
            // casts unbox them and throw on a missing or differently typed entry.
            double lat = (double) event.getParams().get("Latitude");
            double lng = (double) event.getParams().get("Longitude");

            // A move of 100 or less from the stored point is ignored, so small map movements
            // neither update latTemp/lngTemp nor query again.
            if (TMapUtils.calculateLineDistance(new LatLng(latTemp, lngTemp), new LatLng(lat, lng)) > 100) {
                latTemp = lat;
                lngTemp = lng;
                // Only the very first load starts here (see tag); later position changes just
                // update the coordinates that refresh and load-more then send.
                if (mDatas.size() == 0 && tag) {
                    findStationInfoList(true, 1, true, false);
                }
            }
        }

        if (event.getTargetCls().equals(FilterActivity.class)) {
            // Emptying the list and notifying the adapter before resetAndRefresh keeps rows
            // fetched with the old filters off screen while the new query runs.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            mRlvSite.resetAndRefresh();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cityChooes(ECityChooes chooes) {
        if (chooes != null) {
            // The code is stored before the reset, so any query the refresh starts already uses
            // the new city.
            cityId = chooes.getCode();
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            mRlvSite.resetAndRefresh();
        }
    }


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // The layout must be set before binding, because ButterKnife looks up rlv_site inside
        // getContentView().
        setContentView(R.layout.fragment_site_list);
        ButterKnife.bind(this, super.getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind keeps event handlers from touching mRlvSite after unbind has
        // set it to null.
        unRegisterEventBus();
        ButterKnife.unbind(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void init() {
        registerEventBus();
        // This same list instance is handed to the adapter, so later clear and addAll calls
        // followed by notifyDataSetChanged update the rows directly.
        mDatas = new ArrayList<>();

        mAdapter = new SiteListAdapter(mDatas);

        mSiteListPresenter = new SiteListPresenter();
        mSiteListPresenter.attach(this, new DataInteractor());

        mRlvSite.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlvSite.setAdapter(mAdapter);

        // Resets the shared filter map. findStationInfoList calls toString on name and casts
        // inter, union and type to Integer, so each key must hold a non-null value of that type.
        FilterUtil.sFilterValue.put("name", "");
        FilterUtil.sFilterValue.put("inter", -1);
        FilterUtil.sFilterValue.put("union", -1);
        FilterUtil.sFilterValue.put("type", -1);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mRlvSite.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int page) {
                // Refresh and load-more both pass isAll=false and flag=true, so each sends exactly
                // one request; isRefresh decides whether the result replaces or extends the list.
                findStationInfoList(true, page, false, true);
            }

            @Override
            public void onLoadMore(int page) {
                findStationInfoList(false, page, false, true);
            }
        });

        mAdapter.setOnItemClickListener(new SiteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Long id) {
                // The station id travels in the bundle under stationId, and setBundle must come
                // before goToActivity for the detail screen to receive it.
                Bundle bundle = new Bundle();
                bundle.putLong("stationId", id);
                setBundle(bundle);
                goToActivity(SiteActivity.class);
            }
        });
    }

    /**
     * isRefresh chooses replace or append, and isAll and flag each gate one request with identical
     * arguments and handling. Every caller shown sets exactly one of the two.
     */
    private void findStationInfoList(final boolean isRefresh, int page, boolean isAll, boolean flag) {
        tag = false;
        // Each page holds up to 10 sites, and type is fixed at 2 for every query from this screen.
        final Integer pageSize = 10;
        final Integer type = 2;
        // The name is trimmed, so a filter of only spaces is sent as an empty string.
        String name = FilterUtil.sFilterValue.get("name").toString().trim();
        Integer inter = (Integer) FilterUtil.sFilterValue.get("inter");
        Integer union = (Integer) FilterUtil.sFilterValue.get("union");
        Integer stype = (Integer) FilterUtil.sFilterValue.get("type");

        if (isAll) {
            mSiteListPresenter.findStationInfoList(page, pageSize, cityId, lngTemp, latTemp, null, name, inter, union, stype, type, new ICallBack<BaseContentList<SiteInfo>.Result<SiteInfo>, String>() {
                @Override
                public void onSuccess(BaseContentList<SiteInfo>.Result<SiteInfo> result) {
                    // A refresh drops the old rows before appending, so a page-1 refresh returning
                    // 10 sites leaves exactly those 10. A load-more of another 10 grows the list
                    // to 20.
                    if (isRefresh) {
                        mDatas.clear();
                        mRlvSite.refreshSuccess(result.getTotalPages());
                    } else {
                        mRlvSite.loadMoreSuccess(result.getTotalPages());
                    }
                    mDatas.addAll(result.getContent());
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String e) {
                    // The error text is shown first, then the matching refresh or load-more state
                    // is marked as failed.
                    showSnackbar(mRlvSite, e);
                    if (isRefresh) {
                        mRlvSite.refreshFail();
                    } else {
                        mRlvSite.loadMoreFail();
                    }
                }
            });
        }
        // Same request and result handling as the isAll branch, gated by flag instead.
        if (flag) {
            mSiteListPresenter.findStationInfoList(page, pageSize, cityId, lngTemp, latTemp, null, name, inter, union, stype, type, new ICallBack<BaseContentList<SiteInfo>.Result<SiteInfo>, String>() {
                @Override
                public void onSuccess(BaseContentList<SiteInfo>.Result<SiteInfo> result) {
                    if (isRefresh) {
                        mDatas.clear();
                        mRlvSite.refreshSuccess(result.getTotalPages());
                    } else {
                        mRlvSite.loadMoreSuccess(result.getTotalPages());
                    }
                    mDatas.addAll(result.getContent());
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String e) {
                    showSnackbar(mRlvSite, e);
                    if (isRefresh) {
                        mRlvSite.refreshFail();
                    } else {
                        mRlvSite.loadMoreFail();
                    }
                }
            });
        }
    }
}
