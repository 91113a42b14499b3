/*
 * Runs the app's multi-step flows (charging by scanning a code, subscribing, recharging, viewing
 * trade records, taking out a deposit and paying one) as a base activity that posts and receives
 * EventBus events. processStart stores the calling class both in currentCls and in the static
 * BaseApplication.processTargeCls, registers for events and starts one flow. The go* methods
 * refresh customer info through a lazily created PubPresenter, then post EPayDepsit or EPayOrder
 * events. payDepsit, payOrder and captureResult turn those events and scan results into dialogs
 * and navigation, but only in the activity whose currentCls matches the target. Refreshed customer
 * info is written to ACache under "cusInfo", while decisions read it from BaseApplication, and one
 * shared loading dialog covers the network calls.
 */
package com.quaberio.chargepoint.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.TextUtils;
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
import com.quaberio.chargepoint.event.ETakeOutDepositApply;
import com.quaberio.chargepoint.utils.ACache;
import com.quaberio.chargepoint.widget.LoadingDialog;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.module.base.BaseAppCompatActivity;
import com.module.mvp.model.ICallBack;
import com.wecharge.scan.ECaptureResult;
import com.wecharge.scan.ScanHelper;
import com.widget.lib.materialedittext.MaterialEditText;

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
 * Abstract base for screens that start these flows. It implements IPubView and IChargeTypeView so
 * the activity itself can be passed as the view when PubPresenter and ChargeTypePresenter are
 * attached.
 */
public abstract class ChargeAppCompatActivity extends BaseAppCompatActivity implements IPubView, IChargeTypeView {
    /**
     * Created lazily by whichever method first needs it and reused for the rest of the activity's
     * life. getPubPresenter returns null until that has happened.
     */
    private PubPresenter mPubPresenter;
    /**
     * Copy of the varargs given to processStart, replaced on each call. The 1000006 branch of
     * payDepsit formats indices 0 and 1 into dialog text and casts indices 2, 3 and 4 to Integer,
     * Long and Long. The subscribe flow therefore needs at least five values in that order; fewer
     * values throw IndexOutOfBoundsException and wrong types throw ClassCastException.
     */
    private List<Object> mParams = new ArrayList<>();
    /**
     * Set only by processStart. While it is null none of the three event handlers react. It is
     * compared with the static processTargeCls, so when a later processStart in another activity
     * moves the target, this activity stops answering broadcast events.
     */
    private Class currentCls;
    /**
     * Single loading dialog shared by every request of this activity. It is built on first use and
     * then shown and hidden again instead of being recreated.
     */
    private LoadingDialog progressDialogUtils;

