/*
 * Screen that reads a type and serial number from the launching intent, asks the presenter for gun
 * info, and routes on the result. A non-empty charge order id jumps to ChargeStartActivity. A
 * balance at or below the gun's minimum cost shows a recharge prompt. Otherwise a two-tab pager is
 * built from the gun info. init must run before initView, because req calls the presenter that
 * init creates. A failed request opens a dialog offering a rescan or closing the screen.
 */
package com.quaberio.chargepoint.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.balance.RechargeActivity;
import com.quaberio.chargepoint.activity.subscribe.SubscribeSuccessActivity;
import com.quaberio.chargepoint.adapter.charge.ChargePagerAdapter;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeFragmentActivity;
import com.quaberio.chargepoint.bean.charge.GunInfo;
import com.quaberio.chargepoint.utils.NumberHelper;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.widget.lib.progress.ProgressActivity;

import java.util.ArrayList;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.charge.impl.ChargeTypePresenter;
import mvp.cooldingsoft.chargepoint.view.charge.IChargeFeeView;
import mvp.cooldingsoft.chargepoint.view.charge.IChargeReserveView;
import mvp.cooldingsoft.chargepoint.view.charge.IChargeTypeView;

public class ChargeReserveActivity extends ChargeFragmentActivity implements IChargeTypeView
        , IChargeReserveView, IChargeFeeView {

    @Bind(R.id.tl_detail)
    TabLayout mTlDetail;
    @Bind(R.id.vp_detail)
    ViewPager mVpDetail;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;

    /**
     * Tab titles handed to ChargePagerAdapter in page order; req selects index 0 after building
     * the pager.
     */
    private String[] mTitles = new String[]{"扫码充电", "预约充电"};
    private ChargePagerAdapter chargePagerAdapter;
    private ChargeTypePresenter mChargeTypePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_charge_reserve);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    //初始化
    @Override
    public void init() {
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        mChargeTypePresenter = new ChargeTypePresenter();
        mChargeTypePresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        // A missing extra yields -1. A type of 1 is sent to the presenter as 3, and every other
        // value passes through unchanged, e.g. 2 stays 2.
        int type = getIntent().getIntExtra("type", -1);
        type = (type == 1) ? 3 : type;
        String serialNo = getIntent().getStringExtra("SerialNo");
        req(type, serialNo);
    }

    @Override
    public void loadData() {
    }

    //绑定监听事件
    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Serializes the whole GunInfo to JSON under "FeeList" for ChargeFeeListActivity; this screen
     * stays open underneath.
     */
    @Override
    public void setFeeList(GunInfo gunInfo) {
        Bundle extras = new Bundle();
        extras.putString("FeeList", JSON.toJSONString(gunInfo));
        Intent intent = new Intent();
        intent.putExtras(extras);
        intent.setClass(getApplicationContext(), ChargeFeeListActivity.class);
        startActivity(intent);

    }

    /**
     * Opens ChargeStartActivity with the order id and finishes this screen, so back navigation
     * does not return here.
     */
    @Override
    public void sendDataOfRecord(Long aLong) {
        Intent intent = new Intent();
        intent.putExtra("id", aLong);
        intent.setClass(getApplicationContext(), ChargeStartActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Same hand-off as sendDataOfRecord, but to SubscribeSuccessActivity with the reservation
     * order id.
     */
    @Override
    public void sendAppointOrderId(Long aLong) {
        Intent intent = new Intent();
        intent.putExtra("id", aLong);
        intent.setClass(getApplicationContext(), SubscribeSuccessActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the loading state first. The callback then ends in exactly one of four ways: a
     * redirect, the recharge prompt, the pager, or the error dialog.
     */
    public void req(int type, String serialId) {
        showLoading();
        mChargeTypePresenter.getPilGunInfo(type, serialId, new ICallBack<GunInfo, String>() {
            @Override
            public void onSuccess(GunInfo gunInfo) {
                // A non-empty order id wins over everything else. It is parsed with
                // Long.parseLong, so a non-numeric id throws NumberFormatException.
                if (gunInfo.getChargeOrderId() != null && gunInfo.getChargeOrderId().length() != 0) {
                    sendDataOfRecord(Long.parseLong(gunInfo.getChargeOrderId()));
                } else {
                    // The raw balance is compared against minCost truncated to an int, and
                    // equality also blocks. The message scales minCost by 0.01 and rounds down to
                    // two places, e.g. 1050 is shown as 10.5. A null minCost skips the check
                    // entirely.
                    if (gunInfo.getMinCost() != null && BaseApplication.getInstance().getCusInfo().getRemainderMoneyOri() <= (gunInfo.getMinCost().intValue() * 1.0)) {
                        showRemain("您的当前余额为" + BaseApplication.getInstance().getCusInfo().getRemainderMoney() + "元，大于" + NumberHelper.round_down((gunInfo.getMinCost().intValue() * 0.01), 2) + "元可进行使用，请先充值。");
                    } else {
                        // The adapter is set before setupWithViewPager so the tabs are populated
                        // from its page titles.
                        mProgressBar.showContent();
                        chargePagerAdapter = new ChargePagerAdapter(getSupportFragmentManager(), mTitles, gunInfo);
                        mVpDetail.setAdapter(chargePagerAdapter);
                        mTlDetail.setupWithViewPager(mVpDetail);
                        mVpDetail.setCurrentItem(0);
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                // Any failure message from the presenter goes straight into the rescan/cancel
                // dialog.
                showError(errMsg);
            }
        });

    }

    private void showLoading() {
        mProgressBar.showLoading();
    }

    /**
     * Replaces the content with an error state carrying an info icon and a recharge button. The
     * button passes rechargeType 1 and the customer id to RechargeActivity, then finishes this
     * screen.
     */
    private void showRemain(String msg) {
        IconDrawable drawable = new IconDrawable(this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        ArrayList<Integer> onClicks = new ArrayList<>();
        mProgressBar.showError(drawable, "提示", msg, "去充值", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle extras = new Bundle();
                extras.putInt("rechargeType", 1);
                extras.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                ChargeReserveActivity.this.setBundle(extras);
                ChargeReserveActivity.this.goToActivity(RechargeActivity.class);
                finish();
            }
        }, onClicks);
    }


    /**
     * Positive button: stores this activity in the inherited chargeReserveActivity field, then
     * calls processStart with request code 10001 to scan again. Negative button: dismisses the
     * dialog and closes the screen.
     */
    private void showError(final String msg) {
        final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
        mMaterialDialog.setMessage(msg).setPositiveButton("重新扫描", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargeReserveActivity.this.chargeReserveActivity = ChargeReserveActivity.this;
                ChargeReserveActivity.this.processStart(ChargeReserveActivity.class, 10001);
                mMaterialDialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                finish();
            }
        }).show();
    }
}
