/*
 * Runs multi-step user flows (plain charging, appointment, recharge, trade record, deposit
 * take-out and deposit payment) for the fragments that extend it, using events to chain the steps.
 * processStart stores the caller's class in both currentCls and the shared
 * BaseApplication.processTargeCls, keeps the extra arguments in mParams, registers for events and
 * jumps to the first step. Each step refreshes the customer through a lazily created PubPresenter,
 * under a loading dialog, and then either navigates or posts an EPayOrder or EPayDepsit code. The
 * @Subscribe handlers payOrder and payDepsit turn those codes into dialogs, screens or further
 * steps, and ignore events unless currentCls equals processTargeCls. The scanner posts
 * ECaptureResult, which captureResult parses into a charging screen, a gun lookup or a group-join
 * request.
 */
package com.quaberio.chargepoint.base;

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
import com.module.base.BaseFragment;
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
 * Implements IPubView and IChargeTypeView so that this fragment can be passed as the view in
 * attach(this, ...) to both PubPresenter and ChargeTypePresenter; subclasses inherit the whole
 * flow machinery by calling processStart.
 */
public abstract class ChargeFragment extends BaseFragment implements IPubView, IChargeTypeView {
    /**
     * Created on the first showProgressDialog call and reused by every later one, so each request
     * here shares the same dialog instance.
     */
    private LoadingDialog progressDialogUtils;
    /**
     * Created by whichever of initCusInfo, getCusInfoOfCurrent or getPublicSet runs first, and
     * then reused, so the presenter is attached to this fragment once.
     */
    private PubPresenter mPubPresenter;
    /**
     * Holds the varargs from the latest processStart call, null entries included; the appointment
     * branch of payDepsit reads indexes 0 to 4 and casts index 2 to Integer and indexes 3 and 4 to
     * Long, so an appointment flow needs at least five entries of those types.
     */
    private List<Object> mParams = new ArrayList<>();
    /**
     * Set by processStart. Every event handler compares it with BaseApplication.processTargeCls,
     * and a null value makes each handler ignore its events.
     */
    private Class currentCls;

    @Override
    public void onDestroy() {
        // Stops EventBus delivery to this fragment before the base class tears it down.
        // Registration itself happens in processStart, not in a lifecycle method.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void showProgressDialog() {
        // If the dialog already exists it is shown only when hidden, so nested requests, such as
        // getPublicSet running inside an event handler, do not call show twice.
        if (null != progressDialogUtils) {
            if (!this.progressDialogUtils.isShowing()) {
                this.progressDialogUtils.show();
            }
        } else {
            // The dialog is built from getActivity(), so the first call needs the fragment to be
            // attached to an activity.
            this.progressDialogUtils = LoadingDialog.createDialog(getActivity());
            this.progressDialogUtils.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Calling this before any showProgressDialog does nothing because of the null check, and
        // an already hidden dialog is left alone.
        if (null != progressDialogUtils && this.progressDialogUtils.isShowing()) {
            this.progressDialogUtils.dismiss();
        }
    }

    /**
     * 初始化用户的信息，如果已经存储，则直接回调成功。
     */
    public void initCusInfo(final ICallBack<String, String> callBack) {
        // Short-circuit: when BaseApplication already holds a CusInfo, no request is made and no
        // dialog is shown, and the callback receives an empty string synchronously, before this
        // method returns.
        if (BaseApplication.getInstance().getCusInfo() != null) {
            callBack.onSuccess("");
        } else {
            // Lazily creates the shared presenter with a fresh DataInteractor. The same block is
            // repeated in the other request methods, so whichever runs first creates it.
            if (mPubPresenter == null) {
                mPubPresenter = new PubPresenter();
                mPubPresenter.attach(this, new DataInteractor());
            }
            // The dialog stays up until one of the two callbacks below dismisses it.
            showProgressDialog();
            mPubPresenter.getCusDetailInfo(new ICallBack<CusInfo, String>() {
                @Override
                public void onSuccess(CusInfo data) {
                    dismissProgressDialog();
                    // The fetched CusInfo is stored in ACache under the key "cusInfo", and the
                    // caller only gets an empty string. Callers then read customer fields through
                    // BaseApplication.getInstance().getCusInfo() rather than from the callback
                    // argument.
                    ACache.get(getActivity()).put("cusInfo", data);
                    callBack.onSuccess("");
                }

                @Override
                public void onFail(String msg) {
                    dismissProgressDialog();
                    callBack.onFail(msg);
                }
            });
        }
    }

    /**
     * Unlike initCusInfo, this always makes a request, even when a customer is already known, and
     * passes 1 as the first argument of getCusDetailInfo. goCharge, goSubscribe and
     * goTakeOutDeposit use it, so those flows always check fresh order and debt state.
     */
    public void getCusInfoOfCurrent(final ICallBack<String, String> callBack) {
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(this, new DataInteractor());
        }
        showProgressDialog();
        mPubPresenter.getCusDetailInfo(1, new ICallBack<CusInfo, String>() {
            @Override
            public void onSuccess(CusInfo data) {
                dismissProgressDialog();
                ACache.get(getActivity()).put("cusInfo", data);
                callBack.onSuccess("");
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                callBack.onFail(msg);
            }
        });
    }

