/*
 * Reserves a charging station and takes payment for the reservation before a countdown runs out.
 * loadData either creates a reservation order from the station and gun-type extras or reuses an
 * order id passed in. getOrderDetail then fills the station card and starts the countdown, and
 * getPaymentList reveals the payment methods the server returns. Balance and card payments go
 * through the password view and payMode, WeChat results come back as an EventBus event, and Alipay
 * results come back through mHandler. Every payment success path stores the order id, posts
 * ESubscribeSuccess, opens SubscribeSuccessActivity and finishes, with appointOrderId and
 * isTimeOut shared across all these callbacks.
 */
package com.quaberio.chargepoint.activity.subscribe;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.accountMgr.SecurityCodeActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.pub.PayAli;
import com.quaberio.chargepoint.bean.pub.PayWechat;
import com.quaberio.chargepoint.bean.pub.ValidationCodeType;
import com.quaberio.chargepoint.bean.subscribe.PaymentInfo;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;
import com.quaberio.chargepoint.event.ESubscribeSuccess;
import com.quaberio.chargepoint.event.EWechatPayResult;
import com.quaberio.chargepoint.utils.PicassoUtil;
import com.quaberio.chargepoint.utils.alipay.AuthResult;
import com.quaberio.chargepoint.utils.alipay.PayResult;
import com.quaberio.chargepoint.widget.BalancePayView;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.widget.lib.countdown.CountdownView;
import com.widget.lib.dialog.MaterialDialog;
import com.widget.lib.progress.ProgressActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.balance.impl.RechargePresenter;
import mvp.cooldingsoft.chargepoint.presenter.subscribe.impl.SubscribeChargePresenter;
import mvp.cooldingsoft.chargepoint.view.balance.IRechargeView;
import mvp.cooldingsoft.chargepoint.view.subscribe.ISubscribeChargeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//预约充电桩
public class SubscribeChargeActivity extends ChargeAppCompatActivity implements ISubscribeChargeView,IRechargeView {
    /**
     * SDK_PAY_FLAG tags the Alipay pay results that the worker thread posts to mHandler.
     * SDK_AUTH_FLAG selects the authorization branch of the same handler.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The password-entry widget is shared by balance and card payment. Its finish callback reads
     * payMode to decide which of the two payment calls to make.
     */
    @Bind(R.id.rs_spec)
    BalancePayView mProductSpecView;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    /**
     * These are the four payment rows. getPaymentList makes each row visible and may disable it,
     * and setListener attaches each row's click handler.
     */
    @Bind(R.id.rl_charge_pay)
    RelativeLayout mRlChargePay;
    @Bind(R.id.rl_balance_pay)
    RelativeLayout mRlBalancePay;
    @Bind(R.id.rl_wechat_pay)
    RelativeLayout mRlWechatPay;
    @Bind(R.id.rl_ali_pay)
    RelativeLayout mRlAliPay;
    @Bind(R.id.iv_site)
    ImageView mIvSite;
    @Bind(R.id.tv_site_name)
    TextView mTvSiteName;
    @Bind(R.id.rb_site_score)
    RatingBar mRbSiteScore;
    /**
     * Each limit-reason view is shown only when the server marks its payment method as limited,
     * and it then displays the server's reason text.
     */
    @Bind(R.id.tv_balance_pay_limit_reason)
    TextView mTvBalancePayLimitReason;
    @Bind(R.id.tv_wechat_pay_limit_reason)
    TextView mTvWechatPayLimitReason;
    @Bind(R.id.tv_ali_pay_limit_reason)
    TextView mTvAliPayLimitReason;
    //站点信息
    @Bind(R.id.tv_site_score)
    TextView mTvSiteScore;
    @Bind(R.id.tv_site_content)
    TextView mTvSiteContent;
    @Bind(R.id.tv_site_addr)
    TextView mTvSiteAddr;
    //主界面进度条
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;
    //按钮进度条
    @Bind(R.id.progressBarChild)
    ProgressActivity mProgressBarChild;
    //预约费用
    @Bind(R.id.tv_appoint_money)
    TextView mTvAppointMoney;
    //倒计时控件
    @Bind(R.id.tv_pay_left_time)
    CountdownView mTvPayLeftTime;

