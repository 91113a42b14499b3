/*
 * Lets the user pay a deposit through WeChat Pay or Alipay, then waits until the server reports it
 * as paid. loadData shows the deposit amount from the public settings. Tapping a payment row asks
 * the recharge presenter for payment parameters for the order id in the Intent and hands them to
 * the matching SDK. WeChat results arrive as an EventBus event and Alipay results as a Handler
 * message from a worker thread. On success both call checkOrderStatus, which polls the customer
 * info on a two-second timer until the deposit flag is set, then caches the info, posts EPayDepsit
 * and finishes.
 */
package com.quaberio.chargepoint.activity.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.pub.PayAli;
import com.quaberio.chargepoint.bean.pub.PayWechat;
import com.quaberio.chargepoint.bean.pub.PublicSet;
import com.quaberio.chargepoint.event.EPayDepsit;
import com.quaberio.chargepoint.event.EWechatPayResult;
import com.quaberio.chargepoint.utils.ACache;
import com.quaberio.chargepoint.utils.alipay.AuthResult;
import com.quaberio.chargepoint.utils.alipay.PayResult;
import com.quaberio.chargepoint.widget.Loading;
import com.module.mvp.model.ICallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.balance.impl.RechargePresenter;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.cooldingsoft.chargepoint.view.balance.IRechargeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值详情
 */
