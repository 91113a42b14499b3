/*
 * Shows a charging gun's station, device code and current price per kWh, lets the user pick a
 * prepaid amount, and pays it through WeChat before handing over to the charging screen. init
 * creates the WeChat API handle, the subscription holder and two presenters. loadData reads the
 * request type and QR code from the launching intent, and req fills the views from the gun lookup.
 * The amount buttons and the custom field set chargeMoney in cents, and the start button sends it
 * with the gun id to get WeChat pay parameters. A sent pay request sets goFlag, so onResume then
 * queries the order by mPayOrderCode, and a success result opens ChargeStartActivity with the
 * returned charge id.
 */
package com.quaberio.chargepoint.activity.charge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.charge.GunInfo;
import com.quaberio.chargepoint.bean.pub.PayWechat;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.module.mvp.model.ICallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.widget.lib.progress.ProgressActivity;

import java.util.Date;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.balance.impl.RechargePresenter;
import mvp.quaberio.chargepoint.presenter.charge.impl.ChargeTypePresenter;
import mvp.cooldingsoft.chargepoint.view.balance.IRechargeView;
import mvp.cooldingsoft.chargepoint.view.charge.IChargeTypeView;

import rx.subscriptions.CompositeSubscription;

/***
 * 预充值
 */
public class ChargePrepaymentActivity extends ChargeAppCompatActivity implements IChargeTypeView, IRechargeView {

    @Bind(R.id.tool_bar)
    Toolbar mToolbar;

    @Bind(R.id.prepayment_station_name)
    TextView stationNameText;  //充电站名称

    @Bind(R.id.prepayment_device_code)
    TextView deviceCodeText;  //充电桩编号

    @Bind(R.id.prepayment_charge_price)
    TextView chargePriceText;  //当前电价

    @Bind(R.id.btn_30)
    Button price30Btn;   //预充值按钮30

    @Bind(R.id.btn_50)
    Button price50Btn;   //预充值按钮50

    @Bind(R.id.btn_100)
    Button price100Btn;  //预充值按钮100

    @Bind(R.id.other_yuan)
    Button priceOtherBtn;    //自定义

    @Bind(R.id.prepayment_charge_price_edt)
    EditText edtPrice;

    @Bind(R.id.charge_total_money_bottom)
    TextView priceTipsText; //电费价格特别说明

    @Bind(R.id.start_charge)
    Button startChargeBtn;  //开始充电

    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;   //状态

    private ChargeTypePresenter mChargeTypePresenter;  //获取充电桩信息

    private RechargePresenter mRechargePresenter; //充值接口

    private CompositeSubscription subscription;

    /**
     * Held in cents: the preset buttons store 3000, 5000 and 10000, and a custom entry is
     * multiplied by 100. It starts at 0, which means nothing is chosen yet, and
     * getPrepaymentParamOfWeChat rejects that.
     */
    private Double chargeMoney = 0.00;  //预充值的金额

    /**
     * True while the custom amount is selected. Only setBtnStyle sets it, and the start button
     * reads it to decide whether to parse edtPrice.
     */
    private boolean otherPrice = false;

    private GunInfo mGunInfo;

    /**
     * Id of the gun from the last successful lookup. It stays 0 until req succeeds, and it is sent
     * as a string with the payment request.
     */
    private Long gunId = 0L;


    private IWXAPI api;

    /**
     * Filled from the pay parameters just before the WeChat request is sent, then passed to
     * queryPrepaymentResult.
     */
    private String mPayOrderCode; //支付订单号

    private boolean goFlag = false; //已发起支付，返回页面时查询结果

    @Override
    public void initView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the @Bind fields are
        // already non-null while the base class's onCreate runs.
        setContentView(R.layout.activty_charge_prepayment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        // Releases any Rx subscriptions held in the holder that init creates.
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void init() {
        mToolbar.setTitle("扫码充电");
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolbar);
        //注册到微信
        api = WXAPIFactory.createWXAPI(this, null);
        // Registers with the WeChat client under the given app id. The handle is used later to
        // check the client's API level and to send the pay request.
        api.registerApp("YOUR_WECHAT_APP_ID");
        subscription = new CompositeSubscription();
        //获取充电桩信息
        mChargeTypePresenter = new ChargeTypePresenter();
        mChargeTypePresenter.attach(this, new DataInteractor());
        //充值接口
        mRechargePresenter = new RechargePresenter();
        mRechargePresenter.attach(this, new DataInteractor());
    }


    @Override
    public void onResume() {
        super.onResume();
        // goFlag is true only after a pay request was sent, so the first resume skips the result
        // query.
        if (goFlag) {
            getPrepaymentResult();
        }
        Log.e("onResume", "onResume" + "============");
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        // Missing extras give reqType 0 and a null QR code, and both are passed on unchanged.
        req(intent.getIntExtra("reqType", 0), intent.getStringExtra("qrCode"));

    }

