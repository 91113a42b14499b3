/*
 * Pays the unpaid charge 9003 from its order detail screen in each supported way and checks the
 * effect in backend.data. openUnpaidOrder waits until the four pay ways are listed, payWay finds a
 * way by its label, typePassword taps the keypad and order() reads the order's stored entry.
 * Balance and card payments lead to the order status screen and move the order to status 3. A
 * refused balance and the two third-party ways leave it at status 2.
 */
package com.quaberio.chargepoint.activity.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.accountMgr.SecurityCodeActivity;
import com.quaberio.chargepoint.activity.order.OrderStatusActivity;
import com.quaberio.chargepoint.app.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Paying the demo account's unpaid charge (order 9003, 0.60 yuan) on its order detail
 * screen, by balance or card with the six-digit payment password, or by Alipay or WeChat, whose
 * billing stand-ins never pay.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeOrderPayTest extends StandInTest {

    @Before
    public void logIn() throws Exception {
        // isPayPwd is set before logging in, so the session's customer info already reports a
        // payment password. The last test sets it to 2 for an account without one.
        AppTest.account(backend).addProperty("isPayPwd", 1); // as after setting a payment password
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
    }

    @After
    public void stop() {
        // The paid flag is set through a static method, so it is reset after each test to keep one
        // test's setting out of the next.
        PayTask.setPaid(false);
    }

    @Test
    public void balancePaymentLeadsToPaidStatus() throws Exception {
        ChargeOrderDetailActivity detail = openUnpaidOrder();
        payWay(detail, "余额支付").performClick();
        typePassword(detail, "123456");
        Intent next = AppTest.nextScreen();
        assertEquals(OrderStatusActivity.class.getName(), next.getComponent().getClassName());
        // The deduction lands in the account's remainderMoney, and order() shows status 3, the
        // paid state.
        assertEquals(28.5, AppTest.account(backend).get("remainderMoney").getAsDouble(), 0.001);
        assertEquals(3, order().get("status").getAsInt());

        final OrderStatusActivity status = Robolectric.buildActivity(OrderStatusActivity.class, next).setup().get();
        AppTest.waitUntil(() -> {
            // Each check advances the main looper's clock by 200 ms, so the screen's once-a-second
            // status poll gets to run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the status is polled each second
            return "支付完成".equals(((TextView) status.findViewById(R.id.tv_order_type)).getText().toString());
        });
        assertEquals(View.VISIBLE, status.findViewById(R.id.ll_option).getVisibility());
    }

    @Test
    public void cardPaymentTakesItFromTheCard() throws Exception {
        ChargeOrderDetailActivity detail = openUnpaidOrder();
        payWay(detail, "个人卡支付").performClick();
        typePassword(detail, "123456");
        assertEquals(OrderStatusActivity.class.getName(), AppTest.nextScreen().getComponent().getClassName());
        // Here the amount comes off the first card's balance instead of the account, and the order
        // records the card as its pay type.
        assertEquals(49940, backend.data.getAsJsonArray("cards").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
        assertEquals("个人卡支付", order().get("payTypeName").getAsString());
    }

    @Test
    public void aBalanceTooLowIsRefusedAndTheOrderStaysUnpaid() throws Exception {
        AppTest.account(backend).addProperty("remainderMoney", 50.0);
        ChargeOrderDetailActivity detail = openUnpaidOrder();
        payWay(detail, "余额支付").performClick();
        typePassword(detail, "123456");
        // The refusal arrives asynchronously as a toast. Afterwards neither the order status nor
        // the balance has changed.
        AppTest.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, order().get("status").getAsInt());
        assertEquals(50.0, AppTest.account(backend).get("remainderMoney").getAsDouble(), 0.001);
    }

    @Test
    public void withoutAPaymentPasswordTheUserIsSentToSetOne() throws Exception {
        AppTest.account(backend).addProperty("isPayPwd", 2);
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        ChargeOrderDetailActivity detail = openUnpaidOrder();
        // Logging in again with flag 2 refreshes the session's customer info. Waiting for it makes
        // sure the click below sees the new flag and opens SecurityCodeActivity.
        AppTest.waitUntil(() -> BaseApplication.getInstance().getCusInfo().getIsPayPwd() == 2);
        payWay(detail, "余额支付").performClick();
        assertEquals(SecurityCodeActivity.class.getName(), AppTest.nextScreen().getComponent().getClassName());
    }

    @Test
    public void alipayAndWeChatLeaveTheOrderUnpaid() throws Exception {
        ChargeOrderDetailActivity detail = openUnpaidOrder();
        payWay(detail, "支付宝支付").performClick();
        AppTest.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        payWay(detail, "微信支付").performClick();
        // Each attempt is recorded in payments, two in all, yet the order stays at status 2 and
        // the detail screen stays open.
        AppTest.waitUntil(() -> backend.data.getAsJsonArray("payments").size() == 2);
        assertEquals(2, order().get("status").getAsInt());
        assertTrue(detail.getWindow() != null && !detail.isFinishing());
    }

    private ChargeOrderDetailActivity openUnpaidOrder() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), ChargeOrderDetailActivity.class).putExtra("id", 9003L);
        final ChargeOrderDetailActivity detail = Robolectric.buildActivity(ChargeOrderDetailActivity.class, intent).setup().get();
        // The four children of ll_pay_type are the pay ways, and waiting for them means the
        // order's data has loaded.
        AppTest.waitUntil(() -> ((ViewGroup) detail.findViewById(R.id.ll_pay_type)).getChildCount() == 4);
        assertEquals("0.60元", ((TextView) detail.findViewById(R.id.tv_total_money)).getText().toString());
        return detail;
    }

    /**
     * Scans the pay ways in order and returns the first whose tv_name label matches exactly. An
     * unknown label fails the test with an AssertionError that names it.
     */
    private static View payWay(ChargeOrderDetailActivity detail, String name) {
        ViewGroup ways = detail.findViewById(R.id.ll_pay_type);
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (name.equals(((TextView) ways.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return ways.getChildAt(i);
            }
        }
        throw new AssertionError("no pay way " + name);
    }

    /**
     * Maps each character to its key by its offset from '0', so '6' taps tv_no_6. A non-digit
     * would index outside the ten keys and throw.
     */
    private static void typePassword(ChargeOrderDetailActivity detail, String digits) {
        int[] keys = {R.id.tv_no_0, R.id.tv_no_1, R.id.tv_no_2, R.id.tv_no_3, R.id.tv_no_4,
                R.id.tv_no_5, R.id.tv_no_6, R.id.tv_no_7, R.id.tv_no_8, R.id.tv_no_9};
        for (char digit : digits.toCharArray()) {
            detail.findViewById(keys[digit - '0']).performClick();
        }
    }

    /**
     * Entry 2 of chargeOrders is order 9003, which has status 2 while unpaid and 3 once paid.
     */
    private JsonObject order() {
        return backend.data.getAsJsonArray("chargeOrders").get(2).getAsJsonObject();
    }
}
