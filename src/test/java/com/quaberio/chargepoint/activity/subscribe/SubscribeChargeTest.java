package com.quaberio.chargepoint.activity.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.accountMgr.SecurityCodeActivity;
import com.quaberio.chargepoint.app.BaseApplication;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reserving a gun at a station and paying the reservation (SubscribeChargeActivity). */
@RunWith(RobolectricTestRunner.class)
public class SubscribeChargeTest extends StandInTest {

    /** The screen as goSubscribe opens it: a gun type at a station, or an order to pay. */
    static Activity reserve(long stationId, int gunType, long appointOrderId) {
        // The tests pass -1 as appointOrderId to reserve anew, and an existing order's id to open
        // that order for payment.
        Intent intent = new Intent(BaseApplication.getInstance(), SubscribeChargeActivity.class)
                .putExtra("stationId", stationId).putExtra("gunType", gunType).putExtra("appointOrderId", appointOrderId);
        return Robolectric.buildActivity(SubscribeChargeActivity.class, intent).setup().get();
    }

    static JsonObject order(Backend backend, int index) {
        // Orders are indexed in the order the test created them. The returned object is the
        // backend's own, so edits to it change later answers.
        return backend.data.getAsJsonArray("appointOrders").get(index).getAsJsonObject();
    }

    /** Waits until the screen shows the order. */
    static void loaded(final Activity screen) throws Exception {
        // The amount reads "0.00" until the order arrives, so a zero-priced order would never
        // count as loaded.
        AppTest.waitUntil(() -> !"0.00".equals(AppTest.textOf(screen, R.id.tv_appoint_money)));
    }

    /** Taps the balance row and types the six digits of the pay password on the keypad. */
    static void payFromBalance(Activity screen) {
        screen.findViewById(R.id.rl_balance_pay).performClick();
        // The payment goes through on the sixth digit: callers expect the next screen without any
        // confirm tap.
        for (int i = 0; i < 6; i++) {
            screen.findViewById(R.id.tv_no_1).performClick();
        }
    }

    @Test
    public void aFastGunReservedAndPaidFromTheBalanceStartsTheCountdown() throws Exception {
        // isPayPwd 1 marks the pay password as set. Without it the balance row leads to
        // SecurityCodeActivity instead.
        AppTest.account(backend).addProperty("isPayPwd", 1);
        AppTest.account(backend).addProperty("remainderMoney", 5000.0);
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);

        // Gun type 1 costs 10.00 and gun type 2 costs 5.00 at station 101.
        final Activity screen = reserve(101, 1, -1);
        loaded(screen);
        assertEquals("滨江充电站", AppTest.textOf(screen, R.id.tv_site_name));
        assertEquals("10.00", AppTest.textOf(screen, R.id.tv_appoint_money));
        // Status 1 is a created, unpaid order. Paying turns it to 2.
        assertEquals(1, order(backend, 0).get("status").getAsInt());

        payFromBalance(screen);
        Intent next = AppTest.nextScreen();
        assertEquals(SubscribeSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, order(backend, 0).get("status").getAsInt());
        // The balance is stored at a hundred times the yuan amount: 5000 is 50.00 yuan, and paying
        // 10.00 leaves 4000.
        assertEquals(4000.0, AppTest.account(backend).get("remainderMoney").getAsDouble(), 0);

        final Activity success = Robolectric.buildActivity(SubscribeSuccessActivity.class, next).setup().get();
        AppTest.waitUntil(() -> "请在30分钟内到达充电桩开始充电".equals(AppTest.textOf(success, R.id.tv_appoint_limit)));
        assertEquals("预约成功", AppTest.textOf(success, R.id.tv_subscribe_title));
        // The countdown starts at 30 minutes and may have ticked into the 29th by the time this is
        // read.
        assertTrue(AppTest.textOf(success, R.id.tv_expiry_left_time).startsWith("00:29:") || "00:30:00".equals(AppTest.textOf(success, R.id.tv_expiry_left_time)));
    }

    @Test
    public void refusedReservationsAndPaymentsLeaveTheOrderUnpaid() throws Exception {
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);

        // a station that takes no reservations: the error screen with the server's reason
        reserve(102, 2, -1);
        // Station 102 refuses the reservation before any payment screen, and the error screen
        // opens instead.
        Intent error = AppTest.nextScreen();
        assertEquals(SubscribeErrorActivity.class.getName(), error.getComponent().getClassName());
        Activity errorScreen = Robolectric.buildActivity(SubscribeErrorActivity.class, error).setup().get();
        assertEquals("抱歉，预约失败！当前电站不支持预约", AppTest.textOf(errorScreen, R.id.tv_error_info));

        // An empty cards array closes the card row.
        backend.data.add("cards", new JsonArray()); // no card bound
        final Activity screen = reserve(101, 2, -1);
        loaded(screen);
        AppTest.waitUntil(() -> "余额不足".equals(AppTest.textOf(screen, R.id.tv_balance_pay_limit_reason)));
        // 0.885 yuan can't pay 5.00: the balance row is closed with the reason
        assertFalse(screen.findViewById(R.id.rl_balance_pay).isEnabled());
        assertEquals("余额不足", AppTest.textOf(screen, R.id.tv_balance_pay_limit_reason));
        assertEquals("未绑定充电卡", AppTest.textOf(screen, R.id.tv_charge_pay_limit_reason));
        // WeChat is not installed, Alipay does not pay
        screen.findViewById(R.id.rl_wechat_pay).performClick();
        AppTest.waitUntil(() -> "请先安装微信客户端".equals(AppTest.snackbar(screen)));
        screen.findViewById(R.id.rl_ali_pay).performClick();
        AppTest.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order(backend, 0).get("status").getAsInt());

        // topped up but no pay password yet: the balance row sends the user to set one
        AppTest.account(backend).addProperty("remainderMoney", 5000.0);
        // Reusing the first order's id opens that order again instead of creating a second one.
        final long id = order(backend, 0).get("id").getAsLong();
        final Activity again = reserve(101, 2, id);
        loaded(again);
        again.findViewById(R.id.rl_balance_pay).performClick();
        assertEquals(SecurityCodeActivity.class.getName(), AppTest.nextScreen().getComponent().getClassName());

        // a second reservation while one is open is refused
        reserve(101, 1, -1);
        assertEquals(SubscribeErrorActivity.class.getName(), AppTest.nextScreen().getComponent().getClassName());

        // the time to pay has run out: every payment row answers so
        order(backend, 0).addProperty("payDeadline", System.currentTimeMillis() - 1000);
        final Activity late = reserve(101, 2, id);
        loaded(late);
        late.findViewById(R.id.rl_balance_pay).performClick();
        AppTest.waitUntil(() -> "支付超时".equals(AppTest.snackbar(late)));
    }
}
