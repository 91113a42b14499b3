/*
 * Drives the charging screens end to end against the test backend's JSON data, logged in with no
 * earlier orders and the camera permission granted. Each test opens a screen from a scan or a
 * built intent, acts on its views, then checks both what the screen shows and the order,
 * prepayment or timed order written into the backend data. chargePage opens the charge screen and
 * hands back one pager page, and order and gun0 read records out of the backend data. shows
 * searches a view tree, so a test can wait for text that a dialog or a late-loading layout puts on
 * screen.
 */
package com.quaberio.chargepoint.activity.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.balance.RechargeActivity;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.quaberio.chargepoint.activity.subscribe.SubscribeSuccessActivity;
import com.quaberio.chargepoint.adapter.charge.ChargePagerAdapter;
import com.quaberio.chargepoint.app.BaseApplication;
import com.wecharge.scan.ScanHelper;

import backend.ChargeApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/**
 * Charging: a pile's QR code scanned from the map, the gun and its tariffs, the
 * charge started in one of its modes, prepaid, timed, watched live and stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest extends StandInTest {

    /**
     * Code of the gun that the scan and reserveIntent use; its screen shows pile code 1011101, and
     * orders from it carry gun id 10111.
     */
    private static final String QR = "hlht://1011101.MA01/";
    /**
     * Runs before each test, so every test starts logged in with an empty chargeOrders list.
     */
    @Before
    public void logIn() throws Exception {
        // no earlier orders: an unpaid one would be asked for before a new charge
        backend.data.add("chargeOrders", new JsonArray());
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        // The scan button needs the camera permission; without it the scan would not run.
        shadowOf(BaseApplication.getInstance()).grantPermissions("android.permission.CAMERA");
    }

    @Test
    public void scanningAPileShowsItsTariffsAndStartsTheCharge() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Advances the main looper's clock by a second and runs any tasks posted for that span,
        // before the scan button is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The scanner is handed QR before ib_scan is clicked, so the scan reads this code, as the
        // pile code asserted below shows.
        ScanHelper.getInstance().present(QR);
        home.findViewById(R.id.ib_scan).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(ChargeReserveActivity.class.getName(), next.getComponent().getClassName());

        View page = chargePage(next, 0);
        assertEquals("1011101", AppTest.textOf(page, R.id.pileCode));
        assertEquals("1.4元/度", AppTest.textOf(page, R.id.charge_total_money));
        page.findViewById(R.id.see_all_info).performClick();
        Activity fees = Robolectric.buildActivity(ChargeFeeListActivity.class, AppTest.nextScreen()).setup().get();
        // One row in the fee list, so the gun has a single tariff entry.
        assertEquals(1, ((ListView) fees.findViewById(R.id.charge_fee_list)).getAdapter().getCount());

        // Balance is set before the start, so the 18.8 amount below fits in it.
        AppTest.account(backend).addProperty("remainderMoney", 5000.0);
        GridView modes = (GridView) page.findViewById(R.id.gridview_charge_type);
        // The arguments are position 1 and id 1, which is the by-amount mode; it is stored as
        // chargeType 2 below.
        modes.performItemClick(modes.getAdapter().getView(1, null, modes), 1, 1); // by amount
        ((EditText) page.findViewById(R.id.chargeTypeEdit)).setText("18.8");
        page.findViewById(R.id.start_charge).performClick();
        next = AppTest.nextScreen();
        assertEquals(ChargeStartActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = order(next.getLongExtra("id", -1));
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(2, order.get("chargeType").getAsInt());
        // The 18.8 entered is stored multiplied by 100: 18.8 × 100 = 1880.
        assertEquals(1880, order.get("chargeMoneySetting").getAsInt());
        assertEquals(10111, order.get("gunId").getAsLong());
    }

    @Test
    public void aChargeIsWatchedLiveAndStoppedOnItsOrderDetail() throws Exception {
        // Starts with page 0 as it opens, in its default mode, with no amount entered.
        chargePage(reserveIntent(), 0).findViewById(R.id.start_charge).performClick();
        Intent next = AppTest.nextScreen();
        final Activity live = Robolectric.buildActivity(ChargeStartActivity.class, next).setup().get();
        // Waits until the live screen's first reading arrives, which is the first time its degree
        // text ends in 度.
        AppTest.waitUntil(() -> AppTest.textOf(live, R.id.tv_charge_degree).endsWith("度"));

        ChargeApi.advance(backend, 1800); // half an hour at 60 kW
        // Advances the main looper six seconds, so the live screen's timed work can run and pick
        // up the advanced charge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppTest.waitUntil(() -> AppTest.textOf(live, R.id.tv_charge_degree).startsWith("30."));
        // 30 kWh at the 1.4元/度 tariff shown earlier gives 30 × 1.4 = 42.
        assertTrue(AppTest.textOf(live, R.id.tv_charge_money).startsWith("42."));

        live.findViewById(R.id.btn_charge_finish).performClick();
        // The finish button only opens a confirmation dialog; its positive button is what stops
        // the charge.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        next = AppTest.nextScreen();
        assertEquals(ChargeOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = order(next.getLongExtra("id", -1));
        assertEquals(2, order.get("status").getAsInt());
        // The check is "at least" rather than equal, since the charge may have gone on past the
        // 1800 seconds advanced.
        assertTrue(order.get("totalElec").getAsDouble() >= 30000);
        // the amount due is the stopped charge's total
        final Activity detail = Robolectric.buildActivity(ChargeOrderDetailActivity.class, next).setup().get();
        // orderTotal is held in hundredths, so a total of 4200 is shown as "42.00元".
        final String due = String.format("%.2f元", order.get("orderTotal").getAsDouble() / 100);
        AppTest.waitUntil(() -> due.equals(AppTest.textOf(detail, R.id.tv_total_money)));
    }

    @Test
    public void aPrepaidGunAsksForAPrepaymentByWeChat() throws Exception {
        // First gun of the first station's second pile; its code is the one in the intent built
        // below.
        JsonObject gun = backend.data.getAsJsonArray("stations").get(0).getAsJsonObject().getAsJsonArray("piles")
                .get(1).getAsJsonObject().getAsJsonArray("guns").get(0).getAsJsonObject();
        // Marks the gun as prepaid, which is what makes the prepayment screen ask for money before
        // starting.
        gun.addProperty("isPrePayment", 1);
        Intent intent = new Intent(BaseApplication.getInstance(), ChargePrepaymentActivity.class)
                .putExtra("reqType", 1).putExtra("qrCode", "hlht://1012101.MA01/");
        final Activity prepay = Robolectric.buildActivity(ChargePrepaymentActivity.class, intent).setup().get();
        AppTest.waitUntil(() -> "1012101".equals(AppTest.textOf(prepay, R.id.prepayment_device_code)));
        assertEquals("滨江充电站", AppTest.textOf(prepay, R.id.prepayment_station_name));

        prepay.findViewById(R.id.start_charge).performClick();
        // The first press has no amount chosen, so it only brings up the prompt to pick one.
        AppTest.waitUntil(() -> shows(prepay.getWindow().getDecorView(), "请选择预充值金额"));
        prepay.findViewById(R.id.other_yuan).performClick();
        ((EditText) prepay.findViewById(R.id.prepayment_charge_price_edt)).setText("33.3");
        prepay.findViewById(R.id.start_charge).performClick();
        // Waits for the backend to record the prepayment, because the request runs asynchronously.
        AppTest.waitUntil(() -> backend.data.getAsJsonArray("prepayments").size() == 1);
        JsonObject pay = backend.data.getAsJsonArray("prepayments").get(0).getAsJsonObject();
        // 33.3 entered becomes 3330, the same ×100 scaling as a charge amount.
        assertEquals(3330, pay.get("money").getAsDouble(), 0);
        assertEquals(false, pay.get("paid").getAsBoolean());
        // no WeChat on this device: the app says so and no charge starts
        AppTest.waitUntil(() -> shows(prepay.getWindow().getDecorView(), prepay.getString(R.string.unsupport_wechat_pay_tips)));
        // Still empty from the @Before setup, because the failed WeChat step stops the flow before
        // any order is made.
        assertEquals(0, backend.data.getAsJsonArray("chargeOrders").size());
    }

    @Test
    public void aChargeIsTimedForTomorrow() throws Exception {
        // Page 1 is the timed-charge page.
        View page = chargePage(reserveIntent(), 1);
        GridView modes = (GridView) page.findViewById(R.id.gridview_charge_type);
        // Mode position 3 takes a duration: it is stored as chargeType 4, and the "2" typed
        // becomes chargeTimeSetting 2.
        modes.performItemClick(modes.getAdapter().getView(3, null, modes), 3, 3);
        ((EditText) page.findViewById(R.id.chargeTypeEdit)).setText("2");
        page.findViewById(R.id.start_charge).performClick();
        // With no time set, the start is refused by a toast and nothing moves on.
        assertEquals("请设置预约充电时间", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.tomorrow).performClick();
        page.findViewById(R.id.reserveLayout).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 9:30 on the picker; the positive button then writes it into show_date as "09:30".
        picker.updateTime(9, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("09:30", AppTest.textOf(page, R.id.show_date));
        page.findViewById(R.id.start_charge).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(SubscribeSuccessActivity.class.getName(), next.getComponent().getClassName());

        JsonObject timed = backend.data.getAsJsonArray("appointOrders").get(0).getAsJsonObject();
        assertEquals(next.getLongExtra("id", -1), timed.get("appointOrderId").getAsLong());
        // Tomorrow is computed as now plus 86,400,000 ms (24 h) and formatted as a date only, so
        // the expected value is that date followed by " 09:30:00".
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow + " 09:30:00", timed.get("timingChargeDate").getAsString());
        assertEquals(4, timed.get("chargeType").getAsInt());
        assertEquals(2, timed.get("chargeTimeSetting").getAsInt());
        final Activity success = Robolectric.buildActivity(SubscribeSuccessActivity.class, next).setup().get();
        AppTest.waitUntil(() -> (tomorrow + " 09:30:00").equals(AppTest.textOf(success, R.id.tv_timing_time)));
    }

    @Test
    public void wrongInputsAndALowBalanceStopTheStart() throws Exception {
        View page = chargePage(reserveIntent(), 0);
        GridView modes = (GridView) page.findViewById(R.id.gridview_charge_type);
        EditText amount = (EditText) page.findViewById(R.id.chargeTypeEdit);
        modes.performItemClick(modes.getAdapter().getView(3, null, modes), 3, 3);
        amount.setText("0.5");
        page.findViewById(R.id.start_charge).performClick();
        // 0.5 in the duration mode is under the one-hour minimum.
        assertEquals("充电时长不能小于1小时", ShadowToast.getTextOfLatestToast());
        modes.performItemClick(modes.getAdapter().getView(1, null, modes), 1, 1);
        // After switching to the by-amount mode, an empty field is refused before any request is
        // sent.
        amount.setText("");
        page.findViewById(R.id.start_charge).performClick();
        assertEquals("请输入充电金额", ShadowToast.getTextOfLatestToast());

        // more than the balance: the server refuses and the app offers a top-up
        AppTest.account(backend).addProperty("remainderMoney", 1000.0);
        // 50 scales to 5000, which is more than the 1000.0 balance set above.
        amount.setText("50");
        page.findViewById(R.id.start_charge).performClick();
        // Waits for a shown dialog that has a positive button, so that any other dialog shown
        // earlier cannot match.
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        assertEquals(RechargeActivity.class.getName(), AppTest.nextScreen().getComponent().getClassName());
        // The refused start left no order behind.
        assertEquals(0, backend.data.getAsJsonArray("chargeOrders").size());

        // a balance under the gun's minimum: the charge screen itself asks for a top-up
        gun0().addProperty("minCost", 100000.0);
        final Activity reserve = Robolectric.buildActivity(ChargeReserveActivity.class, reserveIntent()).setup().get();
        AppTest.waitUntil(() -> shows(reserve.getWindow().getDecorView(), "去充值"));
    }

    @Test
    public void unreadableOrUnknownCodesAreRefused() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // "abc" is not in the charge-code format, so it is refused before any lookup.
        ScanHelper.getInstance().present("abc");
        home.findViewById(R.id.ib_scan).performClick();
        AppTest.waitUntil(() -> "充电码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // This code is well formed, but no gun in the backend data matches it.
        ScanHelper.getInstance().present("hlht://9999999.MA01/");
        home.findViewById(R.id.ib_scan).performClick();
        AppTest.waitUntil(() -> "未找到该充电枪，请核对充电码".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The charge screen's intent as a scan hands it on. */
    private static Intent reserveIntent() {
        // type 1 and SerialNo are the extras the charge screen reads for the scanned code.
        return new Intent(BaseApplication.getInstance(), ChargeReserveActivity.class).putExtra("type", 1).putExtra("SerialNo", QR);
    }

    /**
     * First gun of the first pile of the first station; it is changed in place, so the charge
     * screen sees the change on its next load.
     */
    private JsonObject gun0() {
        return backend.data.getAsJsonArray("stations").get(0).getAsJsonObject().getAsJsonArray("piles")
                .get(0).getAsJsonObject().getAsJsonArray("guns").get(0).getAsJsonObject();
    }

    /**
     * Depth-first search that needs an exact text match on a TextView that isShown, meaning it and
     * all its ancestors are visible; hidden text does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Opens the charge screen of the QR code's gun and returns the view of the page (0 now, 1 timed). */
    private View chargePage(Intent intent, int position) throws Exception {
        final Activity reserve = Robolectric.buildActivity(ChargeReserveActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) reserve.findViewById(R.id.vp_detail);
        // The adapter is set only after the gun data loads, so the test waits for it.
        AppTest.waitUntil(() -> pager.getAdapter() != null);
        // Runs pending main-looper work, such as the pager's fragment setup, before the fragment's
        // view is read; getView would return null before that.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = ((ChargePagerAdapter) pager.getAdapter()).getItem(position);
        return fragment.getView();
    }

    private JsonObject order(long id) {
        // Linear search by id. A missing id, including the -1 given when the intent has no id
        // extra, throws and fails the test.
        for (JsonElement e : backend.data.getAsJsonArray("chargeOrders")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }

}
