/*
 * Collects two scanned codes, a first QR code and a nameplate serial, and acts on them according
 * to the "type" intent extra. With type 1 both codes are sent to the server; with any other type
 * they are compared on the device. Tapping a row first records 101 or 102 in requestCode and then
 * starts a scan. The scan callback and onActivityResult both use that number to store the text in
 * msgCode or barCode and show it under the row's label. In type 1 the first code is also cached in
 * ACache under "MsgCode" and restored in init. On submit, both codes are cut to start at "hlht",
 * and the outcome appears as a toast or in the shared MaterialDialog.
 */
package com.quaberio.chargepoint.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.utils.ACache;
import com.module.mvp.model.ICallBack;
import com.wecharge.scan.ScanHelper;
import com.widget.lib.dialog.MaterialDialog;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.cooldingsoft.chargepoint.view.pub.IPubView;

public class CodeCheckActivity extends ChargeAppCompatActivity implements IPubView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.tv_code_1)
    TextView mTvCode1;
    @Bind(R.id.rl_code_1)
    RelativeLayout mRlCode1;
    @Bind(R.id.tv_code_2)
    TextView mTvCode2;
    @Bind(R.id.rl_code_2)
    RelativeLayout mRlCode2;
    @Bind(R.id.btn_submit)
    AppCompatButton mBtnSubmit;

    private static final String CAPTURE_MSG = "CAPTURE_MSG";
    private PubPresenter mPubPresenter;
    /**
     * Holds the first scanned code, which is the communication QR in type 1 and the screen QR in
     * type 2.
     */
    private String msgCode;
    /**
     * Holds the nameplate serial scanned from the second row.
     */
    private String barCode;
    private MaterialDialog mMaterialDialog;
    /**
     * A copy of the "type" extra, read by the scan callback to decide whether the first code is
     * cached.
     */
    private int ScanType = 1;
    // 101: scanning the first code, 102: scanning the nameplate serial number
    private int requestCode = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so the fields are already filled when
        // the base class's onCreate runs.
        setContentView(R.layout.activity_scan_code);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        registerEventBus();
        mPubPresenter = new PubPresenter();
        // The presenter must be attached here before submit can call sendBarCode.
        mPubPresenter.attach(this, new DataInteractor());

        // A missing extra defaults to 1, the send mode. A type other than 1 or 2 sets no labels
        // here, but the submit button still handles it like type 2.
        int type = getIntent().getIntExtra("type", 1);
        ScanType = type;
        if (type == 1) {
            mToolBar.setTitle("扫描二维码");
            mTvCode1.setText("通信二维码");
            mTvCode2.setText("铭牌序列号");
            mBtnSubmit.setText("发送");
            // Restores the last cached first code so it need not be scanned again. Only type 1
            // reads the cache, and only type 1 writes it.
            if (!TextUtils.isEmpty(ACache.get(this).getAsString("MsgCode"))) {
                mTvCode1.setText("通信二维码\n" + ACache.get(this).getAsString("MsgCode"));
                msgCode = ACache.get(this).getAsString("MsgCode");
            }
        } else if (type == 2) {
            mToolBar.setTitle("对比二维码");
            mTvCode1.setText("屏幕二维码");
            mTvCode2.setText("铭牌序列号");
            mBtnSubmit.setText("校验");
        }
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
    }

    @Override
    public void initView() {
        // Builds mMaterialDialog, which the presenter callbacks later show, so this must run
        // before submit can be pressed.
        initDialog();
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlCode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan result arrives later in a callback, so the target row is recorded here
                // before the scan starts.
                requestCode = 101;
                MyMPScanQRCode();
            }
        });
        mRlCode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode = 102;
                MyMPScanQRCode();
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same extra that init copied into ScanType, so the branch matches the
                // labels set there.
                int type = getIntent().getIntExtra("type", 1);
                if (type == 1) {
                    if (TextUtils.isEmpty(msgCode)) {
                        showToast("请扫描通信二维码");
                        return;
                    }
                    if (TextUtils.isEmpty(barCode)) {
                        showToast("请扫描铭牌序列号");
                        return;
                    }
                    // Both codes are cut down to start at "hlht". If either code lacks it, the
                    // send is abandoned with a toast. For example, "x/hlht123" becomes "hlht123".
                    int index = msgCode.indexOf("hlht");
                    int barIndex = barCode.indexOf("hlht");
                    if (index < 0 || barIndex < 0) {
                        showToast("二维码格式错误");
                        return;
                    }
                    // The progress dialog appears only after every check has passed. Both
                    // callbacks dismiss it before showing the message.
                    showProgressDialog();
                    String msgPart = msgCode.substring(index);
                    String barPart = barCode.substring(barIndex);
                    // Sends the trimmed parts, and the server's success or failure text is shown
                    // in the same result dialog.
                    mPubPresenter.sendBarCode(msgPart, barPart, new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String msg) {
                            dismissProgressDialog();
                            mMaterialDialog.setMessage(msg).show();
                        }

                        @Override
                        public void onFail(String msg) {
                            dismissProgressDialog();
                            mMaterialDialog.setMessage(msg).show();
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(msgCode)) {
                        showToast("请扫描屏幕二维码");
                        return;
                    }
                    if (TextUtils.isEmpty(barCode)) {
                        showToast("请扫描铭牌序列号");
                        return;
                    }
                    int index = msgCode.indexOf("hlht");
                    int barIndex = barCode.indexOf("hlht");
                    if (index < 0 || barIndex < 0) {
                        showToast("校验失败");
                        return;
                    }
                    // Unlike the send branch, this overwrites the fields themselves. A second
                    // press still works, because the trimmed strings now start with "hlht" at
                    // index 0.
                    msgCode = msgCode.substring(index);
                    barCode = barCode.substring(barIndex);
                    // Identical codes are rejected: for example "hlht123" and "hlht123" give the
                    // mismatch toast rather than success.
                    if (msgCode.equals(barCode)) {
                        showToast("二维码与序列号不能一致");
                        return;
                    }
                    // The check passes when the screen code contains the serial. For example,
                    // "hlht12345" with "hlht123" succeeds, while "hlht999" with "hlht123" fails.
                    if (msgCode.contains(barCode))
                        showToast("校验成功");
                    else
                        showToast("校验失败");
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode1, int resultCode, Intent data) {
        if (requestCode1 == 101) {
            if (data != null && data.getStringExtra(CAPTURE_MSG) != null) {
                if (getIntent().getIntExtra("type", 1) == 1) {
                    // The cache is written only in type 1, matching the restore in init.
                    ACache.get(this).put("MsgCode", data.getStringExtra(CAPTURE_MSG));
                }
                msgCode = data.getStringExtra(CAPTURE_MSG);
                mTvCode1.setText("通信二维码\n" + data.getStringExtra(CAPTURE_MSG));
            }
        } else if (requestCode1 == 102) {
            if (data != null && data.getStringExtra(CAPTURE_MSG) != null) {
                mTvCode2.setText("铭牌序列号\n" + data.getStringExtra(CAPTURE_MSG));
                barCode = data.getStringExtra(CAPTURE_MSG);
            }
        }
        super.onActivityResult(requestCode1, resultCode, data);
    }

    @Override
    public void MyMPScanQRCode() {
        ScanHelper.getInstance().scan(this, new ScanHelper.ScanCallback() {
            @Override
            public void onScanResult(boolean success, Intent data) {
                if (!success)
                    return;
                if (data != null && data.getData() != null) {
                    String result = data.getData().toString();
                    if (requestCode == 101) {
                        // Uses the application context for the cache because this runs inside the
                        // scan callback.
                        if (ScanType == 1) {
                            ACache.get(getApplicationContext()).put("MsgCode", result);
                        }
                        msgCode = result;
                        mTvCode1.setText("通信二维码\n" + result);
                    } else if (requestCode == 102) {
                        mTvCode2.setText("铭牌序列号\n" + result);
                        barCode = result;
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "扫码失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //初始化dialog
    private void initDialog() {
        // One dialog is created and reused for every result; both of its buttons only dismiss it.
        mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("校验结果", getResources().getColor(R.color
                .colorPrimary));
        mMaterialDialog.setPositiveButton(getString(R.string.confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
    }
}
