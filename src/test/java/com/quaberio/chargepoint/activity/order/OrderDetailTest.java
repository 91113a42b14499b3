/*
 * Sets the account in the backend so that it needs a deposit, opens the balance screen, follows
 * its deposit action to the order detail built from the started intent, and taps the rl_ali_pay
 * row. The test expects the failure toast, then checks that the backend recorded a deposit pay
 * order that stays unpaid and that the account's isDeposit flag is unchanged.
 */
package com.quaberio.chargepoint.activity.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.LoggedInTest;
import com.quaberio.chargepoint.activity.balance.MyBalanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying the deposit; Alipay leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends LoggedInTest {

    @Test
    public void aDepositPaidByAlipayStaysUnpaid() throws Exception {
        JsonObject account = AppTest.account(backend);
        // With isDeposit 2 and deposit 0, the balance screen shows a zero deposit and an action
        // that leads to the order detail.
        account.addProperty("isDeposit", 2);
        account.addProperty("deposit", 0);
        final MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        AppTest.waitUntil(() -> AppTest.shows(balance, "押金：0.00元"));
        balance.findViewById(R.id.tv_deposit_action).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());

        final OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        AppTest.waitUntil(() -> AppTest.shows(order, "2.00"));
        order.findViewById(R.id.rl_ali_pay).performClick();
        AppTest.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray orders = backend.data.getAsJsonArray("payOrders");
        // The newest pay order, the last element of the array, is the one this tap created.
        JsonObject pay = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("depositPayHandler", pay.get("businessType").getAsString());
        // The amount is stored as 200, one hundred times the "2.00" shown on the detail screen.
        assertEquals(200, pay.get("money").getAsInt());
        assertEquals(0, pay.get("status").getAsInt());
        assertEquals(2, account.get("isDeposit").getAsInt());
    }
}