    /**
     * Shows the loading state first. The callback fills the views or opens the rescan dialog.
     */
    public void req(int reqType, String qrCode) {
        showLoading();
        mChargeTypePresenter.getPilGunInfo(reqType, qrCode, new ICallBack<GunInfo, String>() {
            @Override
            public void onSuccess(GunInfo result) {
                stationNameText.setText(result.getStationName());
                deviceCodeText.setText(result.getUniqueCode());
                gunId = result.getId();  //枪ID
                mGunInfo = result;
                // An absent or empty electricity price list shows a fixed "not configured" text in
                // both price views instead of a price.
                if (result.getChargeMoney() != null && result.getChargeMoney().size() > 0) {
                    // Date.getHours gives the local hour, 0 to 23, and this picks the time band
                    // that applies now.
                    int h = new Date().getHours();
                    //电费
                    double electricCost = 0;
                    // The first band with startPoint <= hour < endPoint wins, and if none matches
                    // the cost stays 0. longValue drops any fraction, so a price of 80.6 counts as
                    // 80.
                    for (GunInfo.Cost cost : result.getChargeMoney()) {
                        if (h >= cost.getStartPoint().intValue() && h < cost.getEndPoint().intValue()) {
                            electricCost = cost.getPrice() == null ? 0 : cost.getPrice().longValue();
                            break;
                        }
                    }
                    //服务费
                    double serviceCost = 0;
                    // The service fee uses the same band rule on its own list.
                    for (GunInfo.Cost cost : result.getServiceMoney()) {
                        if (h >= cost.getStartPoint().intValue() && h < cost.getEndPoint().intValue()) {
                            serviceCost = cost.getPrice() == null ? 0 : cost.getPrice().longValue();
                            break;
                        }
                    }
                    // Both fees are in cents and are summed before dividing by 100 as doubles. For
                    // example, electricity 80 plus service 40 gives 120 / 100 = 1.2, shown as
                    // ￥1.2/度.
                    String string = "￥" + (electricCost + serviceCost) / 100 + "/度";
                    chargePriceText.setText(string);
                    priceTipsText.setText(string);
                } else {
                    chargePriceText.setText("未配置电价信息");
                    priceTipsText.setText("未配置电价信息");
                }
                // The loading state ends only here, on success; a failure opens the rescan dialog
                // instead.
                mProgressBar.showContent();
            }

            @Override
            public void onFail(String errStr) {
                showError(errStr);
            }
        });
    }

    private void showLoading() {
        mProgressBar.showLoading();
    }

