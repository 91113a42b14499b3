/*
 * Lets the user pick or type a top-up amount and pay it through WeChat Pay or Alipay, and opens
 * RechargeStatusActivity with the order number when the payment succeeds. A RechargePresenter
 * fetches the last top-up for display and, depending on the payment button and the intent's
 * rechargeType (1 or 2), fetches the payment parameters. The activity then hands those parameters
 * to the WeChat SDK, or to Alipay's PayTask on a worker thread. WeChat outcomes come back as
 * EWechatPayResult events on the main thread, and Alipay outcomes as messages to mHandler.
 * mPayOrderCode holds the order number of the most recently launched payment, and both result
 * paths read it.
 */
package com.quaberio.chargepoint.activity.balance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.balance.LastRecharge;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.bean.pub.PayAli;
import com.quaberio.chargepoint.bean.pub.PayWechat;
import com.quaberio.chargepoint.event.EWechatPayResult;
import com.quaberio.chargepoint.utils.alipay.AuthResult;
import com.quaberio.chargepoint.utils.alipay.PayResult;
import com.module.mvp.model.ICallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.widget.lib.materialedittext.MaterialEditText;

import java.util.Map;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.balance.impl.RechargePresenter;
import mvp.cooldingsoft.chargepoint.view.balance.IRechargeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads two intent extras, rechargeType (int) and id (long), and both default to -1 when absent.
 * With rechargeType -1 both pay buttons show the unknown-error snackbar, and id is passed to the
 * presenter as it is.
 */
