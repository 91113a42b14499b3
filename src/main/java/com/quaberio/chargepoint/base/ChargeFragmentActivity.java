/*
 * Drives the app's multi-step flows for the activities built on it: charging, reservation,
 * recharge, trade records, deposit take-out and deposit payment. processStart records the target
 * screen in currentCls and in the static BaseApplication.processTargeCls, stores the caller's
 * params in mParams, registers for events and runs one go method. That method loads the user
 * record, then either acts directly or hands an EPayDepsit or EPayOrder to postEvent. payDepsit
 * and payOrder turn those type codes into confirm dialogs and navigation. captureResult routes
 * scanned codes to the charging screens, and onCreate can prompt about pending orders when
 * launched with isCheckWhetherPayOrder.
 */
package com.quaberio.chargepoint.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.balance.RechargeActivity;
import com.quaberio.chargepoint.activity.balance.TakeOutDepositActivity;
import com.quaberio.chargepoint.activity.card.TradeDetailActivity;
import com.quaberio.chargepoint.activity.charge.ChargeOrderDetailActivity;
import com.quaberio.chargepoint.activity.charge.ChargePrepaymentActivity;
import com.quaberio.chargepoint.activity.charge.ChargeReserveActivity;
import com.quaberio.chargepoint.activity.charge.ChargeStartActivity;
import com.quaberio.chargepoint.activity.charge.ChargeTypeActivity;
import com.quaberio.chargepoint.activity.chargeOrder.NotPayOrderListActivity;
import com.quaberio.chargepoint.activity.guest.LoginActivity;
import com.quaberio.chargepoint.activity.order.OrderDetailActivity;
import com.quaberio.chargepoint.activity.subscribe.SubscribeChargeActivity;
import com.quaberio.chargepoint.activity.subscribe.SubscribeSuccessActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.app.PermissionsMgr;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.charge.GunInfo;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.bean.pub.PublicSet;
import com.quaberio.chargepoint.event.EPayDepsit;
import com.quaberio.chargepoint.event.EPayOrder;
import com.quaberio.chargepoint.event.EProcess;
import com.quaberio.chargepoint.utils.ACache;
import com.quaberio.chargepoint.widget.LoadingDialog;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.module.base.BaseFragmentActivity;
import com.module.mvp.model.ICallBack;
import com.wecharge.scan.ECaptureResult;
import com.wecharge.scan.ScanHelper;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissonItem;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.charge.impl.ChargeTypePresenter;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.cooldingsoft.chargepoint.view.charge.IChargeTypeView;
import mvp.cooldingsoft.chargepoint.view.pub.IPubView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目定制Fragment基类
 *
 */
public abstract class ChargeFragmentActivity extends BaseFragmentActivity implements IPubView, IChargeTypeView {

    /**
     * Shared dialog used only by payOrder. It is built once with its cancel action and then
     * reused, so each event type sets its own message and confirm action before calling show.
     * Local variables named mMaterialDialog in other methods shadow this field and are separate
     * dialogs.
     */
    private SubscribeDialog mMaterialDialog;
    /**
     * Built lazily by whichever of initCusInfo, either getCusInfoOfCurrent overload or
     * getPublicSet runs first. It is attached to this activity with a new DataInteractor, and
     * later calls reuse the same instance.
     */
    private PubPresenter mPubPresenter;

    /**
     * 记录发起流程的界面，用于判断是否处理流程事件
     */
    private Class currentCls;
    /**
     * Holds the arguments from the latest processStart call, in the order its javadoc lists. It is
     * cleared and refilled on every call, and the 1000006 branch of payDepsit reads indices 0 to
     * 4.
     */
    private List<Object> mParams = new ArrayList<>();

