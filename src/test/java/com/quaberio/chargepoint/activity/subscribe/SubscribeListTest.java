/*
 * Creates reservations through `SubscribeChargeTest.reserve`, then works the reservations list and
 * the reservation screen against the orders in backend.data. Each step checks two things: the
 * state text in the list, and the numeric `status` the backend holds for the order. Several steps
 * rely on the list activity staying open and refreshing its rows after actions taken on other
 * screens. The `row` helper and `confirm` helper reach views through the view hierarchy rather
 * than through ids on the row or button.
 */
package com.quaberio.chargepoint.activity.subscribe;

import static com.quaberio.chargepoint.activity.subscribe.SubscribeChargeTest.order;
import static com.quaberio.chargepoint.activity.subscribe.SubscribeChargeTest.reserve;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.charge.ChargeTypeActivity;
import com.quaberio.chargepoint.activity.chargeOrder.NotPayOrderListActivity;
import com.quaberio.chargepoint.activity.site.SiteActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.wecharge.scan.ScanHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My reservations (SubscribeListActivity) and a reservation's actions (SubscribeSuccessActivity). */
@RunWith(RobolectricTestRunner.class)
public class SubscribeListTest extends StandInTest {

    @Before
    public void start() throws Exception {
        backend.data.add("chargeOrders", new JsonArray()); // no unpaid charge to be asked for first
        // With a pay password set, `payFromBalance` reaches the keypad directly instead of being
        // sent to `SecurityCodeActivity`.
        AppTest.account(backend).addProperty("isPayPwd", 1);
        AppTest.account(backend).addProperty("remainderMoney", 5000.0);
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
    }

    /** The first row of the list, as the user taps it. */
    private static View row(Activity list) {
        // `findViewById` returns the first match in the hierarchy, so this is the first row's name
        // text. The row must contain that text inside a RecyclerView for the climb to stop.
        View view = list.findViewById(R.id.tv_record_name);
        // The loop climbs to the child directly under the RecyclerView, which is the item view
        // whose click the list handles. A tap on the inner text alone would not reach that
        // handler.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Takes whatever intent the previous screen started, so the success screen gets the same
     * extras the app sent.
     */
    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(SubscribeSuccessActivity.class, intent).setup().get();
    }

    @Test
    public void aReservationIsPaidFromTheListThenChargedNavigatedToAndCancelled() throws Exception {
        // Gun type 1 at station 101 creates the first order, with status 1 in the backend.
        final Activity charge = reserve(101, 1, -1);
        SubscribeChargeTest.loaded(charge);
        final Activity list = Robolectric.buildActivity(SubscribeListActivity.class).setup().get();
        AppTest.waitUntil(() -> "待支付".equals(AppTest.textOf(list, R.id.tv_record_state)));
        assertEquals("滨江充电站", AppTest.textOf(list, R.id.tv_record_name));

        // pay: the unpaid row opens the payment screen for this order
        row(list).performClick();
        // The unpaid row has to hand over this order's id, not -1; otherwise the payment screen
        // would create a new order.
        Intent pay = AppTest.nextScreen();
        assertEquals(SubscribeChargeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order(backend, 0).get("id").getAsLong(), pay.getLongExtra("appointOrderId", -1));
        final Activity payScreen = Robolectric.buildActivity(SubscribeChargeActivity.class, pay).setup().get();
        SubscribeChargeTest.loaded(payScreen);
        SubscribeChargeTest.payFromBalance(payScreen);
        // The success-screen intent is read here and dropped, so that the next `nextScreen` call
        // returns the intent from the row tap.
        AppTest.nextScreen();
        // The list is never reopened, so this wait checks that it refreshes itself after the
        // payment made on another screen.
        AppTest.waitUntil(() -> "预约中".equals(AppTest.textOf(list, R.id.tv_record_state)));

        // the booked row opens the reservation
        row(list).performClick();
        final Activity success = open(AppTest.nextScreen());
        AppTest.waitUntil(() -> "请在30分钟内到达充电桩开始充电".equals(AppTest.textOf(success, R.id.tv_appoint_limit)));
        assertEquals("预约成功", AppTest.textOf(success, R.id.tv_subscribe_title));

        // navigate: the station name opens the station
        success.findViewById(R.id.tv_station_name).performClick();
        Intent site = AppTest.nextScreen();
        assertEquals(SiteActivity.class.getName(), site.getComponent().getClassName());
        assertEquals(101, site.getLongExtra("stationId", 0));

        // charge: the scanner reads the gun's code and the charge screen opens
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        // The code is queued before the tap, and the scanner returns it as the `qrCode` extra of
        // the charge screen.
        ScanHelper.getInstance().present("10111011");
        success.findViewById(R.id.btn_scan).performClick();
        Intent scanned = AppTest.nextScreen();
        assertEquals(ChargeTypeActivity.class.getName(), scanned.getComponent().getClassName());
        assertEquals("10111011", scanned.getStringExtra("qrCode"));

        // cancel within the free minutes: the money goes back to the balance
        shadowOf(success).clickMenuItem(R.id.menu_cancel_subscribe);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        AppTest.waitUntil(() -> "已取消".equals(AppTest.textOf(success, R.id.tv_subscribe_title)));
        // Status 4 is the cancelled state that the list then shows.
        assertEquals(4, order(backend, 0).get("status").getAsInt());
        // The payment took the balance from 5000 to 4000, as `SubscribeChargeTest` checks, so 5000
        // here means the full amount came back.
        assertEquals(5000.0, AppTest.account(backend).get("remainderMoney").getAsDouble(), 0);
        AppTest.waitUntil(() -> "已取消".equals(AppTest.textOf(list, R.id.tv_record_state)));
    }