public class RechargeActivity extends ChargeAppCompatActivity implements IRechargeView {

    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.rl_wechat_pay)
    RelativeLayout mRlWechatPay;
    @Bind(R.id.rl_ali_pay)
    RelativeLayout mRlAliPay;
    @Bind(R.id.tv_money_50)
    TextView mTvMoney50;
    @Bind(R.id.tv_money_100)
    TextView mTvMoney100;
    @Bind(R.id.tv_money_200)
    TextView mTvMoney200;
    @Bind(R.id.tv_money_500)
    TextView mTvMoney500;
    @Bind(R.id.met_charge_money)
    MaterialEditText mMetChargeMoney;
    @Bind(R.id.tv_recharge_money)
    TextView mTvRechargeMoney;
    @Bind(R.id.tv_recharge_date)
    TextView mTvRechargeDate;
    @Bind(R.id.tv_target_money)
    TextView mTvTargetMoney;

    /**
     * Created and registered in init, and every WeChat payment goes through this instance, so init
     * must run before a pay button is pressed.
     */
    private IWXAPI api;

    /**
     * These are the Message.what codes mHandler switches on. The Alipay pay paths post their
     * result with SDK_PAY_FLAG, and SDK_AUTH_FLAG selects the authorization branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Set from the server response just before a payment is launched, and put into the bundle for
     * RechargeStatusActivity when a success result arrives. It stays null until a payment
     * parameter request succeeds.
     */
    private String mPayOrderCode;//支付订单编号

    /**
     * Built in init and attached to this view with a new DataInteractor. loadData and all four
     * payment methods call through it, so it must exist before they run.
     */
    private RechargePresenter mRechargePresenter;

    /**
     * Receives WeChat Pay results from EventBus on the main thread, but only while registered,
     * between init and onDestroy. Any non-null result closes the progress dialog. Code 0 forwards
     * mPayOrderCode and the rechargeType extra to RechargeStatusActivity and closes this screen.
     * Each of the four listed failure codes shows its own snackbar, and any other code only closes
     * the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayResult(EWechatPayResult result) {
        if (null != result) {
            dismissProgressDialog();
            switch (result.getStatusCode()) {
                case 0://充值成功
                    Bundle bundle = new Bundle();
                    bundle.putString("payOrderCode", mPayOrderCode);
                    bundle.putInt("rechargeType", getIntent().getIntExtra("rechargeType", -1));
                    setBundle(bundle);
                    goToActivity(RechargeStatusActivity.class);
                    finish();
                    break;
                case -1://充值失败
                    showSnackbar(mToolbar, R.string.pay_order_recharge_error);
                    break;
                case -3://发送失败
                    showSnackbar(mToolbar, R.string.pay_order_recharge_wechat_sent_failed);
                    break;
                case -4://授权被拒绝
                    showSnackbar(mToolbar, R.string.pay_order_recharge_wechat_auth_denied);
                    break;
                case -5://不支持微信
                    showSnackbar(mToolbar, R.string.pay_order_recharge_wechat_unsupport);
                    break;
                default:
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and the @Bind fields are bound before super.onCreate is called,
        // so the fields are already set while the superclass's onCreate runs.
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here keeps weChatPayResult from being delivered to an activity that is
        // being destroyed.
        unRegisterEventBus();
        if (null != mHandler) {
            mHandler.removeMessages(0);
        }
        super.onDestroy();
    }

    @Override
    public void init() {
        // Registering here is what lets weChatPayResult receive the result event that follows a
        // WeChat payment started from this screen.
        registerEventBus();
        //初始化微信api
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        //toolbar引入标题
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        mToolbar.setTitle("充值");
        setSupportActionBar(mToolbar);

        mRechargePresenter = new RechargePresenter();
        mRechargePresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        //只能输入金额
        mMetChargeMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The 9-character cap still lets through amounts above the limit, such as "123456789", so
        // the range check in the pay listeners is still needed.
        mMetChargeMoney.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(9)});
    }

    /**
     * When a point is typed into an empty field, the filter returns "0.", so the amount never
     * starts with a bare point. Returning "" rejects the insertion, and returning null keeps the
     * input as typed.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                // The substring starts at the point itself, so length 3 means a point plus two
                // decimals. For example, dest "12.34" gives ".34", and then any further insertion
                // is rejected, wherever the cursor is.
                String moneyStr = dest.toString().substring(index);
                if (moneyStr.length() == 3) {
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    public void loadData() {
        // On success, fills the two last-recharge labels with the returned date and amount. On
        // failure, onFail is empty, so the labels keep whatever text they had.
        mRechargePresenter.getLastRecharge(new ICallBack<LastRecharge, String>() {
            @Override
            public void onSuccess(LastRecharge lastRecharge) {
                mTvRechargeDate.setText("上次充值时间 " + lastRecharge.getCreatDate());
                mTvRechargeMoney.setText("充值金额 " + lastRecharge.getMoney());
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回
                finish();
            }
        });
        // Each preset button only sets the amount text. The input filters still apply to it, and
        // the TextWatcher below then updates mTvTargetMoney.
        mTvMoney50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMetChargeMoney.setText("50");
            }
        });
        mTvMoney100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMetChargeMoney.setText("100");
            }
        });
        mTvMoney200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMetChargeMoney.setText("200");
            }
        });
        mTvMoney500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMetChargeMoney.setText("500");
            }
        });
        mMetChargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows "0元" for blank or whitespace-only input, and otherwise the trimmed text as
                // typed, not parsed. For example, " 50 " becomes "50元".
                mTvTargetMoney.setText((TextUtils.isEmpty(s.toString().trim()) ? 0 : s.toString().trim()) + "元");
            }
        });
        mRlWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input is rejected first, so parseFloat below never sees an empty string.
                if (TextUtils.isEmpty(mMetChargeMoney.getText().toString().trim())) {
                    showSnackbar(mToolbar, "请输入充值金额");
                    return;
                }
                // Accepts amounts from 2 to 999999 inclusive, compared as floats. For example,
                // "1.99" is rejected, "2" and "999999" pass, and "1000000" is rejected.
                if (Float.parseFloat(mMetChargeMoney.getText().toString().trim()) > 999999
                                 ||
                    Float.parseFloat(mMetChargeMoney.getText().toString().trim()) <2) {
                    showSnackbar(mToolbar,"金额限制：2元以上,999999元以下");
                    return;
                }
                // rechargeType 1 sends the ByAccount request and 2 sends the ByCharge request. Any
                // other value, including the -1 default, stops at the snackbar and starts no
                // request.
                switch (getIntent().getIntExtra("rechargeType", -1)) {
                    case 1:
                        getPayParamOfWeChatByAccount();
                        break;
                    case 2:
                        getPayParamOfWeChatByCharge();
                        break;
                    default:
                        showSnackbar(mToolbar, "未知错误");
                }
            }
        });
        mRlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same blank check, range check and rechargeType routing as the WeChat
                // button, but ends in the Alipay requests.
                if (TextUtils.isEmpty(mMetChargeMoney.getText().toString().trim())) {
                    showSnackbar(mToolbar, "请输入充值金额");
                    return;
                }
                if (Float.parseFloat(mMetChargeMoney.getText().toString().trim()) > 999999
                        ||
                        Float.parseFloat(mMetChargeMoney.getText().toString().trim()) <2) {
                    showSnackbar(mToolbar,"金额限制：2元以上,999999元以下");
                    return;
                }
                switch (getIntent().getIntExtra("rechargeType", -1)) {
                    case 1:
                        getPayParamOfAliByAccount();
                        break;
                    case 2:
                        getPayParamOfAliByCharge();
                        break;
                    default:
                        showSnackbar(mToolbar, "未知错误");
                }
            }
        });
    }

    /**
     * Shows the progress dialog, then sends the trimmed amount (parsed as a double) and the id
     * extra to the presenter. On success it builds a PayReq from the returned fields and launches
     * WeChat; the outcome later arrives in weChatPayResult. On failure it closes the dialog and
     * shows the server's message.
     */
    private void getPayParamOfWeChatByAccount() {
        showProgressDialog();
        mRechargePresenter.getPayParamOfWeChatByAccount("accountRemainHandler", Double.parseDouble(mMetChargeMoney.getText().toString().trim()), getIntent().getLongExtra("id", -1), new ICallBack<PayWechat, String>() {
            @Override
            public void onSuccess(PayWechat payWechat) {
                dismissProgressDialog();
                //唤起微信支付
                if (api.getWXAppSupportAPI() >= 570425345) {
                    PayReq req = new PayReq();
                    req.appId = payWechat.getAppid();
                    req.partnerId = payWechat.getPartnerid();
                    req.prepayId = payWechat.getPrepayid();
                    req.nonceStr = payWechat.getNoncestr();
                    req.timeStamp = payWechat.getTimestamp();
                    req.packageValue = payWechat.getPackageValue();
                    req.sign = payWechat.getSign();
                    //记录订单编号
                    mPayOrderCode = payWechat.getPayOrderNo();
                    api.sendReq(req);

                } else {
                    dismissProgressDialog();
                    // 不支持微信支付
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
     * Follows the same flow as getPayParamOfWeChatByAccount, but through the presenter's
     * charge-card request. Its result also arrives through weChatPayResult.
     */
    private void getPayParamOfWeChatByCharge() {
        showProgressDialog();
        mRechargePresenter.getPayParamOfWeChatByChargeCardRecharge("cardRechargeHandler", Double.parseDouble(mMetChargeMoney.getText().toString().trim()), getIntent().getLongExtra("id", -1), new ICallBack<PayWechat, String>() {
            @Override
            public void onSuccess(PayWechat payWechat) {
                dismissProgressDialog();
                //唤起微信支付
                if (api.getWXAppSupportAPI() >= 570425345) {
                    PayReq req = new PayReq();
                    req.appId = payWechat.getAppid();
                    req.partnerId = payWechat.getPartnerid();
                    req.prepayId = payWechat.getPrepayid();
                    req.nonceStr = payWechat.getNoncestr();
                    req.timeStamp = payWechat.getTimestamp();
                    req.packageValue = payWechat.getPackageValue();
                    req.sign = payWechat.getSign();
                    //记录订单编号
                    mPayOrderCode = payWechat.getPayOrderNo();
                    api.sendReq(req);
                } else {
                    dismissProgressDialog();
                    // 不支持微信支付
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
     * Fetches Alipay order parameters for the typed amount and the id extra. On success it records
     * the order number and runs PayTask.payV2 on a new thread, because that call blocks until the
     * Alipay flow returns. The result map is then posted to mHandler with SDK_PAY_FLAG.
     */
    private void getPayParamOfAliByAccount() {
        showProgressDialog();
        mRechargePresenter.getPayParamOfAliByAccount("accountRemainHandler", Double.parseDouble(mMetChargeMoney.getText().toString().trim()), getIntent().getLongExtra("id", -1), new ICallBack<PayAli, String>() {
            @Override
            public void onSuccess(PayAli payAli) {
                dismissProgressDialog();
                //唤起阿里支付
                final String orderInfo = payAli.getPayString();   // 订单信息
                //记录订单编号
                mPayOrderCode = payAli.getPayOrderNo();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // mHandler was created on the main thread, so the message is handled there
                        // rather than on this worker thread. That lets handleMessage update the
                        // UI.
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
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
     * Identical to getPayParamOfAliByAccount except that it uses the presenter's charge-card
     * request. The result reaches mHandler the same way.
     */
    private void getPayParamOfAliByCharge() {
        showProgressDialog();
        mRechargePresenter.getPayParamOfAliByChargeCardRecharge("cardRechargeHandler", Double.parseDouble(mMetChargeMoney.getText().toString().trim()), getIntent().getLongExtra("id", -1), new ICallBack<PayAli, String>() {
            @Override
            public void onSuccess(PayAli payAli) {
                dismissProgressDialog();
                //唤起阿里支付
                final String orderInfo = payAli.getPayString();   // 订单信息
                //记录订单编号
                mPayOrderCode = payAli.getPayOrderNo();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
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
     * The field initializer runs while the activity is constructed on the main thread, so this
     * no-argument Handler is tied to the main looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only resultStatus "9000" opens RechargeStatusActivity, passing mPayOrderCode and
                // the rechargeType extra. Every other status shows a failure toast and keeps this
                // screen open, so the user can try again.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Bundle bundle = new Bundle();
                        bundle.putString("payOrderCode", mPayOrderCode);
                        bundle.putInt("rechargeType", getIntent().getIntExtra("rechargeType", -1));
                        setBundle(bundle);
                        goToActivity(RechargeStatusActivity.class);
                        finish();
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
                // Either outcome only shows a toast with the auth code. No field changes and no
                // screen is opened.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(RechargeActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(RechargeActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Closes the progress dialog before showing the message, so a validation failure reported
     * while a request is pending does not leave the dialog on screen.
     */
    @Override
    public void formValidation(FormEnum formEnum, String message) {
        dismissProgressDialog();
        showSnackbar(mToolbar, message);
    }
}