    /**
     * Prompts about an open order when the screen starts. This happens only when the intent
     * carries isCheckWhetherPayOrder set to true and a user is logged in. The cached customer info
     * picks the prompt: an order id of -1 is tested first and leads to the order list; otherwise
     * the order status chooses between the in-progress and unpaid prompts. Any other status shows
     * nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getBooleanExtra("isCheckWhetherPayOrder", false) && !BaseApplication.getInstance().noLogin()) {

            if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1) {
                SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeAppCompatActivity.this);
                mMaterialDialog
                        .setMessage("您还有多张未完成的订单，\n立即处理？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // An empty bundle is set before navigating. The call goes through
                                // this class's goToActivity override, so the target passes through
                                // PermissionsMgr.checkPermissions, unlike the super calls used in
                                // the event handlers below.
                                setBundle(bundle);
                                goToActivity(NotPayOrderListActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()
                    || BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                // CHONGDIANZHONG and DAIJIECHUZHANYONG share this prompt. Confirming opens
                // ChargeStartActivity with the cached order id under "id".
                SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeAppCompatActivity.this);
                mMaterialDialog
                        .setHeadIcon(R.mipmap.pop_img_pay)
                        .setMessage("您还有未完成的订单，\n是否立即查看？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // The order id is read again when the button is pressed rather
                                // than when the dialog is built, so it reflects whatever customer
                                // info is cached at that moment.
                                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                setBundle(bundle);
                                goToActivity(ChargeStartActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
                // Status DAIZHIFU opens ChargeOrderDetailActivity for the same cached order id.
                SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeAppCompatActivity.this);
                mMaterialDialog
                        .setHeadIcon(R.mipmap.pop_img_pay)
                        .setMessage("您还有未支付的订单，\n是否立刻去支付？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                setBundle(bundle);
                                goToActivity(ChargeOrderDetailActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            }
        }

    }

    /**
     * Reuses the one dialog, so a second call while it is visible does nothing and overlapping
     * requests never stack dialogs. Because there is only one dialog, the first request to finish
     * hides it even while another request is still running.
     */
    @Override
    public void showProgressDialog() {
        if (progressDialogUtils != null) {
            if (!progressDialogUtils.isShowing()) {
                progressDialogUtils.show();
            }
        } else {
            // First use builds the dialog from this activity's context and shows it. Later calls
            // only toggle its visibility.
            progressDialogUtils = LoadingDialog.createDialog(this);
            progressDialogUtils.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever created, so a dismiss without a matching show is
        // allowed.
        if (progressDialogUtils != null) {
            // Logs the visibility state at error level on every dismiss that finds a dialog.
            Log.e("progressDialogUtils", progressDialogUtils.isShowing() + "");
            if (progressDialogUtils.isShowing()) {
                progressDialogUtils.dismiss();
            }
        }
    }

    @Override
    public void formValidation(FormEnum formEnum, String msg) {

    }

    @Override
    protected void onDestroy() {
        // The registration made in processStart is removed before the base class tears down. After
        // that, this screen no longer receives ECaptureResult, EPayDepsit or EPayOrder events.
        unRegisterEventBus();
        super.onDestroy();
    }

    /**
     * 首先检查本地客户信息缓存,如果没有,则请求服务端,然后缓存客户信息
     */

    public void initCusInfo(final ICallBack<String, String> callback) {
        // Takes the shortcut only when BaseApplication already holds customer info; in that case
        // nothing is fetched. The success value is always an empty string, so callers in this file
        // read the info from BaseApplication afterwards. A failure passes the server's message
        // through unchanged.
        if (BaseApplication.getInstance().getCusInfo() != null) {
            callback.onSuccess("");
            return;
        }
        // Same lazy creation as every other entry point. The presenter is built and attached once,
        // with this activity as the view and a new DataInteractor.
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(this, new DataInteractor());
        }
        mPubPresenter.getCusDetailInfo(new ICallBack<CusInfo, String>() {
            @Override
            public void onSuccess(CusInfo cusInfo) {
                // The fetched info is stored in ACache under the key cusInfo before the caller is
                // told of success, so the storing step has run by the time the caller continues.
                ACache.get(ChargeAppCompatActivity.this).put("cusInfo", cusInfo);
                callback.onSuccess("");
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onFail(errorMsg);
            }
        });
    }

    /**
     * 请求服务端客户信息并缓存
     */
    public void getCusInfo() {
        // Refreshes with no feedback at all: no loading dialog, no callback, and a failure is
        // dropped. On failure the previously cached info stays as it was.
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(this, new DataInteractor());
        }
        mPubPresenter.getCusDetailInfo(new ICallBack<CusInfo, String>() {
            @Override
            public void onSuccess(CusInfo cusInfo) {
                // Only this success path writes to ACache. This method shows no dialog and gives
                // no result to the caller.
                ACache.get(ChargeAppCompatActivity.this).put("cusInfo", cusInfo);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }


    public void getPublicSet(final ICallBack<PublicSet, String> callback) {
        // The loading dialog is shown even before the presenter exists and is hidden on both
        // outcomes, before the caller is notified.
        showProgressDialog();
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(this, new DataInteractor());
        }
        mPubPresenter.getPublicSet(new ICallBack<PublicSet, String>() {
            @Override
            public void onSuccess(PublicSet publicSet) {
                dismissProgressDialog();
                callback.onSuccess(publicSet);
            }

            @Override
            public void onFail(String errorMsg) {
                dismissProgressDialog();
                // The server's error text is replaced by a fixed retry message. Callers such as
                // the deposit branches of payDepsit therefore always toast this fixed text on
                // failure.
                callback.onFail("获取公共配置失败,请重试");
            }
        });
    }

    /**
     * Plain pass-through of the presenter's integer result and error text. Unlike getPublicSet it
     * shows no loading dialog, so the caller has to handle any progress display.
     */
    public void getCusMinRemain(final ICallBack<Integer, String> callBack) {
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(this, new DataInteractor());
        }
        mPubPresenter.getCusMinRemain(new ICallBack<Integer, String>() {
            @Override
            public void onSuccess(Integer i) {
                callBack.onSuccess(i);
            }

            @Override
            public void onFail(String errorMsg) {
                callBack.onFail(errorMsg);
            }
        });
    }