    /**
     * Runs the base setup first. Only when the intent carries isCheckWhetherPayOrder true and a
     * user is logged in does it pick at most one order prompt, using the cached user record.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("isCheckWhetherPayOrder", false)) {
            if (!BaseApplication.getInstance().noLogin()) {
                // An orderId of -1 selects the prompt about several unfinished orders. This dialog
                // has no cancel button, and confirming opens NotPayOrderListActivity through the
                // base goToActivity, which skips the PermissionsMgr step in this class's override.
                if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1) {
                    // Each branch of onCreate builds its own local dialog, not the shared
                    // mMaterialDialog field.
                    final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
                    mMaterialDialog.setMessage("您还有多张未完成的订单，\n立即处理？")
                            .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle mBundle = new Bundle();
                                    setBundle(mBundle);
                                    ChargeFragmentActivity.super.goToActivity(NotPayOrderListActivity.class);
                                    mMaterialDialog.dismiss();
                                }
                            }).show();
                } else {
                    // A single order that is charging or still occupying the gun offers
                    // ChargeStartActivity. Any order status other than the three tested in this
                    // method shows no dialog at all.
                    if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()
                            || BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
                        mMaterialDialog.setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage("您还有未完成的订单，\n是否立即查看？")
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle mBundle = new Bundle();
                                        // The order id is read from the cached user record at
                                        // click time, not when the dialog was built.
                                        mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                        setBundle(mBundle);
                                        // 立即查看订单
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
                        // An unpaid order leads to ChargeOrderDetailActivity. Like the branch
                        // above, it goes through the overridden goToActivity, so PermissionsMgr
                        // decides the class that is finally opened.
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
                        mMaterialDialog.setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage("您还有未支付的订单，\n是否立刻去支付？")
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle mBundle = new Bundle();
                                        mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                        setBundle(mBundle);
                                        goToActivity(ChargeOrderDetailActivity.class);
                                        // 跳转到待支付订单详情界面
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
        }
    }

    /**
     * Unregisters from events before the base teardown, so a destroyed activity stops receiving
     * the flow events it registered for in processStart.
     */
    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }

    /**
     * 进度条
     */
    public Activity chargeReserveActivity = null;
    private LoadingDialog progressDialogUtils;

    /**
     * Creates the loading dialog on first use and reuses it afterwards, and a call while it is
     * visible does nothing. Overlapping requests therefore share one dialog: if getPublicSet and
     * getCusInfoOfCurrent overlap, whichever finishes first hides it for both.
     */
    @Override
    public void showProgressDialog() {
        if (progressDialogUtils != null) {
            if (!progressDialogUtils.isShowing()) {
                progressDialogUtils.show();
            }
        } else {
            progressDialogUtils = LoadingDialog.createDialog(this);
            progressDialogUtils.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or when it is already hidden, so the
        // dismiss calls in both callback branches can run unconditionally.
        if (progressDialogUtils != null && progressDialogUtils.isShowing()) {
            progressDialogUtils.dismiss();
        }
    }

    @Override
    public void formValidation(FormEnum formEnum, String validateResult) {

    }

    /**
     * 获取用户信息 (含缓存)
     */
    public void initCusInfo(final ICallBack<String, String> callBack) {
        // 取缓存
        CusInfo cusInfo = BaseApplication.getInstance().getCusInfo();
        // A cached user record short-circuits the request and succeeds at once with no network
        // call. The callback always receives an empty string, so callers read the user record
        // themselves afterwards.
        if (cusInfo != null) {
            callBack.onSuccess("");
        } else {
            // The same lazy check is repeated in getCusInfoOfCurrent, its overload and
            // getPublicSet, so whichever runs first creates the single presenter the others reuse.
            if (mPubPresenter == null) {
                mPubPresenter = new PubPresenter();
                mPubPresenter.attach(this, new DataInteractor());
            }
            // Uses the getCusDetailInfo overload without the leading Integer argument that the
            // getCusInfoOfCurrent methods pass.
            mPubPresenter.getCusDetailInfo(new ICallBack<CusInfo, String>() {
                @Override
                public void onSuccess(CusInfo cusInfo) {
                    // The fresh record is stored in ACache under the key cusInfo before the caller
                    // is told of success. A failure passes the presenter's message through
                    // unchanged.
                    ACache.get(ChargeFragmentActivity.this).put("cusInfo", cusInfo);
                    callBack.onSuccess("");
                }

                @Override
                public void onFail(String message) {
                    callBack.onFail(message);
                }
            });
        }

    }

    /**
     * 获取当前用户信息
     */
    public void getCusInfoOfCurrent(final ICallBack<String, String> callBack) {
        // Unlike initCusInfo, this always asks the presenter and ignores any cached record. The
        // loading dialog is shown for the whole request.
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(this, new DataInteractor());
        }
        showProgressDialog();
        // Passes Integer 1 as the first argument. The two-argument overload below passes the same
        // value when isFirstPage is true and null otherwise.
        mPubPresenter.getCusDetailInfo(Integer.valueOf(1), new ICallBack<CusInfo, String>() {
            @Override
            public void onSuccess(CusInfo cusInfo) {
                // The spinner is dismissed on both outcomes before the caller's callback runs, so
                // a caller that opens a dialog or screen does so with the spinner already gone.
                dismissProgressDialog();
                // 用户信息
                ACache.get(ChargeFragmentActivity.this).put("cusInfo", cusInfo);
                callBack.onSuccess("");
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                callBack.onFail(message);
            }
        });
    }

    /**
     * 获取当前用户信息
     */
    public void getCusInfoOfCurrent(boolean isFirstPage, final ICallBack<String, String> callBack) {
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(this, new DataInteractor());
        }
        showProgressDialog();
        // With isFirstPage false the presenter receives null instead of 1. goPayDeposit is the
        // only caller in this class that uses this form.
        mPubPresenter.getCusDetailInfo(isFirstPage ? Integer.valueOf(1) : null, new ICallBack<CusInfo, String>() {
            @Override
            public void onSuccess(CusInfo cusInfo) {
                dismissProgressDialog();
                // 用户信息
                ACache.get(ChargeFragmentActivity.this).put("cusInfo", cusInfo);
                callBack.onSuccess("");
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                callBack.onFail(message);
            }
        });
    }

    /**
     * 获取公共配置
     */
    public void getPublicSet(final ICallBack<PublicSet, String> callBack) {
        // The loading dialog is shown even before the presenter exists, and it is dismissed on
        // either result.
        showProgressDialog();
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(this, new DataInteractor());
        }
        mPubPresenter.getPublicSet(new ICallBack<PublicSet, String>() {
            @Override
            public void onSuccess(PublicSet publicSet) {
                dismissProgressDialog();
                // The settings object is passed straight through. Callers in payDepsit read
                // getDeposit or getAppointLimit from it to build their dialog text.
                callBack.onSuccess(publicSet);
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                // The presenter's own failure message is dropped and replaced by a fixed retry
                // text, so every caller shows the same toast when settings cannot be loaded.
                callBack.onFail("获取公共配置失败,请重试");
            }
        });
    }

    /**
     * Activity 跳转
     */
    @Override
    public void goToActivity(Class<?> cls) {
        // Each class-based navigation through this override is logged and then routed through
        // PermissionsMgr.checkPermissions, and the class actually opened is whatever its pop()
        // returns. Calls written as ChargeFragmentActivity.super.goToActivity bypass this step
        // entirely.
        Log.e("类名：", cls.getName());
        super.goToActivity((Class) PermissionsMgr.checkPermissions(cls).pop());
    }

    /**
     * Activity 跳转
     */
    @Override
    public void goToActivity(Intent intent) {
        // Intent-based navigation is forwarded unchanged, with no PermissionsMgr step, unlike the
        // Class overload above.
        super.goToActivity(intent);
    }

    /**
     * Activity 跳转
     *
     * @param requestCode 请求码
     */
    @Override
    public void goToActivityForResult(Intent intent, int requestCode) {
        // Forwarded unchanged to the base class with the same request code.
        super.goToActivityForResult(intent, requestCode);
    }

    /**
     * Handles ECaptureResult events on the main thread, including the ones MyMPScanQRCode posts
     * after a successful scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void captureResult(ECaptureResult captureResult) {
        // BaseApplication.processTargeCls is static and shared, while currentCls belongs to this
        // instance. Normally only the instance whose own target equals the latest global target
        // reacts, but when the global target is ChargeTypeActivity, any instance with a non-null
        // currentCls reacts.
        if (currentCls != null && (currentCls.equals(BaseApplication.processTargeCls)
                || BaseApplication.processTargeCls.equals(ChargeTypeActivity.class))) {
            // A result containing applyStation asks whether to join that station's user group
            // instead of starting a charge.
            if (captureResult.getResult().contains("applyStation")) {
                // A local dialog, not the shared mMaterialDialog field.
                final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
                mMaterialDialog.setHeadIcon(R.mipmap.pop_img_hint)
                        .setMessage("是否申请加入该电站的用户群？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String result = captureResult.getResult();
                                // The station id is the text after the last colon; for example
                                // applyStation:2048 gives 2048. A non-numeric tail makes
                                // Long.parseLong throw NumberFormatException inside the click
                                // handler.
                                String stationId = result.substring(result.lastIndexOf(":") + 1, result.length());
                                // Both outcomes show the presenter's message as a toast and then
                                // close the dialog.
                                mPubPresenter.applyJoinGroup(Long.parseLong(stationId), new ICallBack<String, String>() {
                                    @Override
                                    public void onSuccess(String successData) {
                                        showToast(successData);
                                        mMaterialDialog.dismiss();
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        showToast(message);
                                        mMaterialDialog.dismiss();
                                    }
                                });
                            }
                        }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                }).show();
            } else {
                // The QR payload is narrowed in steps: a URL keeps only the text after "p=", and a
                // value containing "hlht" keeps characters from index 7 up to the first "."; a URL
                // without text after "p=", or a "hlht" value without a "." from index 7 on, is kept
                // whole.
                String qrCode = captureResult.getResult();
                if (qrCode.contains("http")) {
                    // split cuts at every p=, and index 1 keeps only the text between the first
                    // and any second p=. For example, a result ending in ?p=ABCDEF keeps ABCDEF.
                    String[] qrParts = qrCode.split("p=");
                    if (qrParts.length > 1) {
                        qrCode = qrParts[1];
                    }
                }
                if (qrCode.contains("hlht") && qrCode.indexOf(".") >= 7) {
                    qrCode = qrCode.substring(7, qrCode.indexOf("."));
                }

                // The narrowed qrCode only decides the route; every bundle in this method carries
                // the raw captureResult text, never the narrowed value.
                if (qrCode.contains("FF")) {
                    Bundle bundle = new Bundle();
                    // The scan type goes into each bundle as type, and to getGunInfo as the
                    // request type.
                    bundle.putInt("type", captureResult.getType());
                    bundle.putString("qrCode", captureResult.getResult());
                    setBundle(bundle);
                    goToActivity(ChargeTypeActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", captureResult.getType());
                    setBundle(bundle);
                    // Narrowed codes of length 6 or 8 go to ChargeTypeActivity. Any other length,
                    // such as the 10-character code XY12345678, is treated as a serial number and
                    // resolved through getGunInfo before a screen is chosen.
                    if (qrCode.length() != 6 && qrCode.length() != 8) {
                        bundle.putString("SerialNo", captureResult.getResult());
                        // A stored reservation screen is finished and its reference cleared before
                        // the gun lookup, because a successful lookup opens a new reservation or
                        // prepayment screen.
                        if (chargeReserveActivity != null) {
                            chargeReserveActivity.finish();
                            chargeReserveActivity = null;
                        }
                        getGunInfo(captureResult.getType(), captureResult.getResult());
                    } else {
                        bundle.putString("qrCode", captureResult.getResult());
                        goToActivity(ChargeTypeActivity.class);
                    }
                }
                Log.e("ChargeFragmentActivity", "=============================");
            }
        }
    }

    /**
     * Looks up the gun for the scanned serial, using a fresh ChargeTypePresenter on each call. An
     * isPrePayment of 1 opens ChargePrepaymentActivity, and any other value opens
     * ChargeReserveActivity with type and SerialNo.
     */
    private void getGunInfo(final Integer type, final String result) {
        ChargeTypePresenter mPresenter = new ChargeTypePresenter();
        mPresenter.attach(this, new DataInteractor());
        mPresenter.getPilGunInfo(type, result, new ICallBack<GunInfo, String>() {
            @Override
            public void onSuccess(GunInfo successData) {
                if (1 == successData.getIsPrePayment().intValue()) {
                    Intent it = new Intent();
                    // Built as an explicit Intent with reqType and qrCode extras and started with
                    // startActivity, so this path uses neither setBundle nor the PermissionsMgr
                    // step.
                    it.setClass(getApplicationContext(), ChargePrepaymentActivity.class);
                    it.putExtra("reqType", type);
                    it.putExtra("qrCode", result);
                    startActivity(it);
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("type", type);
                    setBundle(mBundle);
                    mBundle.putString("SerialNo", result);
                    // Goes through the overridden goToActivity, so PermissionsMgr decides the
                    // class finally opened.
                    goToActivity(ChargeReserveActivity.class);
                }
            }

            @Override
            public void onFail(String message) {
                // A failed lookup only shows the message; no screen is opened.
                showToast(message);
            }
        });
    }

    /**
     * Each branch tests a distinct type code, so one event runs at most one branch, and nothing
     * runs unless this instance's currentCls equals the global target. Deposit prompts pass a
     * depsitType equal to another branch's code: 1000003 leads to 1000001 (scan), 1000005 to
     * 1000006 (subscribe), 1000008 to 1000007 (trade record), 1000004 to 1000002 (recharge), and
     * 1000000 to 1000013.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payDepsit(EPayDepsit mEPayDepsit) {
        if (currentCls != null && currentCls.equals(BaseApplication.processTargeCls)) {
            // Reached from goPayDeposit when no deposit has been paid.
            if (mEPayDepsit != null && mEPayDepsit.getType() == 1000000) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("depsitType", 1000013);
                // The id sent here is the current user's id from the cached record, not an order
                // id.
                mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                setBundle(mBundle);
                ChargeFragmentActivity.super.goToActivity(OrderDetailActivity.class);
            }
            if (mEPayDepsit != null && mEPayDepsit.getType() == 1000013) {
                // Type 1000013 does no navigation itself; it only posts an EProcess event.
                postEvent(new EProcess());
            }
            if (mEPayDepsit != null && mEPayDepsit.getType() == 1000003) {
                // Fetches the public settings first, because the confirm text formats
                // publicSet.getDeposit() into subscribe_pay_deposit_tips. A failed fetch shows a
                // toast and no dialog.
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet publicSet) {
                        // The dialog is built only after the settings arrive, so it is never shown
                        // without the deposit amount.
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeFragmentActivity.this);
                        mMaterialDialog.setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_pay_deposit_tips), publicSet.getDeposit())))
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle mBundle = new Bundle();
                                        mBundle.putInt("depsitType", 1000001);
                                        mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                                        setBundle(mBundle);
                                        ChargeFragmentActivity.super.goToActivity(OrderDetailActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        }).show();
                    }

                    @Override
                    public void onFail(String message) {
                        showToast(message);
                    }
                });
            }
            if (mEPayDepsit != null && mEPayDepsit.getType() == 1000001) {
                // Type 1000001 starts scanning directly, and the result comes back through
                // captureResult.
                MyMPScanQRCode();
            }
            if (mEPayDepsit != null && mEPayDepsit.getType() == 1000005) {
                // Same deposit prompt as 1000003, but confirming passes depsitType 1000006, the
                // code of the subscribe branch below.
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet publicSet) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeFragmentActivity.this);
                        mMaterialDialog.setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_pay_deposit_tips), publicSet.getDeposit())))
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle mBundle = new Bundle();
                                        mBundle.putInt("depsitType", 1000006);
                                        mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                                        setBundle(mBundle);
                                        ChargeFragmentActivity.super.goToActivity(OrderDetailActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        }).show();
                    }

                    @Override
                    public void onFail(String message) {
                        showToast(message);
                    }
                });
            }
            if (mEPayDepsit != null && mEPayDepsit.getType() == 1000006) {
                // A null params[0] skips the prompt and opens SubscribeChargeActivity directly. In
                // both cases the casts expect an Integer at index 2 and Longs at 3 and 4; another
                // type throws ClassCastException, and a null there throws on unboxing.
                if (mParams.get(0) == null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("gunType", (Integer) mParams.get(2));
                    mBundle.putLong("stationId", (Long) mParams.get(3));
                    mBundle.putLong("appointOrderId", (Long) mParams.get(4));
                    setBundle(mBundle);
                    ChargeFragmentActivity.super.goToActivity(SubscribeChargeActivity.class);
                    // When the flow was started for SubscribeSuccessActivity, this activity
                    // finishes right after opening the subscribe screen.
                    if (currentCls.equals(SubscribeSuccessActivity.class))
                        ChargeFragmentActivity.super.finish();
                } else {
                    // With a non-null params[0], the prompt formats params[0], params[1] and the
                    // public appointLimit into subscribe_dialog_info. The same navigation then
                    // runs on confirm.
                    getPublicSet(new ICallBack<PublicSet, String>() {
                        @Override
                        public void onSuccess(PublicSet publicSet) {
                            final SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeFragmentActivity.this);
                            mMaterialDialog.setHeadIcon(R.mipmap.pop_img_hint)
                                    .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_dialog_info),
                                            mParams.get(0), mParams.get(1), publicSet.getAppointLimit() + "")))
                                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Unlike the other confirm handlers in this class,
                                            // this one dismisses the dialog before navigating.
                                            mMaterialDialog.dismiss();
                                            Bundle mBundle = new Bundle();
                                            mBundle.putInt("gunType", (Integer) mParams.get(2));
                                            mBundle.putLong("stationId", (Long) mParams.get(3));
                                            mBundle.putLong("appointOrderId", (Long) mParams.get(4));
                                            setBundle(mBundle);
                                            ChargeFragmentActivity.super.goToActivity(SubscribeChargeActivity.class);
                                            if (currentCls.equals(SubscribeSuccessActivity.class))
                                                ChargeFragmentActivity.super.finish();
                                        }
                                    }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                }
                            }).show();
                        }

                        @Override
                        public void onFail(String message) {
                            showToast(message);
                        }
                    });
                }
            }
            if (mEPayDepsit != null && mEPayDepsit.getType() == 1000008) {
                // Deposit prompt whose confirm passes depsitType 1000007, the code of the trade
                // record branch.
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet publicSet) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeFragmentActivity.this);
                        mMaterialDialog.setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_pay_deposit_tips), publicSet.getDeposit())))
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle mBundle = new Bundle();
                                        mBundle.putInt("depsitType", 1000007);
                                        mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                                        setBundle(mBundle);
                                        ChargeFragmentActivity.super.goToActivity(OrderDetailActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        }).show();
                    }

                    @Override
                    public void onFail(String message) {
                        showToast(message);
                    }
                });
            }
            // Opens TradeDetailActivity with tradeDetailType 1. goCheckTradeRecord posts this
            // code.
            if (mEPayDepsit != null && mEPayDepsit.getType() == 1000007) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("tradeDetailType", 1);
                setBundle(mBundle);
                ChargeFragmentActivity.super.goToActivity(TradeDetailActivity.class);
            }
            if (mEPayDepsit != null && mEPayDepsit.getType() == 1000004) {
                // Deposit prompt whose confirm passes depsitType 1000002, the code of the recharge
                // branch.
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet publicSet) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeFragmentActivity.this);
                        mMaterialDialog.setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_pay_deposit_tips), publicSet.getDeposit())))
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle mBundle = new Bundle();
                                        mBundle.putInt("depsitType", 1000002);
                                        mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                                        setBundle(mBundle);
                                        ChargeFragmentActivity.super.goToActivity(OrderDetailActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        }).show();
                    }

                    @Override
                    public void onFail(String message) {
                        showToast(message);
                    }
                });
            }
            // Opens RechargeActivity with rechargeType 1 and the user id. goRecharge posts this
            // code.
            if (mEPayDepsit != null && mEPayDepsit.getType() == 1000002) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("rechargeType", 1);
                mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                setBundle(mBundle);
                ChargeFragmentActivity.super.goToActivity(RechargeActivity.class);
            }
        }
    }

    /**
     * Turns EPayOrder codes into order prompts. 2000012 and 2000013 are handled in any instance,
     * while all other codes act only where currentCls matches the global target. The orderType put
     * in each bundle equals the code of one of the last three branches, 2000001, 2000002 or
     * 2000011, which rerun goCharge, goSubscribe or goTakeOutDeposit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payOrder(EPayOrder mEPayOrder) {
        // The shared dialog gets its cancel action only once, here; later events change only its
        // message and confirm action.
        if (mMaterialDialog == null) {
            mMaterialDialog = new SubscribeDialog(this);
            mMaterialDialog.setHeadIcon(R.mipmap.pop_img_pay)
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
        }
        // The bundles for 2000012 and 2000013 hold only the order id, with no orderType or
        // isProcess.
        if (mEPayOrder != null && mEPayOrder.getType() == 2000012) {
            mMaterialDialog.setMessage("您还有未完成的订单，\n是否立即查看？")
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle mBundle = new Bundle();
                            mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                            setBundle(mBundle);
                            ChargeFragmentActivity.super.goToActivity(ChargeStartActivity.class);
                            mMaterialDialog.dismiss();
                        }
                    }).show();
        }
        if (mEPayOrder != null && mEPayOrder.getType() == 2000013) {
            mMaterialDialog.setMessage("您还有未支付的订单，\n是否立刻去支付？")
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle mBundle = new Bundle();
                            mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                            setBundle(mBundle);
                            // 跳转到待支付订单详情界面
                            ChargeFragmentActivity.super.goToActivity(ChargeOrderDetailActivity.class);
                            mMaterialDialog.dismiss();
                        }
                    }).show();
        }
        // In this gated block, 2000014, 2000005 and 2000007 come from goCharge, 2000015, 2000006
        // and 2000008 from goSubscribe, and 2000016, 2000009 and 2000010 from goTakeOutDeposit.
        // Each triple covers several unfinished orders, a charging or occupying order, and an
        // unpaid order.
        if (currentCls != null && currentCls.equals(BaseApplication.processTargeCls)) {
            if (mEPayOrder != null && mEPayOrder.getType() == 2000014) {
                mMaterialDialog.setMessage("您还有多张未完成的订单，\n立即处理？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle mBundle = new Bundle();
                                // No order id is sent because the posting methods use this code
                                // when orderId is -1. orderType 2000001 is the code whose branch
                                // below calls goCharge.
                                mBundle.putBoolean("isProcess", true);
                                mBundle.putInt("orderType", 2000001);
                                setBundle(mBundle);
                                ChargeFragmentActivity.super.goToActivity(NotPayOrderListActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            }
            if (mEPayOrder != null && mEPayOrder.getType() == 2000005) {
                mMaterialDialog.setMessage("您还有未完成的订单，\n是否立即查看？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle mBundle = new Bundle();
                                mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                mBundle.putInt("orderType", 2000001);
                                mBundle.putBoolean("isProcess", true);
                                setBundle(mBundle);
                                // 立即查看订单
                                ChargeFragmentActivity.super.goToActivity(ChargeStartActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            }
            // An unpaid order in the charge flow opens ChargeOrderDetailActivity tagged with
            // orderType 2000001 and isProcess.
            if (mEPayOrder != null && mEPayOrder.getType() == 2000007) {
                mMaterialDialog.setMessage("您还有未支付的订单，\n是否立刻去支付？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle mBundle = new Bundle();
                                mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                mBundle.putInt("orderType", 2000001);
                                mBundle.putBoolean("isProcess", true);
                                setBundle(mBundle);
                                ChargeFragmentActivity.super.goToActivity(ChargeOrderDetailActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            }
            // Several unfinished orders: goSubscribe posts 2000015 and goTakeOutDeposit 2000016, so
            // the list screen receives 2000002 for subscribe and 2000011 for take-out.
            if (mEPayOrder != null && mEPayOrder.getType() == 2000015) {
                mMaterialDialog.setMessage("您还有多张未完成的订单，\n立即处理？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle mBundle = new Bundle();
                                mBundle.putBoolean("isProcess", true);
                                mBundle.putInt("orderType", 2000002);
                                setBundle(mBundle);
                                ChargeFragmentActivity.super.goToActivity(NotPayOrderListActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            }
            // The subscribe-flow prompts differ from the charge versions only in orderType
            // 2000002.
            if (mEPayOrder != null && mEPayOrder.getType() == 2000006) {
                mMaterialDialog.setMessage("您还有未完成的订单，\n是否立即查看？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle mBundle = new Bundle();
                                mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                mBundle.putInt("orderType", 2000002);
                                mBundle.putBoolean("isProcess", true);
                                setBundle(mBundle);
                                // 立即查看订单
                                ChargeFragmentActivity.super.goToActivity(ChargeStartActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            }
            if (mEPayOrder != null && mEPayOrder.getType() == 2000008) {
                mMaterialDialog.setMessage("您还有未支付的订单，\n是否立刻去支付？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle mBundle = new Bundle();
                                mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                mBundle.putInt("orderType", 2000002);
                                mBundle.putBoolean("isProcess", true);
                                setBundle(mBundle);
                                ChargeFragmentActivity.super.goToActivity(ChargeOrderDetailActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            }
            // Take-out-flow prompts are tagged with orderType 2000011, the code whose branch below
            // calls goTakeOutDeposit.
            if (mEPayOrder != null && mEPayOrder.getType() == 2000016) {
                mMaterialDialog.setMessage("您还有多张未完成的订单，\n立即处理？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle mBundle = new Bundle();
                                mBundle.putBoolean("isProcess", true);
                                mBundle.putInt("orderType", 2000011);
                                setBundle(mBundle);
                                ChargeFragmentActivity.super.goToActivity(NotPayOrderListActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            }
            if (mEPayOrder != null && mEPayOrder.getType() == 2000009) {
                mMaterialDialog.setMessage("您还有未完成的订单，\n是否立即查看？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle mBundle = new Bundle();
                                mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                mBundle.putInt("orderType", 2000011);
                                mBundle.putBoolean("isProcess", true);
                                setBundle(mBundle);
                                // 立即查看订单
                                ChargeFragmentActivity.super.goToActivity(ChargeStartActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            }
            if (mEPayOrder != null && mEPayOrder.getType() == 2000010) {
                mMaterialDialog.setMessage("您还有未支付的订单，\n是否立刻去支付？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle mBundle = new Bundle();
                                mBundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                mBundle.putInt("orderType", 2000011);
                                mBundle.putBoolean("isProcess", true);
                                setBundle(mBundle);
                                ChargeFragmentActivity.super.goToActivity(ChargeOrderDetailActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            }
            // These three codes restart a flow, running the same methods as processStart codes
            // 10001, 10002 and 10005.
            if (mEPayOrder != null && mEPayOrder.getType() == 2000001) {
                goCharge();
            }
            if (mEPayOrder != null && mEPayOrder.getType() == 2000002) {
                goSubscribe();
            }
            if (mEPayOrder != null && mEPayOrder.getType() == 2000011) {
                goTakeOutDeposit();
            }
        }
    }

    /**
     * 自定义调用扫码
     */
    public void MyMPScanQRCode() {
        // A failed or cancelled scan returns silently. A successful scan with a data URI posts its
        // text as an ECaptureResult, and a success without data shows a retry toast.
        ScanHelper.getInstance().scan(this, new ScanHelper.ScanCallback() {
            @Override
            public void onScanResult(boolean success, Intent data) {
                if (!success) {
                    return;
                }
                if (data != null && data.getData() != null) {
                    String result = data.getData().toString();
                    Log.e("扫码结果", result);
                    // Type 1 is fixed for scans started here; captureResult puts it into its
                    // bundles and passes it to getGunInfo.
                    EventBus.getDefault().post(new ECaptureResult(1, result));
                } else {
                    Toast.makeText(getApplicationContext(), "扫码失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 流程控制的启动方法
     *
     * @param targetCls   目标类
     * @param processType 要启动的流程类型
     * @param params      目标界面需要的参数
     *                    params[0] 为空时不弹提示框直接跳转
     *                    params[1] 提示框参数
     *                    params[2] 枪口类型
     *                    params[3] 电站ID
     *                    params[4] 预约订单ID
     */
    public void processStart(Class targetCls, int processType, Object... params) {
        // Sets the instance target and the global target together, so the handlers' currentCls
        // check passes in this instance. A later processStart in any instance overwrites the
        // global target, and most handlers here then ignore events.
        currentCls = targetCls;
        BaseApplication.processTargeCls = targetCls;
        // Cleared first so that fewer params than last time leave no stale entries. Null entries
        // are kept, which is how params[0] signals that no prompt is wanted.
        mParams.clear();
        for (Object obj : params) {
            mParams.add(obj);
        }

        // Registration comes before the switch because the go methods post the very events this
        // class handles. An unknown processType still records the target and registers, but starts
        // nothing.
        registerEventBus();
        switch (processType) {
            case 10001:

                goCharge();

                break;
            case 10002:

                goSubscribe();

                break;
            case 10003:

                goRecharge();

                break;
            case 10004:

                goCheckTradeRecord();

                break;
            case 10005:

                goTakeOutDeposit();

                break;
            case 10006:

                goPayDeposit();

                break;
        }
    }

    /**
     * 去充电
     */
    private void goCharge() {
        // Requests only the camera permission, through HiPermission, before anything else; the
        // rest of the charge flow runs in onFinish.
        List<PermissonItem> permissonItems = new ArrayList<>();
        permissonItems.add(new PermissonItem(Manifest.permission.CAMERA, "相机", R.drawable.permission_ic_camera));

        HiPermission.create(this)
                .title("权限申请")
                .permissions(permissonItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg("为了保证正常使用，开启这些权限吧！\n")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        // Closing the permission prompt shows a toast.
                        showToast("用户关闭权限申请");
                    }

                    @Override
                    public void onFinish() {
                        // 执行完权限申请之后调用的方法
                        if (BaseApplication.getInstance().noLogin()) {
                            // A guest is sent to LoginActivity with processFlag 10001, the same
                            // code processStart uses for charging.
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("processFlag", 10001);
                            setBundle(mBundle);
                            ChargeFragmentActivity.super.goToActivity(LoginActivity.class);
                        } else {
                            // getCusInfoOfCurrent always queries the presenter, unlike
                            // initCusInfo, which trusts a cached record.
                            getCusInfoOfCurrent(new ICallBack<String, String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // A user who owes nothing goes straight to scanning. When the
                                    // flow target is ChargeTypeActivity, this activity finishes
                                    // right after launching the scanner.
                                    if (BaseApplication.getInstance().getCusInfo().getIsOwe() == CusInfo.Owe.NO.getType()) {
                                        MyMPScanQRCode();
                                        if (currentCls != null && currentCls.equals(ChargeTypeActivity.class)) {
                                            finish();
                                        }
                                    } else {
                                        // Otherwise the blocking order picks the event: orderId -1
                                        // posts 2000014, a charging or occupying order posts
                                        // 2000005, and an unpaid order posts 2000007. Any other
                                        // status posts nothing.
                                        if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1) {
                                            postEvent(new EPayOrder(2000014));
                                        } else {
                                            if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()
                                                    || BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                                                postEvent(new EPayOrder(2000005));
                                            } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
                                                postEvent(new EPayOrder(2000007));
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String message) {
                                    showToast(message);
                                }
                            });
                        }
                    }

                    // The per-permission grant and deny callbacks are left empty; in this class
                    // the flow continues only from onFinish.
                    @Override
                    public void onGuarantee(String permission, int position) {
                        // 许可权限的回调
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        // 禁止权限的回调
                    }
                });
    }

    /**
     * 去预定电桩
     */
    private void goSubscribe() {
        // No permission step here. Guests go to LoginActivity with processFlag 10002, the
        // processStart code for subscribing.
        if (BaseApplication.getInstance().noLogin()) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("processFlag", 10002);
            setBundle(mBundle);
            ChargeFragmentActivity.super.goToActivity(LoginActivity.class);
        } else {
            getCusInfoOfCurrent(new ICallBack<String, String>() {
                @Override
                public void onSuccess(String s) {
                    if (BaseApplication.getInstance().getCusInfo().getIsOwe() == CusInfo.Owe.NO.getType()) {
                        // The subscribe step runs in payDepsit using mParams, so it still needs
                        // this instance to be the flow's target when the event arrives.
                        EPayDepsit depsit = new EPayDepsit(1000006);
                        postEvent(depsit);
                    } else {
                        // Same order checks as goCharge, but posting the subscribe codes 2000015,
                        // 2000006 and 2000008.
                        if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1) {
                            postEvent(new EPayOrder(2000015));
                        } else {
                            if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()
                                    || BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                                postEvent(new EPayOrder(2000006));
                            } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
                                postEvent(new EPayOrder(2000008));
                            }
                        }
                    }
                }

                @Override
                public void onFail(String message) {
                    showToast(message);
                }
            });
        }
    }

    /**
     * Uses initCusInfo, so a cached user record skips the network call, then posts 1000007 to open
     * the trade record. There is no login check here.
     */
    private void goCheckTradeRecord() {
        initCusInfo(new ICallBack<String, String>() {
            @Override
            public void onSuccess(String s) {
                EPayDepsit depsit = new EPayDepsit(1000007);
                postEvent(depsit);
            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Same as goCheckTradeRecord, but posts 1000002, which opens RechargeActivity.
     */
    private void goRecharge() {
        initCusInfo(new ICallBack<String, String>() {
            @Override
            public void onSuccess(String s) {
                EPayDepsit depsit = new EPayDepsit(1000002);
                postEvent(depsit);
            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Has no login check of its own and always refreshes the user record. It then either confirms
     * the take-out or posts 2000016, 2000009 or 2000010, following the same order checks as
     * goCharge.
     */
    private void goTakeOutDeposit() {
        getCusInfoOfCurrent(new ICallBack<String, String>() {
            @Override
            public void onSuccess(String s) {
                // The take-out confirm dialog appears only for a user who owes nothing, and it
                // navigates without setting a bundle.
                if (BaseApplication.getInstance().getCusInfo().getIsOwe() == CusInfo.Owe.NO.getType()) {
                    final SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeFragmentActivity.this);
                    mMaterialDialog.setMessage("取出押金将不会影响正常充电和预约充电桩")
                            .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opened through the base goToActivity, so PermissionsMgr is
                                    // not consulted.
                                    ChargeFragmentActivity.super.goToActivity(TakeOutDepositActivity.class);
                                    mMaterialDialog.dismiss();
                                }
                            }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    }).show();
                } else {
                    if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1) {
                        postEvent(new EPayOrder(2000016));
                    } else {
                        if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()
                                || BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                            postEvent(new EPayOrder(2000009));
                        } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
                            postEvent(new EPayOrder(2000010));
                        }
                    }
                }
            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Passes false, so the presenter receives null rather than 1. It then branches on the deposit
     * state: YES and APPLY only show a toast, NO continues, and any other value does nothing.
     */
    private void goPayDeposit() {
        getCusInfoOfCurrent(false, new ICallBack<String, String>() {
            @Override
            public void onSuccess(String s) {
                if (BaseApplication.getInstance().getCusInfo().getIsDeposit() == CusInfo.Deposit.YES.getType()) {
                    showToast("已交押金，无需进行此操作");
                } else if (BaseApplication.getInstance().getCusInfo().getIsDeposit() == CusInfo.Deposit.NO.getType()) {
                    // 1000000 reaches payDepsit, which opens OrderDetailActivity with depsitType
                    // 1000013 and the user id.
                    EPayDepsit depsit = new EPayDepsit(1000000);
                    postEvent(depsit);
                } else if (BaseApplication.getInstance().getCusInfo().getIsDeposit() == CusInfo.Deposit.APPLY.getType()) {
                    showToast("押金取出申请中，无法进行此操作");
                }
            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });
    }


}