    @Bind(R.id.tv_charge_pay_limit_reason)
    TextView mTvChargePayLimitReason;

    /**
     * The exit confirmation is built once in initDialog. Both the toolbar navigation icon and the
     * back key show it.
     */
    private MaterialDialog mMaterialDialog;
    private SubscribeChargePresenter mSubscribeChargePresenter;
    private RechargePresenter mRechargePresenter;
    /**
     * A value of -1 means no reservation order exists yet, and loadData then creates one. After
     * that, getOrderDetail replaces it with the id the server reports.
     */
    private long appointOrderId = -1;
    private IWXAPI api;
    /**
     * Holds the pay order number that came back with the latest WeChat or Alipay payment
     * parameters.
     */
    private String mPayOrderCode;
    /**
     * Set to 1 by the balance row and to 2 by the card row, just before the password view opens.
     * It keeps its last value between attempts, and -1 until either row is used.
     */
    private int payMode = -1;
    //判断微信支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayResult(EWechatPayResult eWechatPayResult){
        if(null != eWechatPayResult){
            dismissProgressDialog();
            switch (eWechatPayResult.getStatusCode()){
                case -3:
                    showSnackbar(mToolBar, R.string.pay_order_recharge_wechat_sent_failed);
                    break;
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putLong("id",appointOrderId);
                    setBundle(bundle);
                    ESubscribeSuccess obj = new ESubscribeSuccess();
                    postEvent(obj);
                    goToActivity(SubscribeSuccessActivity.class);
                    finish();
                    break;
                case -1:
                    showSnackbar(mToolBar, R.string.pay_order_recharge_error);
                    break;
                case -5:
                    showSnackbar(mToolBar, R.string.pay_order_recharge_wechat_unsupport);
                    break;
                case -4:
                    showSnackbar(mToolBar, R.string.pay_order_recharge_wechat_auth_denied);
                    break;
                default:
                    break;
            }
        }
    }
    //处理支付宝支付及授权结果
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功便使用eventbus回调到主界面
                        Bundle bundle = new Bundle();
                        // Same success sequence as the other payment paths: the bundle carrying
                        // the order id is set before goToActivity, the success event is posted,
                        // and this screen closes.
                        bundle.putLong("id",appointOrderId);
                        setBundle(bundle);
                        ESubscribeSuccess obj = new ESubscribeSuccess();
                        postEvent(obj);
                        goToActivity(SubscribeSuccessActivity.class);
                        finish();
                    } else {
                        // Any status other than the one checked above, including a missing one,
                        // counts as a failure and only shows a toast. The screen stays open so the
                        // user can pick a method again.
                        showToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // TextUtils.equals accepts nulls, so a missing status or result code
                        // simply fails the test and lands in the failure toast instead of
                        // throwing.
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
    //判断是否支付超时
    private boolean isTimeOut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate. The bound fields
        // therefore already hold views if the base class's onCreate runs code that touches them.
        setContentView(R.layout.activity_subscribe_charge);

        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops weChatPayResult from receiving events for an
        // activity that is being torn down.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void init() {
        // Registration has to happen here so that a WeChat result arriving later reaches
        // weChatPayResult. The WXAPI instance is created and registered before any sendReq call
        // uses it.
        registerEventBus();
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        mToolBar.setTitle("预约充电桩");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
        mSubscribeChargePresenter = new SubscribeChargePresenter();
        // Each presenter is attached with this activity as its view and a fresh DataInteractor
        // before any of its request methods are called.
        mSubscribeChargePresenter.attach(this,new DataInteractor());
        mRechargePresenter = new RechargePresenter();
        mRechargePresenter.attach(this,new DataInteractor());
        // The order id defaults to -1 when the intent has no "appointOrderId" extra, which sends
        // loadData down the order-creation branch.
        appointOrderId = getIntent().getLongExtra("appointOrderId",-1);
    }

    @Override
    public void initView() {
        // The dialog must exist before setListener and onBackPressed try to show it.
        initDialog();
    }

    @Override
    public void loadData() {
        showLoading();
        // Example: when launched with appointOrderId 42, creation is skipped and the detail for 42
        // is fetched. Without the extra, an order is created from the stationId and gunType
        // extras, each of which is -1 if it is absent.
        if(appointOrderId == -1){
            mSubscribeChargePresenter.getSubscribeOrder(
                    getIntent().getLongExtra("stationId",-1),
                    getIntent().getIntExtra("gunType",-1),
                    new ICallBack<SubscribeInfo, String>() {
                @Override
                public void onSuccess(SubscribeInfo result) {
                    // The new id is stored before getOrderDetail runs, because that method reads
                    // the field rather than taking a parameter. ESubscribeSuccess is posted as
                    // soon as the order exists, before any payment is made.
                    appointOrderId = result.getAppointOrderId();
                    ESubscribeSuccess obj = new ESubscribeSuccess();
                    postEvent(obj);
                    getOrderDetail();
                }

                @Override
                public void onFail(String error) {
                    // If order creation fails, the error text is handed to SubscribeErrorActivity
                    // and this screen closes. This branch offers no retry.
                    Bundle bundle = new Bundle();
                    bundle.putString("errorInfo",error);
                    setBundle(bundle);
                    goToActivity(SubscribeErrorActivity.class);
                    finish();
                }
            });
        }else{
            getOrderDetail();
        }
    }

    public void getOrderDetail(){
        // Called again when a retry button is pressed, so the full-screen loader is shown each
        // time.
        showLoading();
        mSubscribeChargePresenter.getSubscribeOrderDetail(appointOrderId,
                new ICallBack<SubscribeInfo, String>() {
            @Override
            public void onSuccess(SubscribeInfo result) {
                showContent();
                PicassoUtil.with(SubscribeChargeActivity.this)
                        .load(result.getCoverPic())
                        .placeholder(R.mipmap.bg_station_pic)
                        .error(R.mipmap.bg_station_pic)
                        .into(mIvSite);
                mTvSiteName.setText(result.getStationName());

                mRbSiteScore.setRating(result.getScore());
                mTvSiteScore.setText(result.getScore().toString());
                // The address is built by joining province, city, region and street with no
                // separators between them.
                mTvSiteAddr.setText(result.getProvinceName()+result.getCityName()+
                        result.getRegionName()+result.getAddress());

                // The id from the server replaces the stored one, and later payment calls use it.
                appointOrderId = result.getId();

                //获取预约总费用
                mTvAppointMoney.setText(result.getAppointMoney());
                //获取支付倒计时时间
                if(result.getPayLeftTime() != null){
                    // The server gives the time left in seconds, and the countdown needs
                    // milliseconds; for example, 300 becomes 300000, which is five minutes. When
                    // the countdown ends, the listener sets isTimeOut, and every payment row
                    // checks that flag before acting.
                    mTvPayLeftTime.start(result.getPayLeftTime()*1000);
                    mTvPayLeftTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView countdownView) {
                            isTimeOut = true;
                        }
                    });
                }else{
                    // With no time left reported, the countdown starts at zero.
                    mTvPayLeftTime.start(0);
                    mTvPayLeftTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView countdownView) {
                            isTimeOut = true;
                        }
                    });
                }

                // The payment list is requested only after the detail succeeds, and it uses the id
                // the server just returned.
                getPaymentList(appointOrderId);
            }

            @Override
            public void onFail(String error) {
                // findItem returns null when the menu lacks that item, so the check prevents a
                // NullPointerException before hiding the cancel entry.
                if(mToolBar.getMenu().findItem(R.id.menu_cancel_subscribe) != null){
                    mToolBar.getMenu().findItem(R.id.menu_cancel_subscribe).setVisible(false);
                }
                showError(error);
            }
        });
    }

    public void getPaymentList(long appointOrderId){
        // Only the payment area shows the child loader; the main content was already revealed by
        // getOrderDetail.
        showLoadingChild();
        mRechargePresenter.getPaymentList(PaymentInfo.OrderType.SUBSCRIBEORDER.getType(),
                appointOrderId,
                new ICallBack<List<PaymentInfo>, String>() {
            @Override
            public void onSuccess(List<PaymentInfo> result) {
                showContentChild();
                // Each entry is compared against all four payment types independently, and an
                // entry matching none of them is ignored. This loop only turns rows visible or
                // disabled and never reverses either, so running it again keeps the state from the
                // earlier run.
                for (PaymentInfo paymentInfo:result){
                    if(paymentInfo.getPayType() == PaymentInfo.PaymentType.BALANCE.getType()){
                        mRlBalancePay.setVisibility(View.VISIBLE);
                        if(paymentInfo.getIsLimit() == PaymentInfo.IsLimit.YES.getType()){
                            //不可点击
                            mRlBalancePay.setEnabled(false);
                            //显示限制原因
                            mTvBalancePayLimitReason.setVisibility(View.VISIBLE);
                            //设置提示文本
                            mTvBalancePayLimitReason.setText(paymentInfo.getLimitReason());
                        }
                    }
                    if(paymentInfo.getPayType() == PaymentInfo.PaymentType.ALI.getType()){
                        mRlAliPay.setVisibility(View.VISIBLE);
                        if(paymentInfo.getIsLimit() == PaymentInfo.IsLimit.YES.getType()){
                            //不可点击
                            mRlAliPay.setEnabled(false);
                            //显示限制原因
                            mTvAliPayLimitReason.setVisibility(View.VISIBLE);
                            //设置提示文本
                            mTvAliPayLimitReason.setText(paymentInfo.getLimitReason());
                        }
                    }
                    if(paymentInfo.getPayType() == PaymentInfo.PaymentType.WECAHT.getType()){
                        mRlWechatPay.setVisibility(View.VISIBLE);
                        if(paymentInfo.getIsLimit() == PaymentInfo.IsLimit.YES.getType()){
                            //不可点击
                            mRlWechatPay.setEnabled(false);
                            //显示限制原因
                            mTvWechatPayLimitReason.setVisibility(View.VISIBLE);
                            //设置提示文本
                            mTvWechatPayLimitReason.setText(paymentInfo.getLimitReason());
                        }
                    }
                    if(paymentInfo.getPayType() == PaymentInfo.PaymentType.PERSONALCARD.getType()){
                        mRlChargePay.setVisibility(View.VISIBLE);
                        if(paymentInfo.getIsLimit() == PaymentInfo.IsLimit.YES.getType()){
                            //不可点击
                            mRlChargePay.setEnabled(false);
                            //显示限制原因
                            mTvChargePayLimitReason.setVisibility(View.VISIBLE);
                            //设置提示文本
                            mTvChargePayLimitReason.setText(paymentInfo.getLimitReason());
                        }
                    }
                }
            }

            @Override
            public void onFail(String error) {
                // The error shows inside the payment area only. Its retry reloads the whole order
                // detail, which then requests the list again.
                showErrorChild(error);
            }
        });
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon opens the same exit confirmation as the back key.
                mMaterialDialog.show();
            }
        });
        mProductSpecView.setOnFinishInput(new BalancePayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                showProgressDialog();
                // Only payMode 1 or 2 triggers a payment call; both send the entered password
                // together with the current order id.
                if(payMode == 1){
                    mRechargePresenter.appointOrderBalancePay(appointOrderId, password,
                            new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String result) {
                            dismissProgressDialog();
                            Bundle bundle = new Bundle();
                            bundle.putLong("id",appointOrderId);
                            setBundle(bundle);
                            ESubscribeSuccess obj = new ESubscribeSuccess();
                            postEvent(obj);
                            goToActivity(SubscribeSuccessActivity.class);
                            finish();
                        }

                        @Override
                        public void onFail(String error) {
                            dismissProgressDialog();
                            showToast(error);
                            // After a failure, the password view is reset so the user can enter
                            // the password again without leaving the screen.
                            mProductSpecView.resetView();
                        }
                    });
                }else if(payMode == 2){
                    mRechargePresenter.appointOrderPersonCardPay(appointOrderId, password,
                            new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String result) {
                            dismissProgressDialog();
                            Bundle bundle = new Bundle();
                            bundle.putLong("id",appointOrderId);
                            setBundle(bundle);
                            ESubscribeSuccess obj = new ESubscribeSuccess();
                            postEvent(obj);
                            goToActivity(SubscribeSuccessActivity.class);
                            finish();
                        }

                        @Override
                        public void onFail(String error) {
                            dismissProgressDialog();
                            showToast(error);
                            mProductSpecView.resetView();
                        }
                    });
                }
            }
        });
        //充电卡支付
        mRlChargePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timeout check comes first. Then a set pay password opens the password view
                // in card mode, an unset one opens SecurityCodeActivity to create it, and any
                // other value does nothing.
                if(isTimeOut){
                    showSnackbar(mToolBar, "支付超时");
                }else{
                    if (BaseApplication.getInstance().getCusInfo().getIsPayPwd() ==
                            CusInfo.IsPayPwd.ISSETPAYPWD.getIsPayPwd()) {
                        payMode = 2;
                        mProductSpecView.toggle();
                    } else if (BaseApplication.getInstance().getCusInfo().getIsPayPwd() ==
                            CusInfo.IsPayPwd.NOTSETPAYPWD.getIsPayPwd()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("UseType", ValidationCodeType.ValidationMode.PayPwdInit.getStatus());
                        setBundle(bundle);
                        goToActivity(SecurityCodeActivity.class);
                    }
                }
            }
        });
        //余额支付
        mRlBalancePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isTimeOut){
                    showSnackbar(mToolBar, "支付超时");
                }else{
                    // The flow matches the card row but with payMode 1, so the same password
                    // callback calls the balance payment.
                    if (BaseApplication.getInstance().getCusInfo().getIsPayPwd() == CusInfo.IsPayPwd.ISSETPAYPWD.getIsPayPwd()) {
                        payMode = 1;
                        mProductSpecView.toggle();
                    } else if (BaseApplication.getInstance().getCusInfo().getIsPayPwd() == CusInfo.IsPayPwd.NOTSETPAYPWD.getIsPayPwd()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("UseType", ValidationCodeType.ValidationMode.PayPwdInit.getStatus());
                        setBundle(bundle);
                        goToActivity(SecurityCodeActivity.class);
                    }
                }
            }
        });
        //微信支付
        mRlWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isTimeOut){
                    showSnackbar(mToolBar, "支付超时");
                }else{
                    // WeChat payment needs no pay password; only the timeout check is applied
                    // before requesting its parameters.
                    getPayParamOfWeChatBySubscribe();
                }
            }
        });
        //支付宝支付
        mRlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isTimeOut){
                    showSnackbar(mToolBar, "支付超时");
                }else{
                    getPayParamOfAliBySubscribe();
                }
            }
        });
    }

    private void showLoading() {
        mProgressBar.showLoading();
    }

    private void showError(String errorInfo) {
        IconDrawable i = new IconDrawable(this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        List<Integer> ints = new ArrayList<Integer>();
        // Retry reruns loadData. If an order was already created, appointOrderId is no longer -1,
        // so the retry goes straight to the detail and does not create another order.
        mProgressBar.showError(i, "数据加载失败", errorInfo, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        },ints);
    }

    private void showContent() {
        mProgressBar.showContent();
    }

    private void showLoadingChild() {
        mProgressBarChild.showLoading();
    }

    private void showErrorChild(String errorInfo) {
        IconDrawable i = new IconDrawable(this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        List<Integer> ints = new ArrayList<Integer>();
        mProgressBarChild.showError(i, "数据加载失败", errorInfo, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the payment area reloads the order detail, which refreshes the
                // station card and the countdown before listing payments again.
                getOrderDetail();
            }
        },ints);
    }

    private void showContentChild() {
        mProgressBarChild.showContent();
    }

    private void initDialog() {
        mMaterialDialog = new MaterialDialog(this);
        // The positive button closes the dialog and then the activity; the negative button only
        // closes the dialog.
        mMaterialDialog.setTitle("退出预约",getResources().getColor(R.color.colorPrimary))
                .setMessage(getString(R.string.dialog_is_logout))
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
    }

    //退出预约时处理此回调函数，进行dialog弹窗
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key never closes the screen directly;
        // only the dialog's confirm button does.
        mMaterialDialog.show();
    }

    //进行微信支付
    private void getPayParamOfWeChatBySubscribe() {
        showProgressDialog();
        // The handler name string, the order id and the current customer id are passed to the
        // presenter, matching the Alipay request.
        mRechargePresenter.getPayParamOfWeChatBySubscribe("appointOrderPayHandler",appointOrderId,
                BaseApplication.getInstance().getCusInfo().getId(),
                new ICallBack<PayWechat, String>() {
                    @Override
                    public void onSuccess(PayWechat payWechat) {
                        dismissProgressDialog();
                        // A PayReq is sent only when the installed WeChat reports an API level at
                        // or above this constant; otherwise a not-supported snackbar appears. The
                        // outcome of a sent request arrives later in weChatPayResult.
                        if(api.getWXAppSupportAPI() >= 0x22000001){
                            PayReq request = new PayReq();
                            request.appId = payWechat.getAppid();
                            request.partnerId = payWechat.getPartnerid();
                            request.prepayId = payWechat.getPrepayid();
                            request.nonceStr = payWechat.getNoncestr();
                            request.timeStamp = payWechat.getTimestamp();
                            request.packageValue = payWechat.getPackageValue();
                            request.sign = payWechat.getSign();
                            mPayOrderCode = payWechat.getPayOrderNo();
                            // sendReq hands the request to WeChat; this method does not learn the
                            // payment result.
                            api.sendReq(request);
                        }else{
                            dismissProgressDialog();
                            showSnackbar(mToolBar,R.string.unsupport_wechat_pay_tips);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        dismissProgressDialog();
                        showSnackbar(mToolBar, error);
                    }
                });
    }

    //进行支付宝支付
    private void getPayParamOfAliBySubscribe() {
        showProgressDialog();
        mRechargePresenter.getPayParamOfAliBySubscribe("appointOrderPayHandler",appointOrderId,
                BaseApplication.getInstance().getCusInfo().getId(),
                new ICallBack<PayAli, String>() {
                    @Override
                    public void onSuccess(PayAli payAli) {
                        dismissProgressDialog();
                        // orderInfo来自服务端
                        final String orderInfo = payAli.getPayString();
                        mPayOrderCode = payAli.getPayOrderNo();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 runs on a new thread, so the main thread is not held while
                                // the Alipay flow runs. Its result map returns to the main thread
                                // through mHandler as an SDK_PAY_FLAG message.
                                PayTask alipay = new PayTask(SubscribeChargeActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onFail(String error) {
                        dismissProgressDialog();
                        showSnackbar(mToolBar, error);
                    }
                });
    }
}
