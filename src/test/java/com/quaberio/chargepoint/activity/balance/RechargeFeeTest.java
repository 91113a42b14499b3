/*
 * Drives the recharge-fee screen under Robolectric against the backend's JSON data and checks each
 * refund path twice: by what the screens show and by what that data holds afterwards. Every refund
 * starts in tapRefundOn, which finds the list row with a given amount, taps its refund button and
 * accepts the rules dialog. The confirmation that follows states the balance and how much may be
 * refunded. A recent recharge is refunded on the spot, while the other path goes on to
 * RemainRefundActivity's transfer form and then RefundRecordActivity's list. recharge() reads
 * recharges by position, so the tests depend on the order of that array.
 */
package com.quaberio.chargepoint.activity.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.LoggedInTest;
import com.quaberio.chargepoint.app.BaseApplication;
import com.widget.lib.refresh.RefreshLoadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Recharge records, and a refund of one online or by an application for a transfer. */
@RunWith(RobolectricTestRunner.class)
public class RechargeFeeTest extends LoggedInTest {

    @Test
    public void aRecentRechargeIsRefundedOnline() throws Exception {
        // a WeChat recharge of yesterday, a balance of 88.50
        recharge(1).addProperty("rechargeDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 86400000L)));
        // remainderMoney is given in fen here: 8850 is 88.50 yuan, which the confirmation renders
        // as 88.5元.
        AppTest.account(backend).addProperty("remainderMoney", 8850);
        final RechargeFeeActivity fee = Robolectric.buildActivity(RechargeFeeActivity.class).setup().get();
        tapRefundOn(fee, "+50.0元");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The 50.0 recharge is below the 88.5 balance, so the whole amount is offered.
        assertEquals("您当前账户余额88.5元,本次申请退款50.0元，确认要申请退款吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTest.waitUntil(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTest.waitUntil(() -> AppTest.shows(fee, "已退款50.0元"));
        // Status "2" goes with the row's 已退款 text, and the balance falls by 5000 fen: 8850 - 5000
        // = 3850.
        assertEquals("2", recharge(1).get("refundStatus").getAsString());
        assertEquals(3850, AppTest.account(backend).get("remainderMoney").getAsInt());
    }

    @Test
    public void anOldRechargeGoesToATransferWhoseApplicationIsListed() throws Exception {
        // The recharge at position 0 keeps its seeded date and the account keeps its seeded
        // balance of 0.88.
        final RechargeFeeActivity fee = Robolectric.buildActivity(RechargeFeeActivity.class).setup().get();
        tapRefundOn(fee, "+100.0元");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The 0.88 balance is smaller than the 100.0 recharge, so the wording changes to 仅能 and
        // only the balance is offered.
        assertEquals("您当前账户余额0.88元,本次仅能申请退款0.88元，确认要申请退款吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = AppTest.nextScreen();
        assertEquals(RemainRefundActivity.class.getName(), next.getComponent().getClassName());
        RemainRefundActivity form = Robolectric.buildActivity(RemainRefundActivity.class, next).setup().get();
        // The form opens with the capped 0.88, not the recharge's 100.0.
        assertTrue(AppTest.shows(form, "0.88"));
        ((EditText) form.findViewById(R.id.met_account)).setText("zhang@example.com");
        ((EditText) form.findViewById(R.id.met_realname)).setText("张三");
        form.findViewById(R.id.btn_submit).performClick();

        next = AppTest.nextScreen();
        assertEquals("申请余额退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RefundRecordActivity.class.getName(), next.getComponent().getClassName());
        final RefundRecordActivity records = Robolectric.buildActivity(RefundRecordActivity.class, next).setup().get();
        // The record list loads asynchronously, so it is awaited before the pending-state check on
        // the next line.
        AppTest.waitUntil(() -> AppTest.shows(records, "退回账号：zhang@example.com"));
        assertTrue(AppTest.shows(records, "待处理"));
        // Status "1" goes with the record's 待处理 state shown above.
        assertEquals("1", recharge(0).get("refundStatus").getAsString());
        assertEquals(0.5, AppTest.account(backend).get("remainderMoney").getAsDouble(), 0.001);
    }

    @Test
    public void noBalanceOrAnEmptyFormRefundsNothing() throws Exception {
        AppTest.account(backend).addProperty("remainderMoney", 0);
        RechargeFeeActivity fee = Robolectric.buildActivity(RechargeFeeActivity.class).setup().get();
        tapRefundOn(fee, "+50.0元");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // With a zero balance the dialog refuses rather than asking for confirmation.
        assertEquals("您当前账户余额0.0元,无法申请退款！", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitUntil(() -> true);
        // Pressing its button starts no further screen.
        assertNull(shadowOf(BaseApplication.getInstance()).getNextStartedActivity());

        // Opening the form directly with its extras leaves both text fields empty.
        Intent intent = new Intent(BaseApplication.getInstance(), RemainRefundActivity.class)
                .putExtra("refundMoney", "50.0").putExtra("tradeId", "T20260105001");
        RemainRefundActivity form = Robolectric.buildActivity(RemainRefundActivity.class, intent).setup().get();
        form.findViewById(R.id.btn_submit).performClick();
        // Each empty field gets its own error and nothing is posted: remainRefunds stays empty and
        // the recharge keeps status "3".
        assertNotNull(((EditText) form.findViewById(R.id.met_account)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.met_realname)).getError());
        assertEquals(0, backend.data.getAsJsonArray("remainRefunds").size());
        assertEquals("3", recharge(1).get("refundStatus").getAsString());
    }

    @Test
    public void aRefundInYuanAndCentsIsAppliedForToTheCent() throws Exception {
        // The amount arrives as a yuan string; in double arithmetic 0.29 * 100 is
        // 28.999999999999996, so truncating it would send 28 instead of 29 fen.
        Intent intent = new Intent(BaseApplication.getInstance(), RemainRefundActivity.class).putExtra("refundMoney", "0.29");
        RemainRefundActivity form = Robolectric.buildActivity(RemainRefundActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.met_account)).setText("zhang@example.com");
        ((EditText) form.findViewById(R.id.met_realname)).setText("张三");
        form.findViewById(R.id.btn_submit).performClick();
        AppTest.nextScreen();
        assertEquals(29, backend.data.getAsJsonArray("remainRefunds").get(0).getAsJsonObject().get("money").getAsLong());
    }

    /** Waits for the row showing this amount, taps its refund button and reads the rules. */
    private static void tapRefundOn(final RechargeFeeActivity fee, final String amount) throws Exception {
        // The rows live in the RefreshLoadView's RecyclerView; the one-element array lets the
        // lambda hand the matched row out.
        final ViewGroup list = ((RefreshLoadView) fee.findViewById(R.id.rlv_refresh)).getRecyclerView();
        final View[] row = new View[1];
        // The list fills after its load returns, so the row is polled for rather than read once.
        AppTest.waitUntil(() -> (row[0] = rowShowing(list, amount)) != null);
        row[0].findViewById(R.id.apply_refund_btn).performClick();
        AlertDialog rules = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退款规则", shadowOf(rules).getTitle().toString());
        rules.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting until the newest dialog is no longer the rules dialog makes sure the
        // confirmation is open before callers read it.
        AppTest.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != rules);
        // Accepting the rules must keep the screen open; only the confirmation decides what
        // happens next.
        assertFalse(fee.isFinishing());
    }

    /**
     * Only rows currently laid out as children are searched, and the first whose refund_money text
     * matches exactly wins; null means no such row yet.
     */
    private static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View amount = list.getChildAt(i).findViewById(R.id.refund_money);
            if (amount != null && text.equals(((TextView) amount).getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Indexes into the recharges array by position, not by any id field.
     */
    private JsonObject recharge(int i) {
        return backend.data.getAsJsonArray("recharges").get(i).getAsJsonObject();
    }
}
