/*
 * Each test logs in, opens home, dismisses its permission request and checks the open-order prompt
 * that follows. With only the unpaid order 9003, the prompt offers its payment. With a second
 * order in the charging state added, the prompt leads to NotPayOrderListActivity. Its rows, found
 * with ChargeOrderListTest.rows, lead to the live charge and to the payment.
 */
package com.quaberio.chargepoint.activity.chargeOrder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.charge.ChargeOrderDetailActivity;
import com.quaberio.chargepoint.activity.charge.ChargeStartActivity;
import com.quaberio.chargepoint.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * At home, a logged-in user with an unpaid charge is asked to pay it; with several open
 * orders, the list of them leads to the live charge or to the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class NotPayOrderTest extends StandInTest {

    @Test
    public void homeAsksToPayTheUnpaidCharge() throws Exception {
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        Dialog prompt = openHome();
        // This is the prompt for a single unpaid order, and its positive button opens that order's
        // detail with id 9003.
        assertEquals("您还有未支付的订单，\n是否立刻去支付？", ((TextView) prompt.findViewById(R.id.tv_dialog_message)).getText().toString());
        prompt.findViewById(R.id.btn_dialog_positive).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(ChargeOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9003L, next.getLongExtra("id", -1));
    }

    @Test
    public void severalOpenOrdersAreListedAndLeadToTheChargeOrThePayment() throws Exception {
        // The unpaid order is deep-copied so the original entry stays unpaid. The copy gets id
        // 9004 and status 1, the charging state.
        JsonObject charging = backend.data.getAsJsonArray("chargeOrders").get(2).getAsJsonObject().deepCopy();
        charging.addProperty("id", 9004);
        charging.addProperty("status", 1);
        charging.addProperty("statusName", "充电中");
        backend.data.getAsJsonArray("chargeOrders").add(charging);
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        Dialog prompt = openHome();
        assertEquals("您还有多张未完成的订单，\n立即处理？", ((TextView) prompt.findViewById(R.id.tv_dialog_message)).getText().toString());
        prompt.findViewById(R.id.btn_dialog_positive).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(NotPayOrderListActivity.class.getName(), next.getComponent().getClassName());

        final Activity list = Robolectric.buildActivity(NotPayOrderListActivity.class, next).setup().get();
        // There are two rows: the charging copy first, which leads to ChargeStartActivity, then
        // 9003, which leads to its detail screen.
        List<View> rows = ChargeOrderListTest.rows(list, 2);
        rows.get(0).performClick();
        assertEquals(ChargeStartActivity.class.getName(), AppTest.nextScreen().getComponent().getClassName());
        rows.get(1).performClick();
        Intent pay = AppTest.nextScreen();
        assertEquals(ChargeOrderDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(9003L, pay.getLongExtra("id", -1));
    }

    /** Opens home and closes its permission request unanswered, after which it checks for open orders. */
    private static Dialog openHome() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper lets home add the permission fragment, which is then looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment request = home.getFragmentManager().findFragmentByTag("HiPermission");
        // Answering with empty permission and result arrays lets home go on to check for open
        // orders. The wait covers that check's asynchronous reply.
        request.onRequestPermissionsResult(1, new String[0], new int[0]); // none granted
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
