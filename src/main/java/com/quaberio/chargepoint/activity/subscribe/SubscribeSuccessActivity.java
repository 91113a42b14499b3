/*
 * Shows one reservation, fetched by the "id" intent extra, and redraws the screen according to its
 * status. init registers for events and attaches the presenter. loadData asks the presenter for
 * the detail and passes the result to setView, which branches on the status to set the title,
 * icons, countdown and visibilities, then fills the station fields. The cancel menu item stays
 * hidden until a loaded reservation has status YUYUEZHONG. Confirming a cancel calls the
 * presenter, posts ESubscribeCancel and reloads, while a posted EChargeStart closes the screen.
 */
package com.quaberio.chargepoint.activity.subscribe;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.site.SiteActivity;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;
import com.quaberio.chargepoint.event.EChargeStart;
import com.quaberio.chargepoint.event.ESubscribeCancel;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.widget.lib.countdown.CountdownView;
import com.widget.lib.progress.ProgressActivity;

import java.util.ArrayList;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.subscribe.impl.SubscribeSuccessPresenter;
import mvp.cooldingsoft.chargepoint.view.subscribe.ISubscribeSuccessView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约成功界面
 */
public class SubscribeSuccessActivity extends ChargeAppCompatActivity implements ISubscribeSuccessView {
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.btn_scan)
    AppCompatButton mBtnScan;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;
    @Bind(R.id.tv_appoint_limit)
    TextView mTvAppointLimit;
    /**
     * Counts down only while the status is YUYUEZHONG without timed charging; every other status
     * branch stops it and sets it to show zero.
     */
    @Bind(R.id.tv_expiry_left_time)
    CountdownView mTvExpiryLeftTime;
    @Bind(R.id.tv_station_name)
    TextView mTvStationName;
    @Bind(R.id.tv_charge_info)
    TextView mTvChargeInfo;
    @Bind(R.id.tv_station_address)
    TextView mTvStationAddress;
    @Bind(R.id.tv_subscribe_title)
    TextView mTvSubscribeTitle;
    @Bind(R.id.rl_scan_tips)
    RelativeLayout mRlScanTips;
    @Bind(R.id.ll_count_time)
    LinearLayout mLlCountTime;
    @Bind(R.id.tv_timing_time)
    TextView tvTimingTime;
    @Bind(R.id.timing_content)
    LinearLayout timingContent;
    /**
     * Built once in initView with its negative button; the message and positive button are set
     * again each time the cancel item is chosen.
     */
    private SubscribeDialog mMaterialDialog;
    private SubscribeSuccessPresenter mSubscribeSuccessPresenter;
    /**
     * Last detail from a successful load. It is null until then and is replaced on every reload,
     * including the one that follows a cancel.
     */
    private SubscribeInfo mSubscribeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife binds the fields before super.onCreate, so the views
        // are already non-null when the base class's onCreate runs.
        setContentView(R.layout.activity_subscribe_success);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerEventBus in init, so chargeStart stops receiving events once the
        // screen is destroyed.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cancel_subscribe, menu);
        // The cancel item starts hidden; setView is the only place that shows it, and only for
        // status YUYUEZHONG.
        mToolBar.getMenu().findItem(R.id.menu_cancel_subscribe).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Any other item id does nothing but is still reported as handled by the return value.
        if (id == R.id.menu_cancel_subscribe) {
            mMaterialDialog.setMessage("取消后，系统将不会在预约时间内启动充电，是否确认取消预约？")
            .setPositiveButton("确认取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                    showProgressDialog();
                    // The id comes from the intent extra "id"; when that extra is absent, -1 is
                    // sent instead.
                    mSubscribeSuccessPresenter.cancelAppoint(getIntent().getLongExtra("id",-1), new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String entity) {
                            dismissProgressDialog();
                            // Listeners for ESubscribeCancel are notified first. The reload then
                            // redraws this screen from whatever status the freshly fetched detail
                            // carries.
                            postEvent(new ESubscribeCancel());
                            loadData();
                        }

                        @Override
                        public void onFail(String errMsg) {
                            dismissProgressDialog();
                            // The dialog is already dismissed at this point, so a failed cancel
                            // shows only as a snackbar anchored on the toolbar.
                            showSnackbar(mToolBar, errMsg);
                        }
                    });
                }
            })
            .show();
        }
        return true;
    }

    /**
     * Runs on the main thread, so finish is called from the UI thread. It only fires while the
     * subscription from init is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chargeStart(EChargeStart eChargeStart) {
        finish();
    }

    @Override
    public void init() {
        registerEventBus();
        mToolBar.setTitle("预约详情");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
        // loadData and the cancel flow both call this presenter, so init has to run before either
        // of them.
        mSubscribeSuccessPresenter = new SubscribeSuccessPresenter();
        mSubscribeSuccessPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        initSubscribeDialog();
    }

    @Override
    public void loadData() {
        // findItem returns null while the menu is not yet inflated, for example when this runs
        // before onCreateOptionsMenu. Hiding the item first keeps it hidden during the reload
        // until setView decides again.
        if(mToolBar.getMenu().findItem(R.id.menu_cancel_subscribe)!=null){
            mToolBar.getMenu().findItem(R.id.menu_cancel_subscribe).setVisible(false);
        }
        showLoading();
        // Uses the same id extra as the cancel request. The callback switches the progress widget
        // either to its content or to the error view.
        mSubscribeSuccessPresenter.getSubscribeOrderDetail(getIntent().getLongExtra("id", -1), new ICallBack<SubscribeInfo, String>() {
            @Override
            public void onSuccess(SubscribeInfo entity) {
            showContent();
                Log.e("请求结果", JSON.toJSONString(entity));
                mSubscribeInfo = entity;
                setView();
            }

            @Override
            public void onFail(String errMsg) {
                // A failed load also leaves the cancel item hidden, so cancelling is only offered
                // for a detail that is currently shown.
                if(mToolBar.getMenu().findItem(R.id.menu_cancel_subscribe)!=null){
                    mToolBar.getMenu().findItem(R.id.menu_cancel_subscribe).setVisible(false);
                }
                showError(errMsg);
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
        mBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setView hides this button in every status branch except YUYUEZHONG without timed
                // charging, so that is the usual case when a tap arrives. Any other status sends
                // request code 10002 with the station and gun data.
                if (mSubscribeInfo.getStatus() == SubscribeInfo.Status.YUYUEZHONG.getStatus()) {
                    processStart(SubscribeSuccessActivity.class, 10001);
                }else {
                    processStart(SubscribeSuccessActivity.class, 10002, mSubscribeInfo.getStationName(),mSubscribeInfo.getGunTypeName(),mSubscribeInfo.getGunType(),mSubscribeInfo.getStationId(),-1l);
                }
            }
        });
        mTvStationAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTvStationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a load has succeeded; after that it opens SiteActivity for the
                // reservation's station, passing stationId in the bundle.
                if(mSubscribeInfo!=null){
                    Bundle bundle = new Bundle();
                    bundle.putLong("stationId", mSubscribeInfo.getStationId());
                    setBundle(bundle);
                    goToActivity(SiteActivity.class);
                }
            }
        });
    }
    /**
     * 设置视图
     */
    private void setView() {
        // The status is compared with each enum's getStatus code. A status matching none of the
        // five branches leaves the upper part of the screen unchanged and only refreshes the three
        // station fields at the end.
        int status = mSubscribeInfo.getStatus();
        if (status == SubscribeInfo.Status.YUYUEZHONG.getStatus()) {
            mProgressBar.setBackgroundResource(R.mipmap.bg_succeed);
            mTvSubscribeTitle.setText("预约成功");
            mTvSubscribeTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.res_ico_finished), null, null, null);
            if(mToolBar.getMenu().findItem(R.id.menu_cancel_subscribe)!=null){
                mToolBar.getMenu().findItem(R.id.menu_cancel_subscribe).setVisible(true);
            }
            // getTimingCharge is boxed, so null is checked before comparing with 1 to avoid
            // unboxing a null. A value of 1 shows the timing date block and hides the scan button,
            // tips, countdown and limit text.
            if(mSubscribeInfo.getTimingCharge()!=null && mSubscribeInfo.getTimingCharge()==1){
                timingContent.setVisibility(View.VISIBLE);
                tvTimingTime.setText(mSubscribeInfo.getTimingChargeDate());
                mBtnScan.setVisibility(View.GONE);
                mRlScanTips.setVisibility(View.GONE);
                mLlCountTime.setVisibility(View.GONE);
                mTvAppointLimit.setVisibility(View.GONE);
            }else {
                mRlScanTips.setVisibility(View.VISIBLE);
                mLlCountTime.setVisibility(View.VISIBLE);
                mTvAppointLimit.setText(String.format(getString(R.string.appoint_limit_time), mSubscribeInfo.getAppointLimit()));
                mTvAppointLimit.setTextColor(getResources().getColor(R.color.grey_700));
                // The remaining time from the detail is multiplied by 1000 before the countdown
                // starts, so 90 becomes 90000.
                mTvExpiryLeftTime.start(mSubscribeInfo.getExpiryLeftTime() * 1000);
                // When the countdown ends, the detail is fetched again, so the screen moves to
                // whatever status the reservation has by then.
                mTvExpiryLeftTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        loadData();
                    }
                });
            }

        } else if (status == SubscribeInfo.Status.YICHONGDIAN.getStatus()) {
            mProgressBar.setBackgroundResource(R.mipmap.bg_succeed);
            if(mSubscribeInfo.getTimingCharge()!=null &&mSubscribeInfo.getTimingCharge()==1){
                timingContent.setVisibility(View.VISIBLE);
                tvTimingTime.setText(mSubscribeInfo.getTimingChargeDate());
            }
            mBtnScan.setText("再次预约");
            mBtnScan.setVisibility(View.GONE);
            mLlCountTime.setVisibility(View.GONE);
            mRlScanTips.setVisibility(View.GONE);
            // Stopping the countdown and showing zero keeps a countdown started by an earlier
            // YUYUEZHONG display from running on under this status.
            mTvExpiryLeftTime.stop();
            mTvExpiryLeftTime.updateShow(0);
            mTvSubscribeTitle.setText("已充电");
            mTvSubscribeTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.res_ico_finished), null, null, null);
            mTvAppointLimit.setText(String.format(getString(R.string.subscribe_yichondian_content_tips),""+ mSubscribeInfo.getTimingChargeDate()));
            mTvAppointLimit.setTextColor(getResources().getColor(R.color.grey_700));
        } else if (status == SubscribeInfo.Status.YUYUECHAOSHI.getStatus()) {
            if(mSubscribeInfo.getTimingCharge()!=null &&mSubscribeInfo.getTimingCharge()==1){
                timingContent.setVisibility(View.VISIBLE);
                tvTimingTime.setText(mSubscribeInfo.getTimingChargeDate());
            }
            mProgressBar.setBackgroundResource(R.mipmap.bg_succeed);
            // Unlike the YICHONGDIAN and ZHIFUCHAOSHI branches, this one keeps the countdown row
            // visible, showing zero after the stop below.
            mLlCountTime.setVisibility(View.VISIBLE);
            mRlScanTips.setVisibility(View.GONE);
            mBtnScan.setText("再次预约");
            mBtnScan.setVisibility(View.GONE);
            mTvSubscribeTitle.setText("已超时");
            mTvSubscribeTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.res_ico_timeout), null, null, null);
            mTvExpiryLeftTime.stop();
            mTvExpiryLeftTime.updateShow(0);
            mTvAppointLimit.setText(String.format(getString(R.string.subscribe_timeout_content_tips), mSubscribeInfo.getAppointLimit()));
            mTvAppointLimit.setTextColor(getResources().getColor(R.color.grey_700));
        } else if (status == SubscribeInfo.Status.ZHIFUCHAOSHI.getStatus()) {
            mProgressBar.setBackgroundResource(R.mipmap.bg_succeed);
            if(mSubscribeInfo.getTimingCharge()!=null &&mSubscribeInfo.getTimingCharge()==1){
                timingContent.setVisibility(View.VISIBLE);
                tvTimingTime.setText(mSubscribeInfo.getTimingChargeDate());
            }
            mLlCountTime.setVisibility(View.GONE);
            mRlScanTips.setVisibility(View.GONE);
            mTvExpiryLeftTime.stop();
            mTvExpiryLeftTime.updateShow(0);
            mTvSubscribeTitle.setText("已取消");
            mBtnScan.setText("再次预约");
            mBtnScan.setVisibility(View.GONE);
            mTvSubscribeTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.res_ico_fail), null, null, null);
            // No branch in setView makes the limit text visible again, so once hidden here it
            // stays hidden if a later reload lands on another status.
            mTvAppointLimit.setVisibility(View.GONE);
        } else if (status == SubscribeInfo.Status.YIQUXIAO.getStatus()) {
            mProgressBar.setBackgroundResource(R.mipmap.bg_succeed);
            if(mSubscribeInfo.getTimingCharge()!=null &&mSubscribeInfo.getTimingCharge()==1){
                // Timed reservations hide the countdown row; the others keep it visible, showing
                // zero.
                mRlScanTips.setVisibility(View.GONE);
                mLlCountTime.setVisibility(View.GONE);
                timingContent.setVisibility(View.VISIBLE);
                tvTimingTime.setText(mSubscribeInfo.getTimingChargeDate());
            }else {
                mRlScanTips.setVisibility(View.GONE);
                mLlCountTime.setVisibility(View.VISIBLE);
            }
            mTvExpiryLeftTime.stop();
            mTvExpiryLeftTime.updateShow(0);
            mTvSubscribeTitle.setText("已取消");
            mBtnScan.setText("再次预约");
            mBtnScan.setVisibility(View.GONE);
            mTvSubscribeTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.res_ico_cancel), null, null, null);


            // A refund above zero selects subscribe_cancel_content_tips, while null or zero
            // selects the _1 variant, and both are filled with the cancel date. For example, 5
            // picks the first string and 0 picks the second.
            if(mSubscribeInfo.getCancelReturnMoney()!=null && mSubscribeInfo.getCancelReturnMoney()>0){
                mTvAppointLimit.setText(String.format(getString(R.string.subscribe_cancel_content_tips),mSubscribeInfo.getCancelDate()));
            }else {
                mTvAppointLimit.setText(String.format(getString(R.string.subscribe_cancel_content_tips_1),mSubscribeInfo.getCancelDate()));
            }
            mTvAppointLimit.setTextColor(getResources().getColor(R.color.grey_700));
        }
        // These three fields are filled for every status, after whichever branch above has run.
        mTvStationName.setText(mSubscribeInfo.getStationName());
        // Html.fromHtml renders markup in the formatted subscribe_charge_info string, which takes
        // the gun type name and then the pile code.
        mTvChargeInfo.setText(Html.fromHtml(String.format(getString(R.string.subscribe_charge_info), mSubscribeInfo.getGunTypeName(), mSubscribeInfo.getPileCode())));
        // The four location parts are joined directly, with no separator between them.
        mTvStationAddress.setText(mSubscribeInfo.getProvinceName() + mSubscribeInfo.getCityName() + mSubscribeInfo.getRegionName() + mSubscribeInfo.getAddress());
    }

    /**
     * 初始化对话框
     */
    private void initSubscribeDialog() {
        // Only the negative button is fixed here, and it just closes the dialog; the positive
        // action is attached per cancel attempt.
        mMaterialDialog = new SubscribeDialog(this);
        mMaterialDialog.setNegativeButton("再考虑一下", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
    }

    /**
     * 显示加载
     */
    private void showLoading() {
        mProgressBar.showLoading();
    }

    /**
     * 显示错误
     */
    private void showError(String message) {
        IconDrawable iconDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        ArrayList<Integer> ids = new ArrayList<>();
        // The retry button calls loadData again, which hides the cancel item and shows the loading
        // state before sending a new request.
        mProgressBar.showError(iconDrawable, "数据加载失败", message, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, ids);
    }

    /**
     * 显示主体
     */
    private void showContent() {
        mProgressBar.showContent();
    }
}
