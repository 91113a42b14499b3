/*
 * Decides which screens to open when navigating to an activity. A fixed list of activity classes
 * needs a login, and checkPermissions returns a stack of classes to launch. For a listed class
 * while BaseApplication.noLogin() is true, the stack holds the target beneath LoginActivity, so
 * popping gives the login screen first and then the target; otherwise it holds just the target.
 * The list and the stack are static and shared, and the same stack instance is cleared and
 * refilled on each check, so a caller must read it before the next call.
 */
package com.quaberio.chargepoint.app;

import com.quaberio.chargepoint.activity.accountMgr.AccountSecurityActivity;
import com.quaberio.chargepoint.activity.accountMgr.ModifyLoginPwdActivity;
import com.quaberio.chargepoint.activity.accountMgr.ModifyLoginPwdNewPwdActivity;
import com.quaberio.chargepoint.activity.accountMgr.ModifyPayPwdActivity;
import com.quaberio.chargepoint.activity.accountMgr.ModifyPayPwdForgetActivity;
import com.quaberio.chargepoint.activity.accountMgr.ModifyPayPwdNewPwdActivity;
import com.quaberio.chargepoint.activity.accountMgr.ModifyPhoneActivity;
import com.quaberio.chargepoint.activity.accountMgr.ModifyPhoneLoginPwdActivity;
import com.quaberio.chargepoint.activity.balance.MyBalanceActivity;
import com.quaberio.chargepoint.activity.card.CardListActivity;
import com.quaberio.chargepoint.activity.chargeOrder.ChargeOrderListActivity;
import com.quaberio.chargepoint.activity.collection.CollectionActivity;
import com.quaberio.chargepoint.activity.feedback.AddFeedbackActivity;
import com.quaberio.chargepoint.activity.feedback.FeedbackActivity;
import com.quaberio.chargepoint.activity.guest.LoginActivity;
import com.quaberio.chargepoint.activity.invoiceMgr.AddBillInfoActivity;
import com.quaberio.chargepoint.activity.invoiceMgr.BillInfoActivity;
import com.quaberio.chargepoint.activity.invoiceMgr.InvoiceApplyDetailActivity;
import com.quaberio.chargepoint.activity.invoiceMgr.InvoiceCollectActivity;
import com.quaberio.chargepoint.activity.invoiceMgr.InvoiceHistoryActivity;
import com.quaberio.chargepoint.activity.invoiceMgr.InvoiceOrderActivity;
import com.quaberio.chargepoint.activity.invoiceMgr.MyInvoiceActivity;
import com.quaberio.chargepoint.activity.personal.AliasActivity;
import com.quaberio.chargepoint.activity.personal.PersonalActivity;
import com.quaberio.chargepoint.activity.subscribe.SubscribeListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 权限管理
 */
public class PermissionsMgr {
    /**
     * Created lazily by initPermissions or checkPermissions; getStack returns null before either
     * has run.
     */
    private static Stack<Class> stack;

    /**
     * Matched with List.contains, which compares Class objects by equality, so only the exact
     * listed class counts and a subclass does not.
     */
    private static List<Class> needLoginCls;

    /**
     * 初始化需要登录的权限配置
     */
    public static void initPermissions() {
        // The null checks let this be called before or from checkPermissions without replacing an
        // existing list or stack.
        if (needLoginCls == null)
            needLoginCls = new ArrayList<>();
        if (stack == null)
            stack = new Stack<>();

        needLoginCls.add(MyBalanceActivity.class);
        needLoginCls.add(CollectionActivity.class);
        needLoginCls.add(FeedbackActivity.class);
        needLoginCls.add(AddFeedbackActivity.class);
        needLoginCls.add(AccountSecurityActivity.class);
        needLoginCls.add(CardListActivity.class);
        needLoginCls.add(ChargeOrderListActivity.class);
        needLoginCls.add(BillInfoActivity.class);  //开票信息
        needLoginCls.add(InvoiceHistoryActivity.class);   //开票记录
        needLoginCls.add(MyInvoiceActivity.class);    //我的发票

        needLoginCls.add(InvoiceApplyDetailActivity.class);
        needLoginCls.add(InvoiceCollectActivity.class);
        needLoginCls.add(InvoiceOrderActivity.class);
        needLoginCls.add(AddBillInfoActivity.class);


        needLoginCls.add(PersonalActivity.class);
        needLoginCls.add(AliasActivity.class);
        needLoginCls.add(ModifyLoginPwdActivity.class);
        needLoginCls.add(ModifyLoginPwdNewPwdActivity.class);
        needLoginCls.add(ModifyPayPwdActivity.class);
        needLoginCls.add(ModifyPayPwdForgetActivity.class);
        needLoginCls.add(ModifyPayPwdNewPwdActivity.class);
        needLoginCls.add(ModifyPhoneActivity.class);
        needLoginCls.add(ModifyPhoneLoginPwdActivity.class);
        needLoginCls.add(SubscribeListActivity.class);
        needLoginCls.add(AccountSecurityActivity.class);
    }

    /**
     * 检查权限  返回栈
     */
    public static Stack<Class> checkPermissions(Class nxtCls) {
        if (stack == null)
            stack = new Stack<>();
        // The empty list is created first, so initPermissions sees it as non-null and fills it
        // instead of making another.
        if (needLoginCls == null) {
            needLoginCls = new ArrayList<>();
            initPermissions();
        }


        if (needLoginCls.contains(nxtCls)) {
            // Cleared on both branches, so an earlier result is always replaced and the stack
            // never holds more than two classes.
            stack.clear();
            if (BaseApplication.getInstance().noLogin()) {
                // The target is pushed first so it sits under LoginActivity: for MyBalanceActivity
                // while logged out the stack is [MyBalanceActivity, LoginActivity], with
                // LoginActivity on top.
                stack.push(nxtCls);
                stack.push(LoginActivity.class);
            } else {
                stack.push(nxtCls);
            }
        } else {
            stack.clear();
            stack.push(nxtCls);
        }
        // The shared instance is returned rather than a copy, so a later check or clearStack
        // changes what an earlier caller holds.
        return stack;
    }

    public static Stack<Class> getStack() {
        return stack;
    }

    public static void clearStack() {
        // Does nothing if no stack exists yet, so it can be called before any check.
        if (stack != null) {
            stack.clear();
        }
    }


}
