/*
 * Shows charging stations as custom markers on a Tencent map, and lets the user open a summary
 * panel, a detail screen or an external navigation app for the tapped station. createTencentMap
 * centres the map and, one second later, asks SiteListPresenter for the stations inside the
 * visible bounds. refreshHomeMap installs the camera, marker and map-click listeners, so that from
 * then on each finished camera move refetches the visible region while no request is pending.
 * Every reply replaces mDatas, and addMarkers rebuilds markerList, stationNameList and
 * siteInfoList in the same order, so an index into one matches the others. EventBus events
 * re-centre the map, switch city or run a filter query, with the filter values read from the
 * shared FilterUtil.sFilterValue map.
 */
package com.quaberio.chargepoint.fragment.home.map;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.home.FilterActivity;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.quaberio.chargepoint.activity.site.RouteNaviActivity;
import com.quaberio.chargepoint.activity.site.SiteActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeFragment;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.quaberio.chargepoint.event.ECityChooes;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.quaberio.chargepoint.event.ERefreshHomeMap;
import com.quaberio.chargepoint.utils.FilterUtil;
import com.quaberio.chargepoint.utils.NumberHelper;
import com.quaberio.chargepoint.utils.PicassoUtil;
import com.quaberio.chargepoint.utils.TMapUtils;
import com.quaberio.chargepoint.utils.TagAliasOperatorHelper;
import com.quaberio.chargepoint.utils.VersionUtil;
import com.quaberio.chargepoint.widget.ChargeMarker;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.module.mvp.model.ICallBack;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.IOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.widget.lib.SlideUp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.site.impl.SiteListPresenter;
import mvp.cooldingsoft.chargepoint.view.site.ISiteListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

