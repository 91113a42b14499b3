/*
 * Home screen that hosts a pager of home pages that can't be swiped, keeps the device location
 * updated through the Tencent location SDK, and checks for a newer app version and for unfinished
 * or unpaid charge orders. init builds the pager, starts location updates and attaches the
 * presenter, and loadData then uses that presenter and opens a permission dialog. The permission
 * dialog's close and finish callbacks start the follow-up work: the loading picture, the version
 * or order check, and a map refresh. Location fixes are stored in BaseApplication and posted on
 * the event bus. Updates are re-registered in onResume and removed in onPause and onDestroy.
 */
package com.quaberio.chargepoint.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.allenliu.versionchecklib.ECheckOwn;
import com.allenliu.versionchecklib.EKillApp;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.charge.ChargeOrderDetailActivity;
import com.quaberio.chargepoint.activity.charge.ChargeStartActivity;
import com.quaberio.chargepoint.activity.chargeOrder.NotPayOrderListActivity;
import com.quaberio.chargepoint.adapter.home.HomePagerAdapter;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeFragmentActivity;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.quaberio.chargepoint.bean.pub.LoadingPic;
import com.quaberio.chargepoint.event.EFinishUpdateService;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.quaberio.chargepoint.event.ERefreshHomeMap;
import com.quaberio.chargepoint.utils.VersionUtil;
import com.quaberio.chargepoint.widget.NoScrollViewPager;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.module.mvp.model.ICallBack;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.common.http.ClientHelper;
import com.xuexiang.xupdate.XUpdate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissonItem;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends ChargeFragmentActivity implements TencentLocationListener {
    /**
     * Built once, when the instance is created, from the client's base URL; checkNewVersion
     * fetches it and updateVersion hands the same URL to XUpdate.
     */
    final String url = ClientHelper.getInstance().getRequestBaseUrl() + "guest/getAndroidVersion";
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;

    /**
     * Static so other classes can reach the pager without a reference to this activity; it is
     * assigned in init().
     */
    public static NoScrollViewPager mVpHomePager;
    private HomePagerAdapter mHomePagerAdapter;

    private PubPresenter pubPresenter;
    private TencentLocationManager locationManager;
    private TencentLocationRequest tencentLocationRequest;
    // 跨过权限申请
    private boolean isCrossPermission = false;

    /**
     * Runs on the main thread whenever an ECheckOwn is posted and repeats the order check from
     * checkOwe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkOwn(ECheckOwn eCheckOwn) {
        if (eCheckOwn != null) {
            checkOwe();

        }
    }

    /**
     * Finishes only this activity when an EKillApp event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void killApp(EKillApp eKillApp) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init() looks up the pager with findViewById, so the layout has to be in place before
        // that lookup runs.
        setContentView(R.layout.activity_home);
        super.onCreate(savedInstanceState);
        PayTask task = new PayTask(this);
        task.getVersion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fields are set only by initLocation, so updates are re-registered only after
        // location was set up; this pairs with the removeUpdates call in onPause.
        if (locationManager != null && tencentLocationRequest != null) {
            locationManager.requestLocationUpdates(tencentLocationRequest, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    protected void onDestroy() {

        // Unregisters from the bus and tells the update service to finish; the location listener
        // is then removed so the manager stops calling back into this activity.
        unRegisterEventBus();
        postEvent(new EFinishUpdateService());
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void init() {
        // Swipe-back is turned off for this screen, and the presenter is created here because
        // loadData calls it right away.
        registerEventBus();
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mVpHomePager = (NoScrollViewPager) findViewById(R.id.vp_home_pager);
        mVpHomePager.setAdapter(mHomePagerAdapter);
        initLocation();
        pubPresenter = new PubPresenter();
        pubPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        // Pages change only from code, not by swiping.
        mVpHomePager.setNoScroll(true);
    }

    @Override
    public void setListener() {
    }

    @SuppressLint("ResourceType")
    @Override
    public void loadData() {
        // Requests app settings and the customer minimum remain; both callbacks of the second
        // request are empty, so its result isn't used here.
        pubPresenter.getAppSet();
        pubPresenter.getCusMinRemain(new ICallBack<Integer, String>() {
            @Override
            public void onSuccess(Integer aInteger) {

            }

            @Override
            public void onFail(String s) {

            }
        });
        // Asks for coarse location, external storage writing and the camera in one dialog; labels
        // and titles are user-facing Chinese text.
        List<PermissonItem> permissonItems = new ArrayList<>();
        permissonItems.add(new PermissonItem(Manifest.permission.ACCESS_COARSE_LOCATION, "定位", R.drawable.permission_ic_location));
        permissonItems.add(new PermissonItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写内存卡", R.drawable.permission_ic_memory));
        permissonItems.add(new PermissonItem(Manifest.permission.CAMERA, "照相", R.drawable.permission_ic_camera));
        HiPermission.create(this)
                .title("权限申请")
                .permissions(permissonItems)
                .filterColor(ResourcesCompat.getColor(getResources(),R.color.colorPrimary, getTheme()))
                .msg("为了保证正常使用，开启这些权限吧！\n")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    // The user dismissed the dialog; the screen still loads the picture, checks
                    // orders and refreshes the map, but skips the version check.
                    @Override
                    public void onClose() {
                        showToast("用户关闭权限申请");
                        isCrossPermission = true;
                        getLoadingPic();
                        checkOwe();
                        refreshMap();
                    }

                    // Runs the version check instead of the order check, and calls initLocation
                    // again so location updates restart after permissions are handled.
                    @Override
                    public void onFinish() {
                        isCrossPermission = true;
                        getLoadingPic();
                        checkNewVersion();
                        refreshMap();
                        initLocation();
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });

    }

    /**
     * Every call replaces tencentLocationRequest and registers this listener again. Coordinates
     * are GCJ-02, the interval is 10 * 1000 = 10000 ms, and results are at admin-area level.
     */
    private void initLocation() {
        // 获取腾讯定位服务的定位管理器单例对象
        locationManager = TencentLocationManager.getInstance(getApplicationContext());
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02); // 设置坐标类型
        tencentLocationRequest = TencentLocationRequest.create();

        // 设置允许使用GPS定位，默认允许
        tencentLocationRequest.setAllowGPS(true);

        // 设置定位周期，值大于一秒有效
        tencentLocationRequest.setInterval(10 * 1000);

        // 设置定位结果包含的信息级别
        tencentLocationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);

        // 设置是否允许使用设备方向
        tencentLocationRequest.setAllowDirection(true);

        // 将当前类作为定位结果的监听器，注册定位服务，定位结果会由该监听器返回
        locationManager.requestLocationUpdates(tencentLocationRequest, this);
    }

    /**
     * Posts ERefreshHomeMap one second (1000 ms) later through the pager's message queue, so the
     * event is sent on the main thread.
     */
    private void refreshMap() {
        mVpHomePager.postDelayed(new Runnable() {
            @Override
            public void run() {
                postEvent(new ERefreshHomeMap());// 发送一个刷新地图的指令
            }
        }, 1000);
    }

    /**
     * Both callbacks are empty, so the result isn't handled in this class.
     */
    private void getLoadingPic() {
        // 获取开屏广告
        pubPresenter.getLoadingPic(new ICallBack<LoadingPic, String>() {
            @Override
            public void onSuccess(LoadingPic loadingPic) {
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    /**
     * Back press works as press-twice-to-exit: at t=10000 a press shows the toast and stores
     * 10000; a press at 11500 (1500 ≤ 2000) exits, while one at 12500 (2500 > 2000) shows the
     * toast again. Back is always consumed; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast(getString(R.string.tt_click_exit_again));
                exitTime = System.currentTimeMillis();
            } else {
                postEvent(new EFinishUpdateService());
                // Before ending the process with System.exit(0), EFinishUpdateService is posted so
                // the update service is told to finish.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检测新版本
     */
    private void checkNewVersion() {
        // A new OkHttpClient is built on each call, and the request runs asynchronously, so
        // onResponse runs on an OkHttp worker thread, not the main thread. Failures are ignored.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().get().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in json for parsing.
                final String json = response.body().string();
                String currentVersionName = VersionUtil.getAppVersionName(getApplicationContext());

                // An empty body skips the check; a body fastjson can't parse throws a
                // RuntimeException, and the method returns without updating.
                if (json.length() > 0) {
                    String serverVersionName;
                    try {
                        serverVersionName = JSON.parseObject(json).getString("VersionName");
                    } catch (RuntimeException e) {
                        return;
                    }
                    Log.d("当前版本与APP版本", "当前版本：" + currentVersionName + ",服务器版本：" + serverVersionName);
                    // Only a result of -1 starts updateVersion; any other result does nothing.
                    int result = VersionUtil.compareVersion(currentVersionName, serverVersionName);
                    if (result == -1) {
                        updateVersion();
                    }
                }
            }
        });
    }

    /**
     * 更新APP版本
     */
    private void updateVersion() {
        // XUpdate is given this activity and the same version URL used by checkNewVersion.
        XUpdate.newBuild(this)
                .updateUrl(url)
                .update();
    }

    /**
     * 检查是否欠费
     */
    private void checkOwe() {
        // Does nothing for a user who is not logged in; otherwise the cached customer info picks
        // at most one of three dialogs, tested in order.
        if (!BaseApplication.getInstance().noLogin()) {
            // This branch is taken whenever the order id is -1, whatever the order status.
            if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1) {
                //  没有未完成的充电订单，有未完成的欠费订单，跳转到未支付列表
                final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
                mMaterialDialog.setHeadIcon(R.mipmap.pop_img_pay).setMessage("您还有多张未完成的订单，\n立即处理？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle extra = new Bundle();
                                // Each branch calls setBundle before goToActivity; this bundle is
                                // empty, while the other two branches put the order id under "id".
                                setBundle(extra);
                                goToActivity(NotPayOrderListActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                }).show();
            } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()
                    || BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                //  有未完成的充电订单
                final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
                mMaterialDialog.setHeadIcon(R.mipmap.pop_img_pay).setMessage("您还有未完成的订单，\n是否立即查看？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle extra = new Bundle();
                                // Uses the key "id"; ChargeOrderDetailActivity in the branch below
                                // gets the order id under the same key.
                                extra.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                setBundle(extra);
                                goToActivity(ChargeStartActivity.class);

                                mMaterialDialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                }).show();
            } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
                //  没有未完成的充电订单，有未完成的欠费订单
                final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
                mMaterialDialog.setHeadIcon(R.mipmap.pop_img_pay).setMessage("您还有未支付的订单，\n是否立刻去支付？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle extra = new Bundle();
                                extra.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                setBundle(extra);
                                goToActivity(ChargeOrderDetailActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                }).show();
            }
        }
    }

    // 地图定位事件，将位置返回位置坐标全局保存
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
        // 此方法将以消息的形式回调定位结果
        if (errorCode != TencentLocation.ERROR_OK) {
            // A fix that has an error code is dropped, so neither the stored point nor any
            // listener gets stale or bad coordinates.
            return;
        }
        ERefreshActivity eRefreshActivity = new ERefreshActivity(HomeActivity.class);
        eRefreshActivity.setParams("Latitude", tencentLocation.getLatitude());
        eRefreshActivity.setParams("Longitude", tencentLocation.getLongitude());
        // The point is saved before the event is posted, so a subscriber that reads it from
        // BaseApplication gets the new value.
        BaseApplication.getInstance().setMyPoint(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        postEvent(eRefreshActivity);
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        // 此方法将通知地理围栏状态变化，如果你使用了地理围栏功能则需要重写此方法

    }
}