    @Test
    public void cancellingFromTheListAndTheServersRefusal() throws Exception {
        // Gun type 2 gives an order that is left unpaid, so the list offers its cancel action.
        final Activity charge = reserve(101, 2, -1);
        SubscribeChargeTest.loaded(charge);
        final Activity list = Robolectric.buildActivity(SubscribeListActivity.class).setup().get();
        AppTest.waitUntil(() -> "待支付".equals(AppTest.textOf(list, R.id.tv_record_state)));

        list.findViewById(R.id.tv_cancel_subscribe).performClick();
        // The cancel button opens a dialog, and nothing changes until its confirm button is
        // tapped.
        confirm();
        AppTest.waitUntil(() -> "已取消".equals(AppTest.textOf(list, R.id.tv_record_state)));
        assertEquals(4, order(backend, 0).get("status").getAsInt());

        // a new order whose time to pay ran out meanwhile can no longer be cancelled
        final Activity again = reserve(101, 2, -1);
        SubscribeChargeTest.loaded(again);
        AppTest.waitUntil(() -> "待支付".equals(AppTest.textOf(list, R.id.tv_record_state)));
        // Index 1 is the second order the backend holds, the one just created. A deadline one
        // second in the past makes the server refuse the cancel.
        order(backend, 1).addProperty("payDeadline", System.currentTimeMillis() - 1000);
        list.findViewById(R.id.tv_cancel_subscribe).performClick();
        confirm();
        AppTest.waitUntil(() -> "该预约支付超时，不能取消".equals(AppTest.snackbar(list)));
        // After the refusal, the row keeps its unpaid state.
        assertEquals("待支付", AppTest.textOf(list, R.id.tv_record_state));
    }

    @Test
    public void withSeveralUnpaidChargesPayingAReservationListsThemForTheReservation() throws Exception {
        SubscribeChargeTest.loaded(reserve(101, 1, -1));
        // Two unpaid charge orders for the same customer are enough for the app to ask about them
        // before paying a reservation.
        for (long id : new long[]{9101, 9102}) {
            JsonObject charge = new JsonObject();
            charge.addProperty("id", id);
            charge.addProperty("cusId", 1);
            charge.addProperty("status", 2);
            backend.data.getAsJsonArray("chargeOrders").add(charge);
        }
        final Activity list = Robolectric.buildActivity(SubscribeListActivity.class).setup().get();
        AppTest.waitUntil(() -> "待支付".equals(AppTest.textOf(list, R.id.tv_record_state)));
        row(list).performClick();
        // The dialog opens after the app has fetched the unpaid charges, so the test waits for it
        // instead of reading it at once.
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SubscribeDialog);
        assertEquals("您还有多张未完成的订单，\n立即处理？", AppTest.textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_message));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(NotPayOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2000002, next.getIntExtra("orderType", -1)); // the reservation resumes once they are paid
    }

    /** Taps the confirm button of the list's dialog. */
    private static void confirm() {
        // The dialog has no ids on these buttons. The path goes into the content's first child,
        // and then its last child is taken as the button row. A layout change in the dialog would
        // break this path.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        buttons = (ViewGroup) buttons.getChildAt(buttons.getChildCount() - 1);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Each child is cast to `Button`, so any other kind of view in that row throws. Every
            // button labelled with the confirm text is clicked, not just the first.
            if ("确定".equals(((Button) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
            }
        }
    }
}