    /**
     * Same request as the overload above, but the first argument is chosen by the flag: true sends
     * 1 and false sends null. goPayDeposit passes false, so its request carries null where the
     * other overload sends 1.
     */
    public void getCusInfoOfCurrent(boolean isTrueOfFalse, final ICallBack<String, String> callBack) {
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(this, new DataInteractor());
        }
        showProgressDialog();
        mPubPresenter.getCusDetailInfo(isTrueOfFalse ? 1 : null, new ICallBack<CusInfo, String>() {
            @Override
            public void onSuccess(CusInfo data) {
                dismissProgressDialog();
                ACache.get(getActivity()).put("cusInfo", data);
                callBack.onSuccess("");
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 获取公共参数
     */
    public void getPublicSet(final ICallBack<PublicSet, String> callBack) {
        // The dialog is shown before the presenter exists here, the reverse of the other request
        // methods. The PublicSet is handed to the caller unchanged, and the dialog is dismissed on
        // both success and failure.
        showProgressDialog();
        if (mPubPresenter == null) {
            mPubPresenter = new PubPresenter();
            mPubPresenter.attach(this, new DataInteractor());
        }
        mPubPresenter.getPublicSet(new ICallBack<PublicSet, String>() {
            @Override
            public void onSuccess(PublicSet data) {
                dismissProgressDialog();
                callBack.onSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                callBack.onFail(msg);
            }
        });
    }

    // 用于权限认证之后页面的跳转
    @Override
    public void goToActivity(Class<?> cls) {
        // Logs each class-based navigation at error level before the permission lookup.
        Log.e("类名12222：", cls.getName());
        // Class-based navigation goes through PermissionsMgr.checkPermissions, and the object
        // popped from its result is cast to Class and opened in place of cls. Within this class,
        // captureResult and getGunInfo are the callers of this overload; the flow steps call
        // super.goToActivity or ChargeFragment.super.goToActivity so that this lookup is skipped.
        super.goToActivity((Class) PermissionsMgr.checkPermissions(cls).pop());
    }

    /**
     * 下面的方法不经过权限检查，直接跳转
     */
    @Override
    public void goToActivity(Intent intent) {
        super.goToActivity(intent);
    }

    @Override
    public void goToActivityForResult(Intent intent, int requestCode) {
        // Delegates to BaseFragment unchanged, requestCode included, so result-returning
        // navigation is not routed through PermissionsMgr.
        super.goToActivityForResult(intent, requestCode);
    }

    /**
     * Runs on the main thread for each ECaptureResult, including those posted by MyMPScanQRCode
     * from the scanner callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void captureResult(final ECaptureResult event) {
        // The first clause handles the scan in the fragment whose currentCls matches the current
        // flow target. The second clause also lets any fragment with a non-null currentCls handle
        // it while the target is ChargeTypeActivity, so more than one registered fragment may
        // react to a single scan.
        if (currentCls != null && (currentCls.equals(BaseApplication.processTargeCls)||
                BaseApplication.processTargeCls.equals(ChargeTypeActivity.class))) {
            // Any result containing the substring "applyStation" opens a confirmation dialog that
            // calls the presenter's applyJoinGroup. Every other result is parsed as a charging
            // code below.
            if (event.getResult().contains("applyStation")) {
                final SubscribeDialog mMaterialDialog = new SubscribeDialog(
                        getActivity());
                mMaterialDialog
                        .setHeadIcon(R.mipmap.pop_img_hint)
                        .setMessage("是否申请加入该电站的用户群？")
                        .setPositiveButton(getString(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String result = event.getResult();
                                        // The id is the text after the last colon; for example
                                        // "x:y:123" gives "123", which parseLong turns into 123.
                                        // With no colon, lastIndexOf returns -1, so the whole
                                        // string is parsed, and any non-digit text makes
                                        // Long.parseLong throw NumberFormatException inside the
                                        // click handler.
                                        String code = result.substring(result.lastIndexOf(":") + 1, result.length());
                                        // The dialog is dismissed on both outcomes, after the
                                        // server message or the error message has been shown as a
                                        // toast.
                                        mPubPresenter.applyJoinGroup(Long.parseLong(code), new ICallBack<String, String>() {
                                            @Override
                                            public void onSuccess(String data) {
                                                showToast(data);
                                                mMaterialDialog.dismiss();
                                            }

                                            @Override
                                            public void onFail(String msg) {
                                                showToast(msg);
                                                mMaterialDialog.dismiss();
                                            }
                                        });
                                    }
                                })
                        .setNegativeButton(getString(R.string.cancel),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
            } else {
                // 开始充电
                String s = event.getResult();
                // Results of exactly 6 or 8 characters skip all prefix parsing and go straight to
                // ChargeTypeActivity with type 2, whatever type the event itself carried.
                if (s.length() == 6 || s.length() == 8) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    setBundle(bundle);
                    bundle.putString("qrCode", event.getResult());
                    goToActivity(ChargeTypeActivity.class);
                } else {
                    int i = s.indexOf("hlht://");
                    if (i == -1 || s.indexOf(".", i) == -1) {
                        Toast.makeText(getContext(), "充电码格式不正确", Toast.LENGTH_LONG).show();
                    } else {
                        String result = s.substring(i);
                        String str = result.substring(result.indexOf("//") + 2, result.indexOf("."));
                        // A segment containing "FF" goes to ChargeTypeActivity with the event's
                        // type and the full result as qrCode. Any other segment is sent to
                        // getGunInfo, which picks the next screen from the server's answer.
                        if (str.contains("FF")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", event.getType());
                            bundle.putString("qrCode", event.getResult());
                            setBundle(bundle);
                            goToActivity(ChargeTypeActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", event.getType());
                            setBundle(bundle);
                            bundle.putString("SerialNo", event.getResult());
                            getGunInfo(event.getType(), event.getResult());
                        }
                    }
                }
                Log.e("ChargeFragment", "=============================");
            }
        }
    }

    /**
     * Builds a new ChargeTypePresenter on every call, with no loading dialog around the request.
     * On success, the gun's prepayment flag picks between an explicit Intent to
     * ChargePrepaymentActivity and permission-checked navigation to ChargeReserveActivity; on
     * failure the message is shown as a toast.
     */
    private void getGunInfo(final Integer type, final String result) {
        ChargeTypePresenter mPub = new ChargeTypePresenter();
        mPub.attach(this, new DataInteractor());
        mPub.getPilGunInfo(type, result, new ICallBack<GunInfo, String>() {
            @Override
            public void onSuccess(GunInfo data) {
                // A prepayment flag of exactly 1 starts ChargePrepaymentActivity through
                // startActivity, carrying reqType and qrCode, so this path bypasses both setBundle
                // and PermissionsMgr.
                if (1 == data.getIsPrePayment()) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ChargePrepaymentActivity.class);
                    intent.putExtra("reqType", type);
                    intent.putExtra("qrCode", result);
                    startActivity(intent);
                } else {
                    // Any other flag value opens ChargeReserveActivity, passing the scanned text
                    // under the key SerialNo.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    setBundle(bundle);
                    bundle.putString("SerialNo", result);
                    goToActivity(ChargeReserveActivity.class);
                }
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Handles deposit-related codes as a small state machine. The four codes 1000003, 1000005,
     * 1000008 and 1000004 each fetch public settings and show a deposit dialog whose confirm
     * button opens OrderDetailActivity with depsitType 1000001, 1000006, 1000007 or 1000002. Those
     * four codes, posted in turn, start the scanner, the appointment step, the trade detail screen
     * or the recharge screen. Each branch compares a different constant, so one event runs at most
     * one branch even though they are separate ifs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payDepsit(final EPayDepsit depsit) {
        // Requires an exact class match; unlike captureResult, there is no ChargeTypeActivity
        // exception here.
        if (currentCls != null && currentCls.equals(BaseApplication.processTargeCls)) {
            // Code 1000000 is posted by goPayDeposit when no deposit is recorded. It opens
            // OrderDetailActivity with depsitType 1000013 and the customer id, without asking for
            // confirmation first.
            if (depsit != null && depsit.getType() == 1000000) {
                Bundle bundle = new Bundle();
                bundle.putInt("depsitType", 1000013);
                // Reads the id from BaseApplication's CusInfo, so a customer must already be
                // loaded when this event arrives.
                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                setBundle(bundle);
                super.goToActivity(OrderDetailActivity.class);
            }
            if (depsit != null && depsit.getType() == 1000013) {
                // Code 1000013 is only turned into a bare EProcess event here; no handler for
                // EProcess appears in this class.
                postEvent(new EProcess());
            }
            if (depsit != null && depsit.getType() == 1000003) {
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet data) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(getActivity());
                        mMaterialDialog
                                .setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_pay_deposit_tips), data.getDeposit())))
                                .setPositiveButton(getString(R.string.confirm),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("depsitType", 1000001);
                                                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                                                setBundle(bundle);
                                                // ChargeFragment.super inside the anonymous listener
                                                // reaches BaseFragment's goToActivity, skipping the
                                                // PermissionsMgr lookup in this class's override.
                                                ChargeFragment.super.goToActivity(OrderDetailActivity.class);
                                                mMaterialDialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(getString(R.string.cancel),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mMaterialDialog.dismiss();
                                            }
                                        }).show();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
            }
            if (depsit != null && depsit.getType() == 1000001) {
                // Code 1000001 starts the scanner directly, and its result comes back as an
                // ECaptureResult to captureResult.
                MyMPScanQRCode();
            }
            if (depsit != null && depsit.getType() == 1000005) {
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet data) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(getActivity());
                        mMaterialDialog
                                .setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_pay_deposit_tips), data.getDeposit())))
                                .setPositiveButton(getString(R.string.confirm),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bundle bundle = new Bundle();
                                                // Confirming this dialog carries 1000006, the same
                                                // code that goSubscribe posts to reach the
                                                // appointment branch below.
                                                bundle.putInt("depsitType", 1000006);
                                                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                                                setBundle(bundle);
                                                ChargeFragment.super.goToActivity(OrderDetailActivity.class);
                                                mMaterialDialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(getString(R.string.cancel),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mMaterialDialog.dismiss();
                                            }
                                        }).show();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
            }
            if (depsit != null && depsit.getType() == 1000006) { // 预约
                // A null first argument skips the confirmation dialog and opens
                // SubscribeChargeActivity straight away. Otherwise the dialog's message shows the
                // first two arguments before the same navigation runs.
                if (mParams.get(0) == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("gunType", (Integer) mParams.get(2));
                    bundle.putLong("stationId", (Long) mParams.get(3));
                    bundle.putLong("appointOrderId", (Long) mParams.get(4));
                    setBundle(bundle);
                    super.goToActivity(SubscribeChargeActivity.class);
                    // When the flow was started from SubscribeSuccessActivity, BaseFragment's
                    // finish is called right after opening the appointment screen.
                    if (currentCls.equals(SubscribeSuccessActivity.class))
                        super.finish();
                } else {
                    getPublicSet(new ICallBack<PublicSet, String>() {
                        @Override
                        public void onSuccess(PublicSet data) {
                            final SubscribeDialog mMaterialDialog = new SubscribeDialog(getActivity());
                            mMaterialDialog
                                    .setHeadIcon(R.mipmap.pop_img_hint)
                                    .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_dialog_info), mParams.get(0), mParams.get(1), data.getAppointLimit() + "")))
                                    .setPositiveButton(getString(R.string.confirm),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // In this dialog the dismiss comes before
                                                    // navigation, whereas the other confirm handlers
                                                    // dismiss after navigating.
                                                    mMaterialDialog.dismiss();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("gunType", (Integer) mParams.get(2));
                                                    bundle.putLong("stationId", (Long) mParams.get(3));
                                                    bundle.putLong("appointOrderId", (Long) mParams.get(4));
                                                    setBundle(bundle);
                                                    ChargeFragment.super.goToActivity(SubscribeChargeActivity.class);
                                                    if (currentCls.equals(SubscribeSuccessActivity.class))
                                                        ChargeFragment.super.finish();
                                                }
                                            })
                                    .setNegativeButton(getString(R.string.cancel),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    mMaterialDialog.dismiss();
                                                }
                                            }).show();
                        }

                        @Override
                        public void onFail(String msg) {
                            showToast(msg);
                        }
                    });
                }
            }
            if (depsit != null && depsit.getType() == 1000008) {
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet data) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(getActivity());
                        mMaterialDialog
                                .setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_pay_deposit_tips), data.getDeposit())))
                                .setPositiveButton(getString(R.string.confirm),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bundle bundle = new Bundle();
                                                // Confirming this dialog carries 1000007, which on
                                                // its own opens TradeDetailActivity through the
                                                // branch below.
                                                bundle.putInt("depsitType", 1000007);
                                                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                                                setBundle(bundle);
                                                ChargeFragment.super.goToActivity(OrderDetailActivity.class);
                                                mMaterialDialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(getString(R.string.cancel),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mMaterialDialog.dismiss();
                                            }
                                        }).show();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
            }
            if (depsit != null && depsit.getType() == 1000007) { // 查看交易明细
                Bundle bundle = new Bundle();
                // Opens TradeDetailActivity with tradeDetailType 1 and no customer id.
                // goCheckTradeRecord reaches this branch directly, without any deposit dialog.
                bundle.putInt("tradeDetailType", 1);
                setBundle(bundle);
                super.goToActivity(TradeDetailActivity.class);
            }
            if (depsit != null && depsit.getType() == 1000004) {
                getPublicSet(new ICallBack<PublicSet, String>() {
                    @Override
                    public void onSuccess(PublicSet data) {
                        final SubscribeDialog mMaterialDialog = new SubscribeDialog(getActivity());
                        mMaterialDialog
                                .setHeadIcon(R.mipmap.pop_img_pay)
                                .setMessage(Html.fromHtml(String.format(getString(R.string.subscribe_pay_deposit_tips), data.getDeposit())))
                                .setPositiveButton(getString(R.string.confirm),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bundle bundle = new Bundle();
                                                // Confirming this dialog carries 1000002, which
                                                // opens the recharge screen through the branch
                                                // below.
                                                bundle.putInt("depsitType", 1000002);
                                                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                                                setBundle(bundle);
                                                ChargeFragment.super.goToActivity(OrderDetailActivity.class);
                                                mMaterialDialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(getString(R.string.cancel),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mMaterialDialog.dismiss();
                                            }
                                        }).show();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
            }
            if (depsit != null && depsit.getType() == 1000002) { // 去充值
                Bundle bundle = new Bundle();
                // Opens RechargeActivity with rechargeType 1 and the customer id, so a loaded
                // CusInfo is required, as initCusInfo in goRecharge provides beforehand.
                bundle.putInt("rechargeType", 1);
                bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getId());
                setBundle(bundle);
                super.goToActivity(RechargeActivity.class);
            }
        }
    }

    /**
     * Handles order-related codes in three groups of three, one group per flow. Charging uses
     * 2000014, 2000005 and 2000007 with orderType 2000001; appointment uses 2000015, 2000006 and
     * 2000008 with orderType 2000002; take-out uses 2000016, 2000009 and 2000010 with orderType
     * 2000011. In each group the codes lead to the unfinished-order list, the running order, or
     * the unpaid order detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payOrder(final EPayOrder order) {
        if (currentCls != null && currentCls.equals(BaseApplication.processTargeCls)) {
            // One dialog with the pay icon and a cancel button is built up front, even for codes
            // such as 2000001 that never show it. Each matching branch then adds its own message
            // and confirm action and shows it.
            final SubscribeDialog mMaterialDialog = new SubscribeDialog(getActivity());
            mMaterialDialog
                    .setHeadIcon(R.mipmap.pop_img_pay)
                    .setNegativeButton(getString(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                }
                            });
            // The list variant puts no order id in the bundle, because goCharge posts this code
            // when CusInfo's orderId is -1, meaning no single order is recorded.
            if (order != null && order.getType() == 2000014) {
                mMaterialDialog.setMessage("您还有多张未完成的订单，\n立即处理？")
                        .setPositiveButton(getString(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isProcess", true);
                                        bundle.putInt("orderType", 2000001);
                                        setBundle(bundle);
                                        ChargeFragment.super.goToActivity(NotPayOrderListActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
            }
            if (order != null && order.getType() == 2000005) {
                mMaterialDialog.setMessage("您还有未完成的订单，\n是否立即查看？")
                        .setPositiveButton(getString(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        // The running-order and unpaid branches read the orderId
                                        // from BaseApplication's CusInfo when the button is
                                        // clicked, not when the event arrives.
                                        bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                        bundle.putInt("orderType", 2000001);
                                        bundle.putBoolean("isProcess", true);
                                        setBundle(bundle);
                                        // ChargeStartActivity receives isProcess true and the
                                        // flow's orderType along with the order id.
                                        ChargeFragment.super.goToActivity(ChargeStartActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
            }
            if (order != null && order.getType() == 2000007) {
                mMaterialDialog.setMessage("您还有未支付的订单，\n是否立刻去支付？")
                        .setPositiveButton(getString(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                        bundle.putInt("orderType", 2000001);
                                        bundle.putBoolean("isProcess", true);
                                        setBundle(bundle);
                                        // The unpaid-order branch opens ChargeOrderDetailActivity
                                        // with the same three extras as the running-order branch.
                                        ChargeFragment.super.goToActivity(ChargeOrderDetailActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
            }
            if (order != null && order.getType() == 2000015) {
                mMaterialDialog.setMessage("您还有多张未完成的订单，\n立即处理？")
                        .setPositiveButton(getString(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isProcess", true);
                                        bundle.putInt("orderType", 2000002);
                                        setBundle(bundle);
                                        ChargeFragment.super.goToActivity(NotPayOrderListActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
            }
            if (order != null && order.getType() == 2000006) {
                mMaterialDialog.setMessage("您还有未完成的订单，\n是否立即查看？")
                        .setPositiveButton(getString(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                        bundle.putInt("orderType", 2000002);
                                        bundle.putBoolean("isProcess", true);
                                        setBundle(bundle);
                                        ChargeFragment.super.goToActivity(ChargeStartActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
            }
            if (order != null && order.getType() == 2000008) {
                mMaterialDialog.setMessage("您还有未支付的订单，\n是否立刻去支付？")
                        .setPositiveButton(getString(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                        bundle.putInt("orderType", 2000002);
                                        bundle.putBoolean("isProcess", true);
                                        setBundle(bundle);
                                        ChargeFragment.super.goToActivity(ChargeOrderDetailActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
            }
            if (order != null && order.getType() == 2000016) {
                mMaterialDialog.setMessage("您还有多张未完成的订单，\n立即处理？")
                        .setPositiveButton(getString(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isProcess", true);
                                        bundle.putInt("orderType", 2000011);
                                        setBundle(bundle);
                                        ChargeFragment.super.goToActivity(NotPayOrderListActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
            }
            if (order != null && order.getType() == 2000009) {
                mMaterialDialog.setMessage("您还有未完成的订单，\n是否立即查看？")
                        .setPositiveButton(getString(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                        bundle.putInt("orderType", 2000011);
                                        bundle.putBoolean("isProcess", true);
                                        setBundle(bundle);
                                        ChargeFragment.super.goToActivity(ChargeStartActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
            }
            if (order != null && order.getType() == 2000010) {
                mMaterialDialog.setMessage("您还有未支付的订单，\n是否立刻去支付？")
                        .setPositiveButton(getString(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("id", BaseApplication.getInstance().getCusInfo().getOrderId());
                                        bundle.putInt("orderType", 2000011);
                                        bundle.putBoolean("isProcess", true);
                                        setBundle(bundle);
                                        ChargeFragment.super.goToActivity(ChargeOrderDetailActivity.class);
                                        mMaterialDialog.dismiss();
                                    }
                                }).show();
            }
            // These three codes re-run a flow step from the start. They match the orderType values
            // put into the bundles above, so a flow posting them resumes charging, appointment or
            // deposit take-out.
            if (order != null && order.getType() == 2000001) { // 进行充电操作
                goCharge();
            }
            if (order != null && order.getType() == 2000002) { // 进行预约操作
                goSubscribe();
            }
            if (order != null && order.getType() == 2000011) { // 进行取出押金操作
                goTakeOutDeposit();
            }
        }
    }

    /**
     * 初始化用户支付流程
     * 注意，参数顺序，预约的时候：电站名称、电桩名称、枪类型、电站id、appointOrderId
     */
    public void processStart(final Class currentCls, int processFlag, Object... params) {
        // Both the instance field and the shared static are set to the same class, so this
        // fragment's handlers pass their class check, and any other fragment whose currentCls
        // differs now ignores flow events.
        this.currentCls = currentCls;
        BaseApplication.processTargeCls = currentCls;
        // Clears the previous flow's arguments so stale entries never reach the appointment
        // branch; null varargs entries are added as-is, which the mParams.get(0) == null check
        // relies on.
        mParams.clear();
        for (Object param : params)
            mParams.add(param);
        // Registration happens here, before the first step runs, so events posted synchronously by
        // the step are already deliverable to this fragment.
        registerEventBus();
        // Maps each flow code to its first step; for example 10002 runs goSubscribe. Any other
        // code only updates the fields and registers, without starting a step.
        switch (processFlag) {
            case 10001:
                // 普通充电
                goCharge();
                break;
            case 10002:
                // 预约充电
                goSubscribe();
                break;
            case 10003:
                // 充值
                goRecharge();
                break;
            case 10004:
                // 消费记录
                goCheckTradeRecord();
                break;
            case 10005:
                // 取出押金
                goTakeOutDeposit();
                break;
            case 10006:
                // 交押金
                goPayDeposit();
                break;
        }
    }

    /**
     * 扫码，结果通过ECaptureResult事件分发
     */
    public void MyMPScanQRCode() {
        // Results are not returned here but posted as events, so only registered fragments that
        // pass captureResult's class check react to them.
        ScanHelper.getInstance().scan(getActivity(), new ScanHelper.ScanCallback() {
            @Override
            public void onScanResult(boolean result, Intent dataOrErrorMsg) {
                // A false result returns silently, with no toast.
                if (!result)
                    return;
                // A successful scan without an Intent or without a data URI shows a short retry
                // toast instead of posting anything.
                if (dataOrErrorMsg != null && dataOrErrorMsg.getData() != null) {
                    String s = dataOrErrorMsg.getData().toString();
                    Log.e("扫码结果", s);
                    ECaptureResult event = new ECaptureResult(1, s);
                    EventBus.getDefault().post(event);
                } else {
                    Toast.makeText(getActivity(), "扫码失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 进入扫描跳转
     */
    private void goCharge() {
        // 请求授权
        List<PermissonItem> permissonItems = new ArrayList<PermissonItem>();
        // Camera is the only permission requested before scanning.
        permissonItems.add(new PermissonItem("android.permission.CAMERA",
                "相机", R.drawable.permission_ic_camera));
        // The HiPermission dialog uses the primary color filter and blue style; the flow continues
        // only from onFinish, while onClose just shows a toast.
        HiPermission.create(getActivity())
                .title("权限申请")
                .permissions(permissonItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getActivity().getTheme()))
                .msg("为了保证正常使用，开启这些权限吧！\n")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        showToast("用户关闭权限申请");
                    }

                    @Override
                    public void onFinish() {
                        // A visitor who is not logged in is sent to LoginActivity carrying
                        // processFlag 10001, the same code that processStart maps to this charging
                        // step.
                        if (BaseApplication.getInstance().noLogin()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("processFlag", 10001);
                            setBundle(bundle);
                            ChargeFragment.super.goToActivity(LoginActivity.class);
                        } else {
                            // Always refetches the customer, so the debt flag and order fields
                            // checked below are current rather than cached.
                            getCusInfoOfCurrent(new ICallBack<String, String>() {
                                @Override
                                public void onSuccess(String data) {
                                    // A customer whose owe flag equals Owe.NO gets the scanner.
                                    // When this flow was started from ChargeTypeActivity, that
                                    // activity is also finished so the charging-type screen is not
                                    // left behind the scanner.
                                    if (BaseApplication.getInstance().getCusInfo().getIsOwe() == CusInfo.Owe.NO.getType()) {
                                        // 打开扫码
                                        MyMPScanQRCode();
                                        // 关闭已经打开的界面
                                        if (currentCls != null && currentCls.equals(ChargeTypeActivity.class))
                                            getActivity().finish();
                                    } else {
                                        // An orderId of -1 routes to the unfinished-order list
                                        // (2000014); any other id routes by order status to the
                                        // running-order prompt (2000005) or the unpaid-order
                                        // prompt (2000007).
                                        if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1L) {
                                            // 进入订单列表，处理订单
                                            postEvent(new EPayOrder(2000014));
                                        } else {
                                            // 进入订单详情，处理订单
                                            if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus() ||
                                                    BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                                                // CHONGDIANZHONG and DAIJIECHUZHANYONG both lead to
                                                // the running-order prompt; any status other than
                                                // these and DAIZHIFU posts no event, so the flow
                                                // stops silently.
                                                postEvent(new EPayOrder(2000005));
                                            } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
                                                postEvent(new EPayOrder(2000007));
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    showToast(msg);
                                }
                            });
                        }
                    }

                    // Per-item denial and grant callbacks are left empty; the outcome is handled
                    // only in onClose and onFinish.
                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    /**
     * 进入预约跳转
     */
    private void goSubscribe() {
        // Unlike goCharge, no camera permission is requested first; a visitor who is not logged in
        // goes to LoginActivity with processFlag 10002, the appointment code used by processStart.
        if (BaseApplication.getInstance().noLogin()) {
            Bundle bundle = new Bundle();
            bundle.putInt("processFlag", 10002);
            setBundle(bundle);
            super.goToActivity(LoginActivity.class);
        } else {
            getCusInfoOfCurrent(new ICallBack<String, String>() {
                @Override
                public void onSuccess(String data) {
                    if (BaseApplication.getInstance().getCusInfo().getIsOwe() == CusInfo.Owe.NO.getType()) {
                        // 进行预约充电弹窗
                        EPayDepsit event = new EPayDepsit(1000006);
                        // Code 1000006 reaches the appointment branch of payDepsit, which uses the
                        // mParams passed to processStart.
                        postEvent(event);
                    } else {
                        // Same debt routing as goCharge, but with the appointment codes: 2000015
                        // for the list, then 2000006 or 2000008 by status, and no event for other
                        // statuses.
                        if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1L) {
                            // 进入订单列表，处理订单
                            postEvent(new EPayOrder(2000015));
                        } else {
                            // 进入订单详情，处理订单
                            if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus() ||
                                    BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                                postEvent(new EPayOrder(2000006));
                            } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
                                postEvent(new EPayOrder(2000008));
                            }
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    showToast(msg);
                }
            });
        }
    }

    /**
     * 查看消费记录
     */
    private void goCheckTradeRecord() {
        // Uses initCusInfo, so an already known customer skips the request entirely before the
        // trade-record event is posted.
        initCusInfo(new ICallBack<String, String>() {
            @Override
            public void onSuccess(String data) {
                EPayDepsit event = new EPayDepsit(1000007);
                // Code 1000007 opens TradeDetailActivity directly in payDepsit, without showing a
                // deposit dialog.
                postEvent(event);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 充值页面跳转
     */
    private void goRecharge() {
        // Also uses the cached-first initCusInfo; the posted code 1000002 then opens
        // RechargeActivity with the customer id.
        initCusInfo(new ICallBack<String, String>() {
            @Override
            public void onSuccess(String data) {
                EPayDepsit event = new EPayDepsit(1000002);
                postEvent(event);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 取出押金
     */
    private void goTakeOutDeposit() {
        // Always refetches the customer. A customer whose owe flag equals Owe.NO gets a
        // confirmation dialog before TakeOutDepositActivity opens; otherwise the code falls
        // through to the same debt routing as the other flows, using the take-out codes.
        getCusInfoOfCurrent(new ICallBack<String, String>() {
            @Override
            public void onSuccess(String data) {
                if (BaseApplication.getInstance().getCusInfo().getIsOwe() == CusInfo.Owe.NO.getType()) {
                    final SubscribeDialog mMaterialDialog = new SubscribeDialog(getActivity());
                    mMaterialDialog
                            .setMessage("取出押金将不会影响正常充电和预约充电桩")
                            .setPositiveButton(getString(R.string.confirm),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens TakeOutDepositActivity through BaseFragment
                                            // directly, skipping the PermissionsMgr lookup, and
                                            // without any bundle.
                                            ChargeFragment.super.goToActivity(TakeOutDepositActivity.class);
                                            mMaterialDialog.dismiss();
                                        }
                                    })
                            .setNegativeButton(getString(R.string.cancel),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mMaterialDialog.dismiss();
                                        }
                                    }).show();
                } else {
                    // A list of several unfinished orders uses 2000016, the take-out list
                    // type, so the list opens with orderType 2000011.
                    if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1L) {
                        // 进入订单列表，处理订单
                        postEvent(new EPayOrder(2000016));
                    } else {
                        // 进入订单详情，处理订单
                        if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus() ||
                                BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()) {
                            // Running or unpaid orders post 2000009 or 2000010; any other status
                            // posts nothing.
                            postEvent(new EPayOrder(2000009));
                        } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
                            postEvent(new EPayOrder(2000010));
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 交押金的处理
     */
    private void goPayDeposit() {
        // Passes false, so the request carries null instead of 1, unlike the charging, appointment
        // and take-out flows.
        getCusInfoOfCurrent(false, new ICallBack<String, String>() {
            @Override
            public void onSuccess(String data) {
                // Three deposit states are handled: already paid and take-out pending only show a
                // toast, while unpaid posts 1000000. A value matching none of the three does
                // nothing.
                if (BaseApplication.getInstance().getCusInfo().getIsDeposit() == CusInfo.Deposit.YES.getType()) {
                    // 已交押金
                    showToast("已交押金，无需进行此操作");
                } else if (BaseApplication.getInstance().getCusInfo().getIsDeposit() == CusInfo.Deposit.NO.getType()) {
                    // 未交押金
                    EPayDepsit event = new EPayDepsit(1000000);
                    // Code 1000000 makes payDepsit open OrderDetailActivity with depsitType
                    // 1000013.
                    postEvent(event);
                } else if (BaseApplication.getInstance().getCusInfo().getIsDeposit() == CusInfo.Deposit.APPLY.getType()) {
                    // 押金取出申请中
                    showToast("押金取出申请中，无法进行此操作");
                }
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void formValidation(FormEnum fileName, String errorHint) {

    }
}
