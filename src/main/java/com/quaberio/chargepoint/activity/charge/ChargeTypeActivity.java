/*
 * Resolves a scanned code to a charging gun before charging starts. init reads "type" and
 * "qrCode", and initView shows the code with the charge button disabled. loadData asks
 * ChargeTypePresenter for the gun, and only a successful answer stores mGunInfo and enables the
 * button. The charge button then forwards the type and code to a next screen chosen by the gun's
 * prepayment flag, and closes this one.
 */
package com.quaberio.chargepoint.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.charge.GunInfo;
import com.module.mvp.model.ICallBack;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.charge.impl.ChargeTypePresenter;

/**
 * 选择充电方式: opened after a scan whose code names no gun directly (a bare 6- or 8-character
 * code, or an "FF" code), with "type" and "qrCode". It looks the gun up and shows it; the user
 * then charges on it (ChargePrepaymentActivity when the gun takes prepayment, else
 * ChargeReserveActivity) or scans again, which starts the charge flow from this screen.
 */
public class ChargeTypeActivity extends ChargeAppCompatActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.tv_qr_code)
    TextView mTvQrCode;
    @Bind(R.id.tv_station_name)
    TextView mTvStationName;
    @Bind(R.id.tv_gun_code)
    TextView mTvGunCode;
    @Bind(R.id.btn_charge)
    AppCompatButton mBtnCharge;
    @Bind(R.id.btn_rescan)
    AppCompatButton mBtnRescan;

    private ChargeTypePresenter mChargeTypePresenter;
    private GunInfo mGunInfo;
    /**
     * Scan type from the "type" extra, or -1 if absent. It passes unchanged to the presenter and
     * to whichever charge screen follows, under a different key for each.
     */
    private int mType;
    private String mQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_charge_type);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mType = getIntent().getIntExtra("type", -1);
        mQrCode = getIntent().getStringExtra("qrCode");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle("选择充电方式");
        setSupportActionBar(mToolBar);

        mChargeTypePresenter = new ChargeTypePresenter();
        mChargeTypePresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        mTvQrCode.setText("充电码：" + mQrCode);
        // Stays disabled until loadData has a gun, and remains so if the lookup fails.
        mBtnCharge.setEnabled(false);
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a click that arrives before any gun is stored.
                if (mGunInfo == null) {
                    return;
                }
                // Only a prepayment flag equal to 1 picks the prepayment screen; null or any other
                // value goes to ChargeReserveActivity. The prepayment screen gets the type as
                // "reqType" on a plain Intent. The reserve screen gets it as "type", with the code
                // as "SerialNo", through setBundle.
                if (mGunInfo.getIsPrePayment() != null && 1 == mGunInfo.getIsPrePayment()) {
                    Intent intent = new Intent(ChargeTypeActivity.this, ChargePrepaymentActivity.class);
                    intent.putExtra("reqType", mType);
                    intent.putExtra("qrCode", mQrCode);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", mType);
                    bundle.putString("SerialNo", mQrCode);
                    setBundle(bundle);
                    goToActivity(ChargeReserveActivity.class);
                }
                // Both branches close this screen after starting the next one.
                finish();
            }
        });
        mBtnRescan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the charge process with flag 10001 and this class as the caller; no
                // finish call follows, so this screen stays open.
                processStart(ChargeTypeActivity.class, 10001);
            }
        });
    }

    @Override
    public void loadData() {
        showProgressDialog();
        // The station name and gun code come from the returned gun. On failure mGunInfo stays null
        // and the message is shown in a snackbar.
        mChargeTypePresenter.getPilGunInfo(mType, mQrCode, new ICallBack<GunInfo, String>() {
            @Override
            public void onSuccess(GunInfo gunInfo) {
                dismissProgressDialog();
                mGunInfo = gunInfo;
                mTvStationName.setText(gunInfo.getStationName());
                mTvGunCode.setText("充电枪：" + gunInfo.getCode());
                mBtnCharge.setEnabled(true);
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showSnackbar(mToolBar, error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