    /**
     * 实时获取当前客户信息
     */
    public void getCusInfoOfCurrent(final ICallBack<String, String> callback) {
        // Unlike initCusInfo, it skips the local check and always asks the server, passing 1 as
        // the first argument of getCusDetailInfo. It behaves like the boolean overload below
        // called with true. The loading dialog covers the request, and the result is stored under
        // cusInfo before the callback runs.
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(this, new DataInteractor());
        }
        showProgressDialog();
        mPubPresenter.getCusDetailInfo(Integer.valueOf(1), new ICallBack<CusInfo, String>() {
            @Override
            public void onSuccess(CusInfo cusInfo) {
                dismissProgressDialog();
                ACache.get(ChargeAppCompatActivity.this).put("cusInfo", cusInfo);
                callback.onSuccess("");
            }

            @Override
            public void onFail(String errorMsg) {
                dismissProgressDialog();
                callback.onFail(errorMsg);
            }
        });
    }

    /**
     * The flag only chooses the first argument of getCusDetailInfo: true sends 1 and false sends
     * null. goPayDeposit is the only caller in this class that passes false.
     */
    public void getCusInfoOfCurrent(boolean isGetOrderId, final ICallBack<String, String> callback) {
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(this, new DataInteractor());
        }
        showProgressDialog();
        // Apart from that argument, the dialog handling, caching and callback order are the same
        // as in the overload above.
        mPubPresenter.getCusDetailInfo(isGetOrderId ? Integer.valueOf(1) : null, new ICallBack<CusInfo, String>() {
            @Override
            public void onSuccess(CusInfo cusInfo) {
                dismissProgressDialog();
                ACache.get(ChargeAppCompatActivity.this).put("cusInfo", cusInfo);
                callback.onSuccess("");
            }

            @Override
            public void onFail(String errorMsg) {
                dismissProgressDialog();
                callback.onFail(errorMsg);
            }
        });
    }

    @Override
    public void goToActivity(Class<?> cls) {
        cls.getName();
        super.goToActivity(PermissionsMgr.checkPermissions(cls).pop());
    }

    /**
     * The Intent overloads are passed straight to the base class. Only the Class overload above
     * adds the PermissionsMgr step.
     */
    @Override
    public void goToActivity(Intent intent) {
        super.goToActivity(intent);
    }

    @Override
    public void goToActivityForResult(Intent intent, int requestCode) {
        super.goToActivityForResult(intent, requestCode);
    }

    /**
     * Runs on the main thread for each scan result posted to EventBus, in every registered
     * activity. An activity acts only if its currentCls equals processTargeCls. The exception is
     * when processTargeCls is ChargeTypeActivity: then any registered activity with a non-null
     * currentCls acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void captureResult(final ECaptureResult event) {
        if (currentCls != null && (currentCls.equals(BaseApplication.processTargeCls) || BaseApplication.processTargeCls.equals(ChargeTypeActivity.class)) && event != null) {
            // A result that contains applyStation anywhere is treated as a group invitation. It
            // never reaches the charge-code checks in the else branch.
            if (event.getResult().contains("applyStation")) {
                final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
                mMaterialDialog
                        .setHeadIcon(R.mipmap.pop_img_hint)
                        .setMessage("是否申请加入该电站的用户群？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String result = event.getResult();
                                // The group id is everything after the last colon. For example,
                                // "applyStation:42" gives "42"; text that is not a number is
                                // refused with a toast. mPubPresenter is used here without a null
                                // check.
                                String groupId = result.substring(result.lastIndexOf(":") + 1, result.length());
                                long parsedGroupId;
                                try {
                                    parsedGroupId = Long.parseLong(groupId);
                                } catch (NumberFormatException e) {
                                    showToast("充电码格式不正确");
                                    mMaterialDialog.dismiss();
                                    return;
                                }
                                // Both outcomes toast the server's text and then close the dialog,
                                // so the dialog stays open while the request runs.
                                mPubPresenter.applyJoinGroup(parsedGroupId, new ICallBack<String, String>() {
                                    @Override
                                    public void onSuccess(String success) {
                                        showToast(success);
                                        mMaterialDialog.dismiss();
                                    }

                                    @Override
                                    public void onFail(String errorMsg) {
                                        showToast(errorMsg);
                                        mMaterialDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        }).show();
            } else {
                String result = event.getResult();
                if (result.length() == 6 || result.length() == 8) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", event.getType());
                    setBundle(bundle);
                    bundle.putString("qrCode", event.getResult());
                    goToActivity(ChargeTypeActivity.class);
                } else {
                    int hlhtIndex = result.indexOf("hlht://");
                    if (hlhtIndex == -1 || result.indexOf(".", hlhtIndex) == -1) {
                        Toast.makeText(getApplicationContext(), "充电码格式不正确", Toast.LENGTH_LONG).show();
                    } else {
                        String qrCode = result.substring(hlhtIndex);
                        String index = qrCode.substring(qrCode.indexOf("//") + 2, qrCode.indexOf("."));
                        boolean containsUserType = index.contains("FF");
                        if (containsUserType) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", event.getType());
                            bundle.putString("qrCode", event.getResult());
                            setBundle(bundle);
                            goToActivity(ChargeTypeActivity.class);
                        } else {
                            getGunInfo(event.getType(), event.getResult());
                        }
                    }
                }
                // Logged for every non-applyStation result, including ones refused with a toast.
                Log.e("ChargeFragment", "=============================");
            }
        }
    }


    /**
     * Builds a new ChargeTypePresenter on each call, attached with this activity as the view, and
     * routes on the gun's prepayment flag. A value of 1 opens ChargePrepaymentActivity; any other
     * value opens ChargeReserveActivity. A failure only toasts the presenter's message.
     */
    private void getGunInfo(final Integer type, final String result) {
        ChargeTypePresenter presenter = new ChargeTypePresenter();
        presenter.attach(this, new DataInteractor());
        presenter.getPilGunInfo(type, result, new ICallBack<GunInfo, String>() {
            @Override
            public void onSuccess(GunInfo gunInfo) {
                if (1 == gunInfo.getIsPrePayment().intValue()) {
                    // The prepayment path starts a plain Intent with the extras reqType and
                    // qrCode, so it skips both setBundle and the PermissionsMgr step in
                    // goToActivity.
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ChargePrepaymentActivity.class);
                    intent.putExtra("reqType", type);
                    intent.putExtra("qrCode", result);
                    startActivity(intent);
                } else {
                    // The reservation path passes the scanned text under SerialNo instead of
                    // qrCode and goes through this class's goToActivity override.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    setBundle(bundle);
                    bundle.putString("SerialNo", result);
                    goToActivity(ChargeReserveActivity.class);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Drives the deposit-related steps on the main thread. It acts only in the activity whose
     * currentCls equals processTargeCls. The blocks are separate ifs, but the type values are all
     * different, so one event runs at most one block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payDepsit(final EPayDepsit depsit) {
        if (currentCls != null && currentCls.equals(BaseApplication.processTargeCls)) {

            // 1000000 is posted by goPayDeposit when no deposit has been paid. It opens
            // OrderDetailActivity with depsitType 1000013 and the cached customer id. This branch
            // and the others in this handler call super.goToActivity, so PermissionsMgr is
            // skipped.
            if (depsit != null && depsit.getType() == 1000000) {
                Bundle bundle = new Bundle();
                bundle.putInt("depsitType", 1000013);
                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                setBundle(bundle);
                super.goToActivity(OrderDetailActivity.class);
            }

            if (depsit != null && depsit.getType() == 1000013) {
                // 1000013 only forwards the flow by posting an EProcess event. No method in this
                // class subscribes to EProcess.
                postEvent(new EProcess());
            }

            if (depsit != null && depsit.getType() == 1000003) {
                // 1000003, 1000005, 1000008 and 1000004 follow one pattern. Each fetches the
                // public settings, shows the deposit text formatted with publicSet.getDeposit(),
                // and on confirm opens OrderDetailActivity with a follow-up depsitType of 1000001,
                // 1000006, 1000007 or 1000002 respectively. Each follow-up value is also handled
                // as an event type of its own in this method.
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet publicSet) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeAppCompatActivity.this);
                        mMaterialDialog
                                .setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_pay_deposit_tips), publicSet.getDeposit())))
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("depsitType", 1000001);
                                        bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                                        setBundle(bundle);
                                        ChargeAppCompatActivity.super.goToActivity(OrderDetailActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                })
                                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
            }

            if (depsit != null && depsit.getType() == 1000001) {
                // 1000001 opens the scanner. Its result comes back to captureResult as an
                // ECaptureResult of type 1.
                MyMPScanQRCode();
            }

            if (depsit != null && depsit.getType() == 1000005) {
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet publicSet) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeAppCompatActivity.this);
                        mMaterialDialog
                                .setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_pay_deposit_tips), publicSet.getDeposit())))
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("depsitType", 1000006);
                                        bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                                        setBundle(bundle);
                                        ChargeAppCompatActivity.super.goToActivity(OrderDetailActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                })
                                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
            }

            if (depsit != null && depsit.getType() == 1000006) {
                // 1000006 is posted by goSubscribe for a customer who owes nothing. A null first
                // parameter skips the confirmation and opens SubscribeChargeActivity at once, with
                // gunType, stationId and appointOrderId taken from mParams 2 to 4. If this
                // activity is SubscribeSuccessActivity, it is finished after the navigation
                // starts.
                if (mParams.get(0) == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("gunType", (Integer) mParams.get(2));
                    bundle.putLong("stationId", (Long) mParams.get(3));
                    bundle.putLong("appointOrderId", (Long) mParams.get(4));
                    setBundle(bundle);
                    super.goToActivity(SubscribeChargeActivity.class);
                    if (currentCls.equals(SubscribeSuccessActivity.class)) {
                        super.finish();
                    }
                    // The return keeps the confirmation dialog below from also being shown on the
                    // direct path.
                    return;
                }
                // When a first parameter is present, the user first confirms a dialog that shows
                // mParams 0 and 1 and the appointment limit from the public settings. The
                // navigation after confirming matches the direct path above.
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet publicSet) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeAppCompatActivity.this);
                        mMaterialDialog
                                .setHeadIcon(R.mipmap.pop_img_hint)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_dialog_info), mParams.get(0), mParams.get(1), publicSet.getAppointLimit() + "")))
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Unlike the deposit dialogs, this one is closed before
                                        // navigating. The mParams values are read at click time,
                                        // so a processStart call made in between would change
                                        // them.
                                        mMaterialDialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("gunType", (Integer) mParams.get(2));
                                        bundle.putLong("stationId", (Long) mParams.get(3));
                                        bundle.putLong("appointOrderId", (Long) mParams.get(4));
                                        setBundle(bundle);
                                        ChargeAppCompatActivity.super.goToActivity(SubscribeChargeActivity.class);
                                        if (currentCls.equals(SubscribeSuccessActivity.class)) {
                                            ChargeAppCompatActivity.super.finish();
                                        }
                                    }
                                })
                                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
            }

            if (depsit != null && depsit.getType() == 1000008) {
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet publicSet) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeAppCompatActivity.this);
                        mMaterialDialog
                                .setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_pay_deposit_tips), publicSet.getDeposit())))
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("depsitType", 1000007);
                                        bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                                        setBundle(bundle);
                                        ChargeAppCompatActivity.super.goToActivity(OrderDetailActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                })
                                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
            }

            // 1000007 is posted by goCheckTradeRecord. It opens TradeDetailActivity with
            // tradeDetailType 1 and needs no customer id.
            if (depsit != null && depsit.getType() == 1000007) {
                Bundle bundle = new Bundle();
                bundle.putInt("tradeDetailType", 1);
                setBundle(bundle);
                super.goToActivity(TradeDetailActivity.class);
            }

            if (depsit != null && depsit.getType() == 1000004) {
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet publicSet) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeAppCompatActivity.this);
                        mMaterialDialog
                                .setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_pay_deposit_tips), publicSet.getDeposit())))
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("depsitType", 1000002);
                                        bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                                        setBundle(bundle);
                                        ChargeAppCompatActivity.super.goToActivity(OrderDetailActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                })
                                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
            }

            // 1000002 is posted by goRecharge. It opens RechargeActivity with rechargeType 1 and
            // the cached customer id.
            if (depsit != null && depsit.getType() == 1000002) {
                Bundle bundle = new Bundle();
                bundle.putInt("rechargeType", 1);
                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                setBundle(bundle);
                super.goToActivity(RechargeActivity.class);
            }

        }
    }

    /**
     * Turns open-order events into prompts on the main thread, again only in the activity matching
     * processTargeCls. The dialog and its cancel button are prepared before the type is checked,
     * but show() is called only inside a matching branch. The three flow-restart types at the end
     * therefore build a dialog that is never shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payOrder(EPayOrder order) {
        if (currentCls != null && currentCls.equals(BaseApplication.processTargeCls)) {
            final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
            mMaterialDialog
                    .setHeadIcon(R.mipmap.pop_img_pay)
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
            // Types come in sets, one per flow, and each set covers the list, in-progress and
            // unpaid cases. 2000014, 2000005 and 2000007 come from goCharge and carry orderType
            // 2000001, which is also the event type that restarts goCharge below.
            if (order != null && order.getType() == 2000014) {
                mMaterialDialog
                        .setMessage("您还有多张未完成的订单，\n立即处理？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // isProcess and orderType go along with the list, so the next
                                // screen knows which flow to resume; the values match the restart
                                // types handled at the end of this method.
                                bundle.putBoolean("isProcess", true);
                                bundle.putInt("orderType", 2000001);
                                setBundle(bundle);
                                ChargeAppCompatActivity.super.goToActivity(NotPayOrderListActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        })
                        .show();
            }

            if (order != null && order.getType() == 2000005) {
                mMaterialDialog
                        .setMessage("您还有未完成的订单，\n是否立即查看？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                bundle.putInt("orderType", 2000001);
                                bundle.putBoolean("isProcess", true);
                                setBundle(bundle);
                                ChargeAppCompatActivity.super.goToActivity(ChargeStartActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        })
                        .show();
            }

            if (order != null && order.getType() == 2000007) {
                mMaterialDialog
                        .setMessage("您还有未支付的订单，\n是否立刻去支付？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                bundle.putInt("orderType", 2000001);
                                bundle.putBoolean("isProcess", true);
                                setBundle(bundle);
                                ChargeAppCompatActivity.super.goToActivity(ChargeOrderDetailActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        })
                        .show();
            }

            // Several unfinished orders: 2000015 comes from the subscribe flow, 2000016 from the
            // take-out-deposit flow below, and each opens the list with its own orderType.
            if (order != null && order.getType() == 2000015) {
                mMaterialDialog
                        .setMessage("您还有多张未完成的订单，\n立即处理？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isProcess", true);
                                bundle.putInt("orderType", 2000002);
                                setBundle(bundle);
                                ChargeAppCompatActivity.super.goToActivity(NotPayOrderListActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        })
                        .show();
            }

            // 2000006 and 2000008 also come from goSubscribe and carry orderType 2000002, the type
            // that restarts goSubscribe at the end of this method.
            if (order != null && order.getType() == 2000006) {
                mMaterialDialog
                        .setMessage("您还有未完成的订单，\n是否立即查看？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                bundle.putInt("orderType", 2000002);
                                bundle.putBoolean("isProcess", true);
                                setBundle(bundle);
                                ChargeAppCompatActivity.super.goToActivity(ChargeStartActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        })
                        .show();
            }

            if (order != null && order.getType() == 2000008) {
                mMaterialDialog
                        .setMessage("您还有未支付的订单，\n是否立刻去支付？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                bundle.putInt("orderType", 2000002);
                                bundle.putBoolean("isProcess", true);
                                setBundle(bundle);
                                ChargeAppCompatActivity.super.goToActivity(ChargeOrderDetailActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        })
                        .show();
            }

            if (order != null && order.getType() == 2000016) {
                mMaterialDialog
                        .setMessage("您还有多张未完成的订单，\n立即处理？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isProcess", true);
                                bundle.putInt("orderType", 2000011);
                                setBundle(bundle);
                                ChargeAppCompatActivity.super.goToActivity(NotPayOrderListActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        })
                        .show();
            }


            // 2000009 and 2000010 come from goTakeOutDeposit and carry orderType 2000011, the type
            // that calls goTakeOutDeposit again below.
            if (order != null && order.getType() == 2000009) {
                mMaterialDialog
                        .setMessage("您还有未完成的订单，\n是否立即查看？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                bundle.putInt("orderType", 2000011);
                                bundle.putBoolean("isProcess", true);
                                setBundle(bundle);
                                ChargeAppCompatActivity.super.goToActivity(ChargeStartActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        })
                        .show();
            }


            if (order != null && order.getType() == 2000010) {
                mMaterialDialog
                        .setMessage("您还有未支付的订单，\n是否立刻去支付？")
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                bundle.putInt("orderType", 2000011);
                                bundle.putBoolean("isProcess", true);
                                setBundle(bundle);
                                ChargeAppCompatActivity.super.goToActivity(ChargeOrderDetailActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        })
                        .show();
            }


            // These three types restart a flow without any prompt. Nothing in this class posts
            // them.
            if (order != null && order.getType() == 2000001) {
                goCharge();
            }


            if (order != null && order.getType() == 2000002) {
                goSubscribe();
            }


            if (order != null && order.getType() == 2000011) {
                goTakeOutDeposit();
            }

        }
    }

    /**
     * Entry point for the flows. The calling class is stored both here and in the static
     * processTargeCls before anything is posted, because the handlers compare the two. The varargs
     * replace mParams, and then the activity registers with EventBus. Flags 10001 to 10006 call
     * goCharge, goSubscribe, goRecharge, goCheckTradeRecord, goTakeOutDeposit and goPayDeposit;
     * any other flag does only the setup.
     */
    public void processStart(Class cls, int processFlag, Object... params) {
        currentCls = cls;
        BaseApplication.processTargeCls = cls;
        mParams.clear();
        for (Object obj : params) {
            mParams.add(obj);
        }
        // Registration comes before the dispatch, because each go* method ends by posting an event
        // that this same activity has to receive.
        registerEventBus();
        switch (processFlag) {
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
     * Opens the scanner and reposts its result as an ECaptureResult of type 1 on the default
     * EventBus, so the result is handled in captureResult rather than here. Results with
     * fromMultiProcess false are dropped without feedback. A missing intent or missing data shows
     * a retry toast.
     */
    public void MyMPScanQRCode() {
        ScanHelper.getInstance().scan(this, new ScanHelper.ScanCallback() {
            @Override
            public void onScanResult(boolean fromMultiProcess, final Intent result) {
                if (!fromMultiProcess) {
                    return;
                }

                if (result == null || result.getData() == null) {
                    Toast.makeText(getApplicationContext(), "扫码失败，请重试！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The data URI's string form is posted unchanged. All length and prefix checks
                // happen in captureResult.
                String qrCode = result.getData().toString();
                Log.e("扫码结果", qrCode);
                EventBus.getDefault().post(new ECaptureResult(1, qrCode));

            }
        });
    }

    /**
     * Charging flow. The camera permission is requested first and onFinish continues the flow.
     * Closing the request only shows a toast, and the per-permission deny and grant callbacks do
     * nothing.
     */
    private void goCharge() {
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
                        showToast("用户关闭权限申请");
                    }

                    @Override
                    public void onFinish() {
                        // A logged-out user goes to LoginActivity with processFlag 10001, the same
                        // value processStart uses for this flow.
                        if (BaseApplication.getInstance().noLogin()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("processFlag", 10001);
                            setBundle(bundle);
                            ChargeAppCompatActivity.super.goToActivity(LoginActivity.class);
                        } else {
                            getCusInfoOfCurrent(new ICallBack<String, String>() {
                                @Override
                                public void onSuccess(String success) {
                                    // Fresh customer info decides the next step. isOwe equal to
                                    // Owe.NO opens the scanner at once. Otherwise an EPayOrder is
                                    // posted for payOrder: 2000014 when the order id is -1,
                                    // 2000005 for CHONGDIANZHONG or DAIJIECHUZHANYONG, and 2000007
                                    // for DAIZHIFU. Any other status posts nothing.
                                    if (BaseApplication.getInstance().getCusInfo().getIsOwe().intValue() == CusInfo.Owe.NO.getType()) {
                                        MyMPScanQRCode();
                                        // When currentCls is ChargeTypeActivity, this activity is
                                        // finished right after the scanner is launched.
                                        if (currentCls != null && currentCls.equals(ChargeTypeActivity.class)) {
                                            finish();
                                        }
                                    } else {
                                        if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1) {
                                            postEvent(new EPayOrder(2000014));
                                        } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()
                                                || BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                                            postEvent(new EPayOrder(2000005));
                                        } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
                                            postEvent(new EPayOrder(2000007));
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    showToast(errorMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onDeny(String permisson, int position) {

                    }

                    @Override
                    public void onGuarantee(String permisson, int position) {

                    }
                });

    }

    /**
     * Subscribe flow, with the same login and owing checks as goCharge but no camera request. A
     * logged-out user gets processFlag 10002. A customer who owes nothing continues through
     * EPayDepsit 1000006; anyone else gets the 2000015, 2000006 or 2000008 prompt.
     */
    private void goSubscribe() {
        if (BaseApplication.getInstance().noLogin()) {
            Bundle bundle = new Bundle();
            bundle.putInt("processFlag", 10002);
            setBundle(bundle);
            super.goToActivity(LoginActivity.class);
        } else {
            getCusInfoOfCurrent(new ICallBack<String, String>() {
                @Override
                public void onSuccess(String success) {
                    if (BaseApplication.getInstance().getCusInfo().getIsOwe().intValue() == CusInfo.Owe.NO.getType()) {
                        EPayDepsit depsit = new EPayDepsit(1000006);
                        postEvent(depsit);
                    } else {
                        if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1) {
                            postEvent(new EPayOrder(2000015));
                        } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()
                                || BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                            postEvent(new EPayOrder(2000006));
                        } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
                            postEvent(new EPayOrder(2000008));
                        }
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    showToast(errorMsg);
                }
            });
        }
    }

    private void goCheckTradeRecord() {
        // Uses initCusInfo, so cached customer info is enough. No login or owing check is made
        // before 1000007 is posted.
        initCusInfo(new ICallBack<String, String>() {
            @Override
            public void onSuccess(String success) {
                EPayDepsit depsit = new EPayDepsit(1000007);
                postEvent(depsit);
            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void goRecharge() {
        // Same pattern as goCheckTradeRecord, but it posts 1000002, which leads to
        // RechargeActivity.
        initCusInfo(new ICallBack<String, String>() {
            @Override
            public void onSuccess(String success) {
                EPayDepsit depsit = new EPayDepsit(1000002);
                postEvent(depsit);
            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void goTakeOutDeposit() {
        // Take-out flow. It always refreshes customer info from the server. A customer who owes
        // nothing confirms a dialog first; anyone else gets the 2000016, 2000009 or 2000010
        // prompt.
        getCusInfoOfCurrent(new ICallBack<String, String>() {
            @Override
            public void onSuccess(String success) {
                if (BaseApplication.getInstance().getCusInfo().getIsOwe().intValue() == CusInfo.Owe.NO.getType()) {
                    final SubscribeDialog mMaterialDialog = new SubscribeDialog(ChargeAppCompatActivity.this);
                    mMaterialDialog
                            .setMessage("取出押金将不会影响正常充电和预约充电桩")
                            .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The loading dialog stays up through refundWay and, for type
                                    // 1, through the follow-up refundAliWechat call. Each final
                                    // outcome hides it.
                                    showProgressDialog();
                                    if (mPubPresenter == null) {
                                        mPubPresenter = new PubPresenter();
                                        mPubPresenter.attach(ChargeAppCompatActivity.this, new DataInteractor());
                                    }
                                    // refundWay picks the route. 2 opens TakeOutDepositActivity. 1
                                    // applies directly and posts ETakeOutDepositApply on success.
                                    // Any other value shows a generic error toast.
                                    mPubPresenter.refundWay(new ICallBack<Integer, String>() {
                                        @Override
                                        public void onSuccess(Integer type) {
                                            if (type == 2) {
                                                dismissProgressDialog();
                                                ChargeAppCompatActivity.super.goToActivity(TakeOutDepositActivity.class);
                                            } else if (type == 1) {
                                                mPubPresenter.refundAliWechat(new ICallBack<String, String>() {
                                                    @Override
                                                    public void onSuccess(String success) {
                                                        dismissProgressDialog();
                                                        showToast("押金提取申请成功");
                                                        postEvent(new ETakeOutDepositApply());
                                                    }

                                                    @Override
                                                    public void onFail(String errorMsg) {
                                                        dismissProgressDialog();
                                                        showToast(errorMsg);
                                                    }
                                                });
                                            } else {
                                                dismissProgressDialog();
                                                showToast("未知错误");
                                            }
                                        }

                                        @Override
                                        public void onFail(String errorMsg) {
                                            dismissProgressDialog();
                                            showToast(errorMsg);
                                        }
                                    });
                                    // The confirmation dialog is closed right after the request is
                                    // sent, without waiting for its result.
                                    mMaterialDialog.dismiss();
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                }
                            }).show();
                } else {
                    if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1) {
                        postEvent(new EPayOrder(2000016));
                    } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()
                            || BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                        postEvent(new EPayOrder(2000009));
                    } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
                        postEvent(new EPayOrder(2000010));
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Pay-deposit flow. It refreshes with the false flag, so getCusDetailInfo receives null
     * instead of 1. It then branches on isDeposit: YES and APPLY only show a toast, NO posts
     * 1000000, and any other value does nothing.
     */
    private void goPayDeposit() {
        getCusInfoOfCurrent(false, new ICallBack<String, String>() {
            @Override
            public void onSuccess(String success) {
                if (BaseApplication.getInstance().getCusInfo().getIsDeposit().intValue() == CusInfo.Deposit.YES.getType()) {
                    showToast("已交押金，无需进行此操作");
                } else if (BaseApplication.getInstance().getCusInfo().getIsDeposit().intValue() == CusInfo.Deposit.NO.getType()) {
                    EPayDepsit depsit = new EPayDepsit(1000000);
                    postEvent(depsit);
                } else if (BaseApplication.getInstance().getCusInfo().getIsDeposit().intValue() == CusInfo.Deposit.APPLY.getType()) {
                    showToast("押金取出申请中，无法进行此操作");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    public void initPubPresenter() {
        // Builds the shared presenter if no earlier call has done so, which lets subclasses use
        // getPubPresenter without first triggering a request.
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(ChargeAppCompatActivity.this, new DataInteractor());
        }
    }

    public PubPresenter getPubPresenter() {
        // Returns null until initPubPresenter or one of the request methods above has run.
        return mPubPresenter;
    }

    /**
     * Returns true only when every field has non-blank text after trimming, and true for an empty
     * list. Every blank field gets its hint set as its error, because the loop does not stop at
     * the first blank one.
     */
    public boolean checkEditIsEmpty(List<MaterialEditText> editTexts) {
        boolean isEmpty = true;
        for (MaterialEditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                editText.setError(editText.getHint());
                isEmpty = false;
            }
        }
        return isEmpty;
    }
}