public class OrderDetailActivity extends ChargeAppCompatActivity implements IRechargeView {
    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.rl_wechat_pay)
    RelativeLayout mRlWechatPay;
    @Bind(R.id.tv_charge_deposit)
    TextView mTvDeposit;
    @Bind(R.id.rl_ali_pay)
    RelativeLayout mRlAliPay;

    /**
     * Used to query the customer info while polling for the deposit status after a payment.
     */
    private PubPresenter pubPresenter;

    RechargePresenter mRechargePresenter;
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    private String mPayOrderCode;
    /**
     * Dialog shown while the payment status is polled. It is dismissed only once the deposit is
     * confirmed.
     */
    private Loading loading;
    /**
     * The current polling timer. One instance is restarted for each retry and cancelled in
     * onDestroy.
     */
    private MyCountDownTimer mc;

    /**
     * Message codes that tell handleMessage which kind of SDK result map is in msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in getPayParamOfAliByDeposit.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 9000 为订单支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        checkOrderStatus();
                    } else {
                        // Any other status only shows a failure toast, and nothing is retried.
                        showToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));

                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayResult(EWechatPayResult eWechatPayResult){
        if(eWechatPayResult!=null){
            dismissProgressDialog();
            switch (eWechatPayResult.getStatusCode()){
                case -1:
                    showSnackbar(mToolbar, R.string.pay_order_recharge_error);
                    break;
                case 0:
                    checkOrderStatus();
                    break;
                case -2:

                    break;
                case -3:
                    showSnackbar(mToolbar, R.string.pay_order_recharge_wechat_sent_failed);
                    break;
                case -4:
                    showSnackbar(mToolbar,R.string.pay_order_recharge_wechat_auth_denied);
                    break;
                case -5:
                    showSnackbar(mToolbar,R.string.pay_order_recharge_wechat_unsupport);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops late WeChat results from starting a new poll. Cancelling the timer
        // keeps its onFinish from querying the server after the activity is destroyed.
        unRegisterEventBus();
        if(mc!=null){
            mc.cancel();
            mc=null;
        }
        super.onDestroy();
    }

    @Override
    public void init() {
        // This registration pairs with unRegisterEventBus in onDestroy and lets weChatPayResult
        // receive events.
        registerEventBus();
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        mToolbar.setTitle("订单详情");
        setSupportActionBar(mToolbar);
        // Both presenters and the loading dialog are created here, so the click handlers, loadData
        // and the timer depend on init having run first.
        mRechargePresenter = new RechargePresenter();
        mRechargePresenter.attach(this, new DataInteractor());
        pubPresenter = new PubPresenter();
        pubPresenter.attach(this, new DataInteractor());
        loading=new Loading(this,R.style.CustomDialog);
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // Only the deposit amount from the shared settings is shown. A failure just shows the
        // message text.
        getPublicSet(new ICallBack<PublicSet, String>() {
            @Override
            public void onSuccess(PublicSet publicSet) {
                mTvDeposit.setText(publicSet.getDeposit());
            }
            @Override
            public void onFail(String s) {
                showToast(s);
            }
        });
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPayParamOfWeChatByDeposit();
            }
        });

        mRlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPayParamOfAliByDeposit();
            }
        });
    }


    /**
     * 生成微信请求参数
     */
    private void getPayParamOfWeChatByDeposit() {
        showProgressDialog();
        // The order id is read as a long extra, defaulting to -1 when absent, and is sent to the
        // presenter as it is.
        mRechargePresenter.getPayParamOfWeChatByDeposit("depositPayHandler",getIntent().getLongExtra("id",-1), new ICallBack<PayWechat, String>() {
            @Override
            public void onSuccess(PayWechat payWechat) {
                dismissProgressDialog();
                // 微信客户端需支持支付接口
                if (api.getWXAppSupportAPI() >= 570425345) {
                    String appId = payWechat.getAppid();
                    String partnerId = payWechat.getPartnerid();
                    String prepayId = payWechat.getPrepayid();
                    String nonceStr = payWechat.getNoncestr();
                    String timeStamp = payWechat.getTimestamp();
                    String packageValue = payWechat.getPackageValue();
                    String sign = payWechat.getSign();
                    // Each server field is copied one to one into the PayReq. sendReq then hands
                    // it to the WeChat client, and this method does nothing further.
                    PayReq req = new PayReq();
                    req.appId = appId;
                    req.partnerId = partnerId;
                    req.prepayId = prepayId;
                    req.nonceStr = nonceStr;
                    req.timeStamp = timeStamp;
                    req.packageValue = packageValue;
                    req.sign = sign;
                    mPayOrderCode = payWechat.getPayOrderNo();
                    api.sendReq(req);
                } else {
                    dismissProgressDialog();
                    showSnackbar(mToolbar, R.string.unsupport_wechat_pay_tips);
                }
            }

            @Override
            public void onFail(String s) {
                dismissProgressDialog();
                showSnackbar(mToolbar, s);
            }
        });
    }

    /**
     * 生成支付宝请求参数
     */
    private void getPayParamOfAliByDeposit() {
        showProgressDialog();
        mRechargePresenter.getPayParamOfAliByDeposit("depositPayHandler",getIntent().getLongExtra("id",-1), new ICallBack<PayAli, String>() {
            @Override
            public void onSuccess(PayAli payAli) {
                dismissProgressDialog();
                // The order string is passed unchanged to payV2, and the payment order number is
                // kept from the same reply.
                final String orderInfo = payAli.getPayString();
                mPayOrderCode = payAli.getPayOrderNo();
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
                // map is sent back through mHandler to reach the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(OrderDetailActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(orderInfo, true);

                        Log.i("msp", result.toString());

                        Message msg = new Message();
                        // what tells handleMessage to treat obj as a pay result map.
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFail(String s) {
                dismissProgressDialog();
                showSnackbar(mToolbar, s);
            }
        });
    }
    /**
     * Called after either SDK reports success. It opens the loading dialog and starts a new timer,
     * replacing any earlier one held in mc.
     */
    private void checkOrderStatus() {
        //支付成功创建计时器请求信息
        loading.show();
        // The timer runs 2000 ms with 1000 ms ticks. onTick does nothing, so the server is queried
        // once every two seconds plus the time each request takes.
        mc = new MyCountDownTimer(2000, 1000);
        mc.start();
    }
    // 倒计时
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            //查询用户押金是否已缴纳
            pubPresenter.getCusDetailInfo(new ICallBack<CusInfo, String>() {
                @Override
                public void onSuccess(CusInfo cusInfo) {
                    // When paid, the timer is stopped and the dialog closed. The fresh info is
                    // then cached under "cusInfo", and EPayDepsit is posted with the depsitType
                    // extra (-1 if absent) before the screen closes.
                    if (cusInfo.getIsDeposit() == CusInfo.Deposit.YES.getType()) {
                        if(mc!=null){
                            mc.cancel();
                        }
                        loading.dismiss();
                        ACache.get(OrderDetailActivity.this).put("cusInfo", cusInfo);
                        postEvent(new EPayDepsit(getIntent().getIntExtra("depsitType",-1)));
                        finish();
                    } else {
                        // Not paid yet, so the same timer is restarted and polling continues with
                        // no upper limit while the activity lives.
                        if(mc!=null){
                            mc.start();
                        }
                    }
                }

                @Override
                public void onFail(String s) {
                    // A failed query is handled like an unpaid one: the timer restarts and polling
                    // goes on.
                    if(mc!=null){
                        mc.start();
                    }
                }
            });
        }
    }


}