    @Override
    public void setListener() {

        //点击电价查看更多
        chargePriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the whole gun record, fee bands included, as JSON text under the FeeList
                // key. mGunInfo is set only after req succeeds.
                bundle.putString("FeeList", JSON.toJSONString(mGunInfo));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(getApplicationContext(), ChargeFeeListActivity.class);
                startActivity(intent);
            }
        });

        //预充值30元
        price30Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preset stores its amount in cents and leaves custom mode, which also hides
                // and clears the custom field.
                chargeMoney = 3000d;
                setBtnStyle(price30Btn, price50Btn, price100Btn, priceOtherBtn, false);
            }
        });

        //预充值50元
        price50Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chargeMoney = 5000d;
                setBtnStyle(price50Btn, price30Btn, price100Btn, priceOtherBtn, false);
            }
        });

        //预充值100元
        price100Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chargeMoney = 10000d;
                setBtnStyle(price100Btn, price30Btn, price50Btn, priceOtherBtn, false);
            }
        });

        //自定义
        priceOtherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing custom keeps the previous chargeMoney until the start button parses the
                // field.
                setBtnStyle(priceOtherBtn, price30Btn, price50Btn, price100Btn, true);
            }
        });

        //返回按钮
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //开始充电按钮
        startChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In custom mode the typed text replaces chargeMoney; otherwise the preset amount
                // is used as it is.
                if (otherPrice) {
                    String priceStr = edtPrice.getText().toString();
                    if (priceStr == null || priceStr.length() == 0) {
                        showSnackbar(mToolbar, "请输入预充值金额");
                        return;
                    }
                    // Yuan are converted to cents, rounded to the nearest: "33.3" becomes 3330.0.
                    // Text that is not a number is rejected with a prompt.
                    try {
                        chargeMoney = (double) Math.round(Double.parseDouble(String.valueOf(priceStr)) * 100);
                    } catch (NumberFormatException e) {
                        showSnackbar(mToolbar, "请输入预充值金额");
                        return;
                    }
                    // Zero and negative amounts are checked after rounding, so an entry of 0.004
                    // becomes 0 cents and is refused as zero.
                    if (chargeMoney == 0) {
                        showSnackbar(mToolbar, "充值金额不能为0");
                        return;
                    }
                    if (chargeMoney < 0) {
                        showSnackbar(mToolbar, "充值金额不能小于0");
                        return;
                    }
                }
                getPrepaymentParamOfWeChat();
            }
        });
    }

    /***
     * 获取微信预充值支付参数
     *
     */
    private void getPrepaymentParamOfWeChat() {
        // Catches the case where no preset was chosen and custom mode is off, since chargeMoney
        // starts at 0.
        if (chargeMoney <= 0) {
            showSnackbar(mToolbar, "请选择预充值金额");
            return;
        }
        showProgressDialog();
        // The customer id comes from the application-wide customer info. Without it, no request is
        // made and the progress dialog is closed again.
        CusInfo cusInfo = BaseApplication.getInstance().getCusInfo();
        if (cusInfo == null) {
            dismissProgressDialog();
            showSnackbar(mToolbar, "获取信息失败");
            return;
        }
        final long cusId = cusInfo.getId();
        // The first argument is a fixed handler name given to the presenter. The amount goes in
        // cents and the gun id as text.
        mRechargePresenter.getPayParamOfWeChatByPrepayment(
                "chargePrepaymentHandler",
                chargeMoney,
                cusId,
                String.valueOf(gunId),
                new ICallBack<PayWechat, String>() {

                    @Override
                    public void onSuccess(PayWechat result) {
                        dismissProgressDialog();
                        //微信支付所需的最低SDK版本
                        boolean isPaySupported = api.getWXAppSupportAPI()
                                >= 570425345 ? true : false;
                        if (isPaySupported) {
                            // Every PayReq field is copied one to one from the server's pay
                            // parameters.
                            PayReq request = new PayReq();
                            request.appId = result.getAppid();
                            request.partnerId = result.getPartnerid();
                            request.prepayId = result.getPrepayid();
                            request.nonceStr = result.getNoncestr();
                            request.timeStamp = result.getTimestamp();
                            request.packageValue = result.getPackageValue();
                            request.sign = result.getSign();
                            // The order number is stored before sending, so the resume query can
                            // look up this payment.
                            mPayOrderCode = result.getPayOrderNo();
                            Log.e("支付订单号", mPayOrderCode);
                            api.sendReq(request);
                            // Set only after sendReq, so the next onResume runs the result query.
                            goFlag = true;
                        } else {
                            showSnackbar(mToolbar, R.string.unsupport_wechat_pay_tips);
                        }
                    }

                    @Override
                    public void onFail(String errStr) {
                        dismissProgressDialog();
                        showTips(errStr);
                    }
                });
    }

    /***
     * 获取预充值结果
     */
    private void getPrepaymentResult() {
        showProgressDialog();
        mRechargePresenter.queryPrepaymentResult(mPayOrderCode, new ICallBack<BaseResult<String>, String>() {
            @Override
            public void onSuccess(BaseResult<String> result) {
                dismissProgressDialog();
                //充值成功，继续充电
                if ("success".equals(result.getType())) {
                    String chargeId = result.getResult();
                    Intent intent = new Intent();
                    intent.putExtra("id", Long.parseLong(chargeId));
                    intent.setClass(getApplicationContext(), ChargeStartActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Any other type shows the server's message in a dialog that closes this
                    // screen when confirmed.
                    showTips(result.getContent());
                }
            }

            @Override
            public void onFail(String errStr) {
                dismissProgressDialog();
                showTips(errStr);
            }
        });
    }

    /**
     * 设置按钮样式，btn1为选中的按钮，other表示是否自定义金额
     */
    private void setBtnStyle(Button btn1, Button btn2, Button btn3, Button btn4, boolean other) {
        // btn1 turns red and the other three are reset to white, so exactly one button looks
        // selected.
        btn1.setBackgroundColor(Color.parseColor("#ee1c23"));
        btn2.setBackgroundColor(Color.parseColor("#ffffff"));
        btn3.setBackgroundColor(Color.parseColor("#ffffff"));
        btn4.setBackgroundColor(Color.parseColor("#ffffff"));
        // Leaving custom mode clears the text, so an old entry is not reused when custom is chosen
        // again.
        otherPrice = other;
        if (other) {
            edtPrice.setVisibility(View.VISIBLE);
        } else {
            edtPrice.setVisibility(View.GONE);
            edtPrice.setText("");
        }
    }

    /**
     * Used when the gun lookup fails. The positive button calls processStart with this class and
     * request code 10001, and cancel closes the screen.
     */
    private void showError(String s) {
        final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
        mMaterialDialog.setMessage(s).setPositiveButton("重新扫描", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processStart(ChargePrepaymentActivity.class, 10001);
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

    /**
     * Shared by the payment and result failures. Confirming finishes the activity as well as
     * closing the dialog.
     */
    private void showTips(String s) {
        final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
        mMaterialDialog.setMessage(s).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                finish();
            }
        }).show();
    }
}