//NonConstantResourceId无法使用变量的为常量
@SuppressLint("NonConstantResourceId")
public class MapModeFragment extends ChargeFragment implements ISiteListView {
    /**
     * ButterKnife.bind in onCreateView assigns these fields through the generated ViewBinder, and
     * onDestroyView clears them again. The fields stay package-private so that binder can write
     * them.
     */
    @Bind(R.id.iv_badge)
    ImageView mIvBadge;
    @Bind(R.id.tv_site_distance)
    TextView mTvSiteDistance;
    @Bind(R.id.tv_site_score)
    TextView mTvSiteScore;
    @Bind(R.id.tv_fast_num)
    TextView mTvFastAvailable;
    @Bind(R.id.tv_slow_num)
    TextView mTvSlowAvailable;
    @Bind(R.id.tv_easy_num)
    TextView mTvEasyAvailable;
    @Bind(R.id.tv_bicycle_num)
    TextView mBicycleNum;
    @Bind(R.id.rl_to_detail)
    RelativeLayout mRlToDetail;
    @Bind(R.id.rl_go_nav)
    FloatingActionButton mGoNav;
    @Bind(R.id.iv_site)
    ImageView mIvHeader;//弹出窗口图片
    @Bind(R.id.tv_title)
    TextView mTvTitle;//标题
    @Bind(R.id.ratingBar)
    RatingBar mRatingBar;//评分
    @Bind(R.id.rl_navi_area)
    ConstraintLayout mNaviArea;
    @Bind(R.id.rl_map_wrapper)
    ConstraintLayout mMapWrapper;
    @Bind(R.id.iv_plus)
    ImageView mIvPlus;
    @Bind(R.id.iv_location)
    ImageView mIvLocation;
    @Bind(R.id.ib_scan)
    ImageButton mIbScan;
    @Bind(R.id.ib_home)
    ImageButton mIbHome;
    @Bind(R.id.ib_my)
    ImageButton mIbMy;
    /**
     * Entries of the navigation chooser sheet (mMapWrapper), one per external navigation app. The
     * mGoNav handler hides the entry of any app that is not installed.
     */
    @Bind(R.id.gd_map)
    TextView gdMapView;
    @Bind(R.id.bd_map)
    TextView bdMapView;
    @Bind(R.id.td_map)
    TextView tdMapView;
    @Bind(R.id.cancel_map_wrapper)
    TextView cancelMapView;
    /**
     * Remains null until createTencentMap finds the SupportMapFragment with id map_frag. Most
     * handlers below dereference it without checking.
     */
    private TencentMap tencentMap;
    /**
     * The panel that shows the selected station's summary. initNaviView shows it, and a map tap,
     * the navigation button or a return from RouteNaviActivity hides it. The onSlide listener on
     * this panel drives isAllowRefreshMap.
     */
    private SlideUp mSlideUp;
    /**
     * The bottom sheet for choosing a navigation app. It is shown only when two or more of those
     * apps are installed.
     */
    private SlideUp mapSlideUp;
    private SubscribeDialog mMaterialDialog;
    private SiteListPresenter mSiteListPresenter;
    /**
     * Holds only the latest query reply. addMarkers reads this list and rebuilds the three lists
     * below from it.
     */
    private List<SiteInfo> mDatas;
    /**
     * Rebuilt in step with siteInfoList by addMarkers, so markerList.get(i) is the marker for
     * siteInfoList.get(i). onMarkerClick depends on this pairing.
     */
    private List<Marker> markerList;
    /**
     * Despite the name, this list holds station ids, added in the same order as the markers.
     */
    private List<Long> stationNameList;
    private List<SiteInfo> siteInfoList;
    /**
     * Collects the presenter's request subscriptions. clear() unsubscribes every pending request,
     * so clearing before a new query keeps an older reply from redrawing the markers of a newer
     * one.
     */
    private CompositeSubscription subscription;
    /**
     * Allows the HomeActivity refresh event to re-centre the map only once. It is set to false
     * after a successful re-centre, and also by any city choice, so the chosen city is not
     * overridden.
     */
    private boolean onlyTag = true;
    /**
     * Set just before a filter query so that its reply also moves the camera onto the results.
     * That reply sets it back to false.
     */
    private boolean isFilterFirst = false;
    private boolean isAllowRefreshMap = true;//站点信息面板滑动时不刷新地图
    /**
     * Sent with every station query. A city event sets it, and it becomes null when that event
     * carries no code.
     */
    private String cityId = null;
    /**
     * Index into siteInfoList of the station whose marker was tapped last, or -1 before any tap.
     * initMap and the detail handler read it without a range check.
     */
    private Integer mIndex = -1;
    /**
     * Number of viewport requests in flight. onCameraChangeFinished only starts a new one while
     * this is 0, and a reply or a cancelled request brings it back to 0.
     */
    private int requestQty = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshActivity(ERefreshActivity activity) {
        if (activity != null && activity.getTargetCls().equals(RouteNaviActivity.class)) {
            mTvSiteScore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSlideUp.hide();
                }
            }, 1000);
        }
        if (activity != null && activity.getTargetCls().equals(FilterActivity.class) && tencentMap != null && BaseApplication.getInstance().getLatitude() != null && BaseApplication.getInstance().getLatitude() != null) {
            // Clearing cancels any pending viewport request, so its callback never runs to lower
            // requestQty. Resetting the counter here keeps onCameraChangeFinished from staying
            // blocked at 1.
            subscription.clear();
            requestQty = 0;
            isFilterFirst = true;
            findStationInfoListByFilter();
        }
        if (activity != null && activity.getTargetCls().equals(HomeActivity.class) && onlyTag) {
            if (tencentMap != null && BaseApplication.getInstance().getLatitude() != null &&
                    BaseApplication.getInstance().getLatitude() != null) {
                // The app's stored location is tried first, then the map's own location fix.
                // onlyTag is cleared only when one of them was used, so a later HomeActivity event
                // can try again.
                tencentMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(BaseApplication.
                        getInstance().getLatitude(), BaseApplication.getInstance().getLongitude()), 12, 0, 0)));
                onlyTag = false;
            } else if (tencentMap != null && tencentMap.getMyLocation() != null) {
                tencentMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(tencentMap.getMyLocation().getLatitude(), tencentMap.getMyLocation().getLongitude()),
                        12, 0, 0)));
                onlyTag = false;
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cityChooes(ECityChooes chooes) {
        onlyTag = false;
        if (chooes != null) {
            cityId = chooes.getCode();
            if (chooes.getCode() != null) {
                TencentSearch tencentSearch = new TencentSearch(getApplicationContext());// 实例化搜索类
                String keyword = chooes.getName().trim();
                // The search region is the city name itself, with autoExtend turned off, and the
                // same name is also the keyword.
                SearchParam.Region region = new SearchParam.Region(keyword)
                        .autoExtend(false);
                SearchParam searchParam = new SearchParam(keyword, region);
                tencentSearch.search(searchParam, new HttpResponseListener() {
                    @Override
                    public void onSuccess(int i, Object o) {
                        // A null or empty result leaves the camera where it is, without any
                        // message.
                        if (o == null) {
                            return;
                        }
                        SearchResultObject object = (SearchResultObject) o;
                        if (object.data == null || object.data.isEmpty()) {
                            return;
                        }

                        // moveCamera jumps without animation, unlike the animateCamera used for
                        // the HomeActivity event.
                        tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(object.data.get(0).latLng, 12, 0, 0)));
                    }

                    @Override
                    public void onFailure(int i, String s, Throwable throwable) {
                        showToast(s);
                    }
                });
            } else {
                if (BaseApplication.getInstance().getLatitude() != null && BaseApplication.getInstance().getLongitude() != null) {
                    tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(BaseApplication.getInstance().getLatitude(), BaseApplication.getInstance().getLongitude()), 12, 0, 0)));
                } else if (tencentMap.getMyLocation() != null) {
                    tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(tencentMap.getMyLocation().getLatitude(), tencentMap.getMyLocation().getLongitude()), 12, 0, 0)));
                }
            }
        }
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // The layout is set and its views are bound before super.onCreateView and createTencentMap
        // run, because createTencentMap posts its delayed fetch through mTvTitle.
        setContentView(R.layout.fragment_map_mode);
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
        createTencentMap();
    }

    /**
     * Registers the push alias (the account's mobile number) and the push tag ("V" plus the
     * version name, for example "V2.1"), but only when TagAliasOperatorHelper reports a change.
     * The shared sequence counter is incremented before the tag call, so the alias and tag
     * requests carry different sequence numbers. Nothing happens when no CusInfo is logged in.
     */
    private void setPushAliasAndTag() {
        CusInfo loginInfo = BaseApplication.getInstance().getCusInfo();
        if (loginInfo != null) {
            String versionName = "V" + VersionUtil.getAppVersionName(getApplicationContext());
            String alias = loginInfo.getMobile();
            TagAliasOperatorHelper tagAliasOperatorHelper = TagAliasOperatorHelper.getInstance();
            if (tagAliasOperatorHelper.isNeedSetAlias(getApplicationContext(), alias)) {
                //设置别名
                tagAliasOperatorHelper.setAlias(alias);
                tagAliasOperatorHelper.handlerAlias(getApplicationContext(), TagAliasOperatorHelper.sequence);
            }

            if (tagAliasOperatorHelper.isNeedSetTag(getApplicationContext(), versionName)) {
                //设置标签
                tagAliasOperatorHelper.setTagSet(versionName, alias);
                TagAliasOperatorHelper.sequence++;
                tagAliasOperatorHelper.handlerTags(getApplicationContext(), TagAliasOperatorHelper.sequence);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setPushAliasAndTag();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Balances the registerEventBus call in init, so events stop reaching this fragment once
        // it is destroyed.
        super.onDestroy();
        unRegisterEventBus();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void init() {
        registerEventBus();
        mDatas = new ArrayList<>();
        markerList = new ArrayList<>();
        stationNameList = new ArrayList<>();
        siteInfoList = new ArrayList<>();
        subscription = new CompositeSubscription();
        mSiteListPresenter = new SiteListPresenter();
        mSiteListPresenter.attach(this, new DataInteractor());
        //站点名称默认为空
        FilterUtil.sFilterValue.put("name", "");
        FilterUtil.sFilterValue.put("inter", -1);//默认为站点全部类型
        FilterUtil.sFilterValue.put("union", -1);//默认为站点全部类型
        FilterUtil.sFilterValue.put("type", -1);//默认为站点全部适用车型
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeMap(ERefreshHomeMap event) {
        if (event != null) {
            mTvSiteScore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLocationStyle myLocationStyle;
                    myLocationStyle = new MyLocationStyle();

                    myLocationStyle.myLocationType(2);
                    myLocationStyle.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_blue_tag)));
                    myLocationStyle.strokeColor(Color.argb(100, 51, 153, 255));// 设置圆形的边框颜色
                    myLocationStyle.fillColor(Color.argb(100, 51, 153, 255));// 设置圆形的填充颜色
                    tencentMap.setMyLocationStyle(myLocationStyle);
                    tencentMap.setMyLocationEnabled(true);
                    tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
                        @Override
                        public void onCameraChange(CameraPosition cameraPosition) {
                        }

                        @Override
                        public void onCameraChangeFinished(CameraPosition cameraPosition) {
                            Log.e("onCameraChangeFinished", "地图加载完成");
                            // While the summary panel is mid-slide, camera changes are ignored.
                            // Otherwise a fetch starts only when requestQty is 0, so at most one
                            // viewport request is pending. The counter is raised before the call,
                            // and the reply brings it back down.
                            if (!isAllowRefreshMap) return;
                            Log.e("requestQty", "requestQty=" + requestQty);
                            if (requestQty == 0) {
                                requestQty++;
                                // The bounds are read when the camera stops moving. clear() also
                                // cancels any filter query still pending, so this viewport result
                                // wins.
                                LatLngBounds bounds = tencentMap.getProjection().getVisibleRegion().latLngBounds;
                                subscription.clear();
                                findStationInfoList(bounds);
                            }
                        }
                    });
                    tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // The loop runs over siteInfoList's size, which always equals
                            // markerList's size. Marker titles were replaced with station ids in
                            // addMarkers, so this compares id strings. When nothing matches,
                            // mIndex keeps its previous value. Returning true suppresses the map's
                            // default info window.
                            int j = siteInfoList.size();
                            for (int i = 0; i < j; i++) {
                                String id = markerList.get(i).getTitle();
                                if (marker.getTitle().equals(id)) {
                                    mIndex = i;
                                }
                            }
                            if (mIndex >= 0 && mIndex < j) {//防止删除数据时无法获取mIndex
                                initNaviView(siteInfoList.get(mIndex));
                            }
                            //默认有 showInfoWindow() 效果，当 return true 时，则不默认启动效果
                            return true;
                        }
                    });
                    tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            // A tap on empty map closes the summary panel if it is open.
                            if (mSlideUp.isVisible()) {
                                mSlideUp.hide();
                            }
                        }
                    });
                }
            }, 1000);

        }
    }

    private void createTencentMap() {

        SupportMapFragment mapFragment;
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_frag);
        if (mapFragment != null) {
            tencentMap = mapFragment.getMap();
            tencentMap.setMapStyle(3);
            tencentMap.setMyLocationEnabled(true);
            UiSettings uiSettings = tencentMap.getUiSettings();
            uiSettings.setAllGesturesEnabled(true);//启用所有手势
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setMyLocationButtonEnabled(false);//我的位置
            uiSettings.setCompassEnabled(true);//指南针
            uiSettings.setRotateGesturesEnabled(false);//禁用手势旋转地图
            CameraUpdate update1 = CameraUpdateFactory.zoomTo(12);
            tencentMap.moveCamera(update1);
        }
        if (BaseApplication.getInstance().getLongitude() != null && BaseApplication.getInstance().getLatitude() != null) {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(BaseApplication.getInstance().getLatitude(), BaseApplication.getInstance().getLongitude()), 12, 0, 0));
            tencentMap.moveCamera(update);
            mTvTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LatLngBounds bounds = tencentMap.getProjection().getVisibleRegion().latLngBounds;
                    subscription.clear();
                    findStationInfoList(bounds);
                }
            }, 1000);
        }

    }

    @Override
    public void initView() {
        initSubscribeDialog();
        mapSlideUp = new SlideUp.Builder(mMapWrapper)
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withGesturesEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        mSlideUp = new SlideUp.Builder(mNaviArea)
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withGesturesEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .withListeners(new SlideUp.Listener() {
                    @Override
                    public void onSlide(float percent) {
                        Log.e("percent", "percent=" + percent);
                        if (percent >= 0 && percent < 99) {
                            isAllowRefreshMap = false;
                        } else if (percent >= 99) {
                            isAllowRefreshMap = true;
                        }
                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {
                    }
                })
                .build();
    }

    /**
     * Builds the latitude, longitude and name of the selected station as strings for the TMapUtils
     * launchers. mIndex must already point into siteInfoList, which only happens after a marker
     * tap.
     */
    private Map<String, String> initMap() {
        Map<String, String> map = new HashMap<>();
        SiteInfo siteInfo = siteInfoList.get(mIndex);
        map.put("latitude", String.valueOf(siteInfo.getLatitude()));
        map.put("longitude", String.valueOf(siteInfo.getLongitude()));
        map.put("name", String.valueOf(siteInfo.getName()));
        return map;
    }

    @Override
    public void setListener() {
        // Hides the summary panel, then counts how many of the three navigation apps are missing
        // and hides their chooser entries. For example, with only one app installed the count is
        // 2, and that app is launched directly. With none installed the count is 3, and a message
        // asks the user to install one. With two or three installed, the chooser sheet opens.
        mGoNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSlideUp.isVisible()) {
                    mSlideUp.hide();
                }

                int count = 0;
                boolean bd = TMapUtils.isAviliable(getApplicationContext(), "com.baidu.BaiduMap");//判断百度地图是否安装
                boolean gd = TMapUtils.isAviliable(getApplicationContext(), "com.autonavi.minimap");//判断高德地图是否安装
                boolean tencent = TMapUtils.isAviliable(getApplicationContext(), "com.tencent.map");//判断腾讯地图是否安装
                if (!bd) {
                    count = 1;
                    bdMapView.setVisibility(View.GONE);
                }
                if (!gd) {
                    count++;
                    gdMapView.setVisibility(View.GONE);
                }
                if (!tencent) {
                    count++;
                    tdMapView.setVisibility(View.GONE);
                }

                // count 为未安装的导航软件个数
                switch (count) {
                    case 0:
                    case 1:
                        mapSlideUp.show();
                        break;
                    case 2://只安装了1个则直接跳转
                        if (bd) {
                            TMapUtils.goBaiduMap(getApplicationContext(), initMap());
                        }
                        if (gd) {
                            TMapUtils.goGaodeMap(getApplicationContext(), initMap());
                        }
                        if (tencent) {
                            TMapUtils.goTencentMap(getApplicationContext(), initMap());
                        }
                        break;
                    case 3:
                        showToast("检测到您手机还未安装导航软件，请安装");
                        break;
                }


            }
        });
        mIvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Re-centres the map on the stored location at zoom 12. It does nothing when that location
        // is unknown, and it does not fall back to the map's location fix.
        mIvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double latitude = BaseApplication.getInstance().getLatitude();
                Double longitude = BaseApplication.getInstance().getLongitude();
                if (latitude != null && longitude != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 12, 0, 0));
                    tencentMap.moveCamera(cameraUpdate);
                }
            }
        });
        // Opens SiteActivity for the selected station. The station id is passed under "stationId"
        // through setBundle, which must be called before goToActivity.
        mRlToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("stationId", siteInfoList.get(mIndex).getId());
                setBundle(bundle);
                goToActivity(SiteActivity.class);
            }
        });
        // Each chooser entry first closes the sheet, then launches its app with the selected
        // station's coordinates from initMap.
        gdMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapSlideUp.isVisible()) {
                    mapSlideUp.hide();
                }
                TMapUtils.goGaodeMap(getApplicationContext(), initMap());
            }
        });
        bdMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapSlideUp.isVisible()) {
                    mapSlideUp.hide();
                }
                TMapUtils.goBaiduMap(getApplicationContext(), initMap());
            }
        });
        tdMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapSlideUp.isVisible()) {
                    mapSlideUp.hide();
                }
                TMapUtils.goTencentMap(getApplicationContext(), initMap());
            }
        });
        cancelMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSlideUp.hide();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscription.unsubscribe();
        ButterKnife.unbind(this);
    }

    private void findStationInfoListByFilter() {
        // Unlike the viewport query, this one passes 0 and Integer.MAX_VALUE where the viewport
        // query passes nulls. It sends no bounds, the user's stored position, the same filter
        // values, and 1 as the last number. Its reply does not touch requestQty, because the
        // caller reset that counter beforehand.
        Subscription subscription = mSiteListPresenter.findStationInfoList(0, Integer.MAX_VALUE,
                cityId, BaseApplication.getInstance().getLongitude(),
                BaseApplication.getInstance().getLatitude(), null,
                FilterUtil.sFilterValue.get("name").toString().trim(), (Integer) FilterUtil.sFilterValue.get("inter"),
                (Integer) FilterUtil.sFilterValue.get("union"), (Integer) FilterUtil.sFilterValue.get("type"),
                1,
                new ICallBack<BaseContentList<SiteInfo>.Result<SiteInfo>, String>() {
                    @Override
                    public void onSuccess(BaseContentList<SiteInfo>.Result<SiteInfo> siteInfo) {
                        // The lists and overlays are cleared, and addMarkers then clears and
                        // rebuilds them from mDatas. Only the reply that follows a FilterActivity
                        // event moves the camera.
                        stationNameList.clear();
                        markerList.clear();
                        mDatas.clear();
                        siteInfoList.clear();
                        mDatas.addAll(siteInfo.getContent());
                        tencentMap.clearAllOverlays();
                        addMarkers();
                        if (isFilterFirst) {
                            isFilterFirst = false;
                            // A single result is approached with a 700 ms animation at zoom 15,
                            // since fitting the span of one point gives no useful zoom. With more
                            // results, the camera moves to the position calculateZoomToSpanLevel
                            // computes for all the markers.
                            if (siteInfo.getContent().size() == 1) {
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(siteInfo.getContent().get(0).getLatitude(),
                                        siteInfo.getContent().get(0).getLongitude()), 15, 0, 0));
                                tencentMap.animateCamera(cameraUpdate, 700, null);
                                return;
                            }
                            // 缩放地图使所有站点可见
                            List<IOverlay> overlays = new ArrayList<>();
                            // Marker is an IOverlay, so each marker is copied into the list type
                            // that calculateZoomToSpanLevel takes.
                            for (Marker marker : markerList) {
                                IOverlay overlay = marker;
                                overlays.add(overlay);
                            }
                            CameraPosition cameraPosition =
                                    tencentMap.calculateZoomToSpanLevel(overlays, null, 0, 0, 0, 0);
                            tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                    }
                });

        this.subscription.add(subscription);
    }

    private void findStationInfoList(LatLngBounds latLngBounds) {
        Double longitude = BaseApplication.getInstance().getLongitude();
        Double latitude = BaseApplication.getInstance().getLatitude();

        // Queries stations inside latLngBounds with the current city, filter values and stored
        // position, each of which may be null. On success the counter goes down by one but never
        // below 0. On failure it resets to 0, so the next camera stop can fetch again.
        Subscription subscription = mSiteListPresenter.findStationInfoList(null, null,
                cityId, longitude, latitude, latLngBounds,
                FilterUtil.sFilterValue.get("name").toString().trim(), (Integer) FilterUtil.sFilterValue.get("inter"),
                (Integer) FilterUtil.sFilterValue.get("union"), (Integer) FilterUtil.sFilterValue.get("type"),
                null,
                new ICallBack<BaseContentList<SiteInfo>.Result<SiteInfo>, String>() {
                    @Override
                    public void onSuccess(BaseContentList<SiteInfo>.Result<SiteInfo> siteInfo) {
                        mDatas.clear();
                        mDatas.addAll(siteInfo.getContent());
                        addMarkers();
                        requestQty--;
                        if (requestQty <= 0) {
                            requestQty = 0;
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        requestQty = 0;
                    }
                });

        this.subscription.add(subscription);


    }

    private Bitmap getBitMap(int drawableID) {
        // Scales the drawable to exactly 100 × 100 px, with separate x and y factors, so the
        // aspect ratio is not kept. For example, a 50 × 200 source is scaled by 2.0 across and 0.5
        // down.
        Bitmap originBitmap = BitmapFactory.decodeResource(getResources(),
                drawableID);
        int originW = originBitmap.getWidth();
        int originH = originBitmap.getHeight();
        int target = 100;
        Matrix matrix = new Matrix();
        matrix.postScale(((float) target / originW), ((float) target / originH));
        Bitmap widgerBitmap = Bitmap.createBitmap(originBitmap, 0, 0,
                originW, originH, matrix, true);
        return widgerBitmap;
    }

    private void addMarkers() {
        // For each station, the widget_marker layout is inflated, filled in, measured, laid out
        // and drawn into a bitmap, which becomes the marker icon. Clearing the overlays first
        // keeps the markers of the previous reply from piling up under the new ones.
        markerList.clear();
        tencentMap.clearAllOverlays();//必须添加完一次清除一次，地图View看不清
        stationNameList.clear();
        siteInfoList.clear();
        for (SiteInfo siteInfo : mDatas) {
            View markView = getActivity().getLayoutInflater().inflate(R.layout.widget_marker, null, false);//一定要执行将布局实例化，否则什么都拿不到
            ChargeMarker iv_marker = markView.findViewById(R.id.iv_marker);//自定义Marker，便于设置类容
            iv_marker.setIsHideMessageMark(true);//隐藏角标
            //获取Marker上的TextView
            View priceView = markView.findViewById(R.id.tv_price);//用于计算Marker宽高
            TextView priceText = markView.findViewById(R.id.tv_price2);
            TextView mark_num = markView.findViewById(R.id.tv_num);
            priceText.setText("￥" + siteInfo.getMinCost());
            // The marker shows the sum of the four availability counts, followed by a unit suffix.
            // For example, 2 easy, 1 fast, 0 slow and 3 bicycle show 6.
            int markNum = siteInfo.getEasyAvailable() + siteInfo.getFastAvailable() + siteInfo.getSlowAvailable() + siteInfo.getBicycleAvailable();
            mark_num.setText(markNum + "个");
            //测量价格布局，便于计算Bitmap宽度
            priceView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // The icon follows the first type with free points, in the order easy, fast, slow,
            // bicycle. A station with none free still gets the easy icon.
            if (siteInfo.getEasyAvailable() > 0) {
                iv_marker.setBackgroundResource(R.mipmap.map_ico_easy);
            } else if (siteInfo.getFastAvailable() > 0) {
                iv_marker.setBackgroundResource(R.mipmap.map_ico_fast);
            } else if (siteInfo.getSlowAvailable() > 0) {
                iv_marker.setBackgroundResource(R.mipmap.map_ico_slow);
            } else if (siteInfo.getBicycleAvailable() > 0) {
                iv_marker.setBackgroundResource(R.mipmap.map_ico_bicycle);
            } else {
                iv_marker.setBackgroundResource(R.mipmap.map_ico_easy);
            }
            iv_marker.setMessageNumber(markNum);

            // In UNSPECIFIED mode the 256 is ignored, so the view measures at its own preferred
            // size.
            markView.measure(View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.UNSPECIFIED));
            //制图大小
            markView.layout(0, 0, iv_marker.getBackground().getMinimumWidth() + priceView.getMeasuredWidth() * 3 / 2, iv_marker.getBackground().getMinimumHeight());
            //取得Bitmap
            Bitmap bitmap = Bitmap.createBitmap(markView.getWidth(), markView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            markView.draw(bitmapCanvas);
            MarkerOptions markerOptions = new MarkerOptions(new LatLng(siteInfo.getLatitude(), siteInfo.getLongitude()));
            markerOptions.title(siteInfo.getName()).snippet(siteInfo.getName()).visible(true);
            markerOptions.draggable(false);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            //marker对应图片的像素坐标 设置锚点，x,y是应当落在marker上的点，当设置了anchor值之后，会将marker坐标转换到这个指定的点上
            //Marker之间的三角距离为iv_marker.getWidth()/2,而Bitmap设置距离则需要总宽度,通过计算来弥补上面的距离误差
            double marginRight = (iv_marker.getBackground().getMinimumWidth()) * 0.5 / (iv_marker.getBackground().getMinimumWidth() + priceView.getMeasuredWidth() * 3 / 2);
            // With the numbers above, the anchor x is 60 * 0.5 / 121 ≈ 0.248, which is the middle
            // of the icon part, and y = 1 is the bottom edge. The icon's point therefore sits on
            // the station's coordinates, not on the centre of the whole bitmap.
            markerOptions.anchor((float) marginRight, 1);
            Marker marker = tencentMap.addMarker(markerOptions);//在地图上添加Marker，并显示
            // The title set through MarkerOptions was the station name, but it is replaced here by
            // the id. This gives onMarkerClick a unique key to match.
            marker.setTitle(String.valueOf(siteInfo.getId()));
            markerList.add(marker);
            stationNameList.add(siteInfo.getId());
            siteInfoList.add(siteInfo);
        }

    }

    private void initNaviView(SiteInfo siteInfo) {
        // Fills the summary panel and slides it up. A union value of 1 shows the league badge and
        // 2 hides it, while any other value leaves the badge as the previous station left it.
        // getUnion and getScore are unboxed, so they must not be null.
        mTvTitle.setText(siteInfo.getName());
        if (siteInfo.getUnion().intValue() == 1) {
            mIvBadge.setVisibility(View.VISIBLE);
            mIvBadge.setBackgroundResource(R.mipmap.ico_league);
        }
        if (siteInfo.getUnion().intValue() == 2) {
            mIvBadge.setVisibility(View.GONE);
        }
        mRatingBar.setRating(siteInfo.getScore().floatValue());
        // The panel shows the getFastCharge, getSlowCharge, getEasyCharge and getBicycleCharge
        // counts, whereas the marker was built from the *Available counts.
        mTvFastAvailable.setText(String.valueOf(siteInfo.getFastCharge()));
        mTvSlowAvailable.setText(String.valueOf(siteInfo.getSlowCharge()));
        mTvEasyAvailable.setText(String.valueOf(siteInfo.getEasyCharge()));
        mBicycleNum.setText(String.valueOf(siteInfo.getBicycleCharge()));
        String score = siteInfo.getScore() + "分";
        mTvSiteScore.setText(score);
        // A distance above 1000 is scaled to kilometres and passed to NumberHelper.round_up with 2
        // digits; for example, 1534 becomes 1.534 before rounding. A value of 1000 or less is
        // shown as is, for example "1000m".
        String dis = siteInfo.getDistance() > 1000 ? (NumberHelper.round_up((siteInfo.getDistance()) * 0.001, 2)) + "km" : siteInfo.getDistance() + "m";
        mTvSiteDistance.setText(dis);//站点距离
        PicassoUtil.with(BaseApplication.getInstance()).load(siteInfo.getCoverPic())
                .placeholder(R.mipmap.bg_station_pic).
                error(R.mipmap.bg_station_pic).
                into(mIvHeader);//站点封面
        mSlideUp.show();
    }

    private void initSubscribeDialog() {
        // Prepares the subscribe dialog with a cancel button that dismisses it.
        mMaterialDialog = new SubscribeDialog(getActivity());
        mMaterialDialog.setNegativeButton(getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMaterialDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.ib_scan, R.id.ib_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_scan:
                processStart(getActivity().getClass(), 10001);
                break;
            case R.id.ib_my:
                HomeActivity.mVpHomePager.setCurrentItem(1, false);
                break;
        }
    }
}
