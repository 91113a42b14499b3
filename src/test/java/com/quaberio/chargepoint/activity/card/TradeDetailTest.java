/*
 * Tests TradeDetailActivity's trade list for the account and for one card, its filter screen, and
 * CusStatMonthActivity's yearly totals, all fed by the backend's trades array. tradeDetailType
 * picks the account (1) or a card (2, with its id). Filtering runs through TradeFilterActivity:
 * openFilter taps the menu item and builds the filter screen from the resulting intent, pickDate
 * sets a date through the DatePickerDialog, and btn_finish closes the filter so the list reloads
 * with the new criteria.
 */
package com.quaberio.chargepoint.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.LoggedInTest;
import com.quaberio.chargepoint.activity.balance.MyBalanceActivity;
import com.quaberio.chargepoint.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The trades with their filter, a card's trades and the monthly figures. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailTest extends LoggedInTest {

    @Test
    public void theTradesAreFilteredByTypeAndDate() throws Exception {
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        balance.findViewById(R.id.tv_trade_detail).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(TradeDetailActivity.class.getName(), next.getComponent().getClassName());
        final TradeDetailActivity trades = Robolectric.buildActivity(TradeDetailActivity.class, next).setup().get();
        AppTest.waitUntil(() -> AppTest.shows(trades, "充电消费 西湖文化广场站"));
        // Amounts are signed and shown with two decimals.
        assertTrue(AppTest.shows(trades, "-112.11元"));
        assertTrue(AppTest.shows(trades, "预约消费 西湖文化广场站"));
        // A card top-up doesn't appear on the account's list.
        assertFalse(AppTest.shows(trades, "充电卡充值"));

        final TradeFilterActivity filter = openFilter(trades);
        AppTest.shown(filter.getWindow().getDecorView(), "充值").performClick();
        // DatePicker months count from zero, so month 0 with day 1 is 2026-01-01.
        pickDate(filter, R.id.tv_start_time, 2026, 0, 1);
        filter.findViewById(R.id.btn_finish).performClick();
        // Gives the main looper 100 ms so the filter's finish is processed before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(filter.isFinishing());
        // The consumption trade disappears, the WeChat recharge of 50.00 stays, and the Alipay
        // recharge does not show.
        AppTest.waitUntil(() -> !AppTest.shows(trades, "充电消费 西湖文化广场站"));
        AppTest.waitUntil(() -> AppTest.shows(trades, "微信充值"));
        assertTrue(AppTest.shows(trades, "+50.00元"));
        assertFalse(AppTest.shows(trades, "支付宝充值"));
    }

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        final TradeDetailActivity trades = Robolectric.buildActivity(TradeDetailActivity.class, account()).setup().get();
        TradeFilterActivity filter = openFilter(trades);
        // Start 2026-02-01 and end 2026-01-01 (months zero-based) put the end a month before the
        // start.
        pickDate(filter, R.id.tv_start_time, 2026, 1, 1);
        pickDate(filter, R.id.tv_end_time, 2026, 0, 1);
        filter.findViewById(R.id.btn_finish).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppTest.waitUntil(() -> AppTest.shows(trades, "开始时间不能晚于结束时间"));
    }

    @Test
    public void theMonthlyFiguresAreTotalledByYear() throws Exception {
        // 1999 fen is 19.99, and cardId null makes it an account trade; dated 2024, it forms its
        // own year group.
        JsonObject spent = new JsonObject(); // one month of 19.99 in 2024
        spent.addProperty("cusId", 1);
        spent.add("cardId", null);
        spent.addProperty("tradeType", 2);
        spent.addProperty("money", 1999);
        spent.addProperty("createDate", "2024-03-01 09:00:00");
        backend.data.getAsJsonArray("trades").add(spent);
        TradeDetailActivity trades = Robolectric.buildActivity(TradeDetailActivity.class, account()).setup().get();
        trades.findViewById(R.id.rl_check_trade_detail).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(CusStatMonthActivity.class.getName(), next.getComponent().getClassName());
        final CusStatMonthActivity stat = Robolectric.buildActivity(CusStatMonthActivity.class, next).setup().get();
        AppTest.waitUntil(() -> AppTest.shows(stat, "2026年总计"));
        assertTrue(AppTest.shows(stat, "2025年总计"));
        assertTrue(AppTest.shows(stat, "11月"));
        // Consumption and recharge totals for a month are shown in yuan with two decimals.
        assertTrue(AppTest.shows(stat, "消费 117.11元"));
        assertTrue(AppTest.shows(stat, "充值 100.00元"));
        ExpandableListView years = stat.findViewById(R.id.elv_cus_stat_month);
        // Group 0 is the 2024 group; its view is built directly from the adapter, so it need not
        // be on screen.
        View year2024 = years.getExpandableListAdapter().getGroupView(0, true, null, years);
        assertEquals("2024年总计", AppTest.textOf(year2024, R.id.tv_stat_month));
        assertEquals("消费 19.99元", AppTest.textOf(year2024, R.id.tv_consume_money));
    }

    @Test
    public void aCardShowsOnlyItsOwnTrades() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), TradeDetailActivity.class)
                .putExtra("tradeDetailType", 2).putExtra("id", 1L);
        final TradeDetailActivity trades = Robolectric.buildActivity(TradeDetailActivity.class, intent).setup().get();
        AppTest.waitUntil(() -> AppTest.shows(trades, "充电卡充值"));
        assertTrue(AppTest.shows(trades, "刷卡充电 滨江充电站"));
        assertFalse(AppTest.shows(trades, "微信充值"));
        // The link to the monthly figures is hidden for a card.
        assertEquals(View.GONE, trades.findViewById(R.id.rl_check_trade_detail).getVisibility());
    }

    private static Intent account() {
        return new Intent(BaseApplication.getInstance(), TradeDetailActivity.class).putExtra("tradeDetailType", 1);
    }

    private static TradeFilterActivity openFilter(TradeDetailActivity trades) throws Exception {
        shadowOf(trades).clickMenuItem(R.id.menu_filter);
        Intent next = AppTest.nextScreen();
        assertEquals(TradeFilterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TradeFilterActivity.class, next).setup().get();
    }

    /**
     * Waits until the picker is showing, sets the zero-based date, confirms it and waits until the
     * dialog has closed before returning.
     */
    private static void pickDate(TradeFilterActivity filter, int field, int year, int month, int day) throws Exception {
        filter.findViewById(field).performClick();
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitUntil(() -> !picker.isShowing());
    }
}
