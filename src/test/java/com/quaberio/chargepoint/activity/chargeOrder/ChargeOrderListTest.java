/*
 * Opens the charge history and checks its three rows, newest first, and where each row's actions
 * lead. rows walks the list's view tree on every wait tick until exactly the expected number of
 * row views appear. NotPayOrderTest reuses rows for its own order list.
 */
package com.quaberio.chargepoint.activity.chargeOrder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.LoggedInTest;
import com.quaberio.chargepoint.activity.charge.ChargeCommentActivity;
import com.quaberio.chargepoint.activity.charge.ChargeOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The demo account's charging history, newest first, and the actions of its rows. */
@RunWith(RobolectricTestRunner.class)
public class ChargeOrderListTest extends LoggedInTest {

    @Test
    public void historyListsTheOrdersAndLeadsToPayCommentAndDetail() throws Exception {
        // Rows come back in screen order: unpaid 9003, then the order awaiting a comment, then
        // completed 9001, whose comment action is hidden.
        List<View> rows = openHistory();
        assertEquals("待支付", AppTest.textOf(rows.get(0), R.id.tv_record_state));
        assertEquals("0.60元", AppTest.textOf(rows.get(0), R.id.tv_record_money));
        assertEquals("待评价", AppTest.textOf(rows.get(1), R.id.tv_record_state));
        assertEquals("已完成", AppTest.textOf(rows.get(2), R.id.tv_record_state));
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.tv_to_comment).getVisibility());

        rows.get(0).findViewById(R.id.tv_to_pay).performClick();
        Intent pay = AppTest.nextScreen();
        assertEquals(ChargeOrderDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(9003L, pay.getLongExtra("id", -1));

        rows.get(1).findViewById(R.id.tv_to_comment).performClick();
        Intent comment = AppTest.nextScreen();
        assertEquals(ChargeCommentActivity.class.getName(), comment.getComponent().getClassName());
        // The comment action passes orderStatus 3, the commentable state that the comment screen
        // receives.
        assertEquals(3, comment.getIntExtra("orderStatus", -1));

        rows.get(2).performClick();
        assertEquals(9001L, AppTest.nextScreen().getLongExtra("id", -1));
    }

    @Test
    public void aChargeWithoutEnergyCanNotBeCommented() throws Exception {
        // An order with no energy delivered (totalElec 0) is refused a comment with a toast,
        // although its row still offers the action.
        backend.data.getAsJsonArray("chargeOrders").get(1).getAsJsonObject().addProperty("totalElec", 0);
        openHistory().get(1).findViewById(R.id.tv_to_comment).performClick();
        assertEquals("该订单无法评价", ShadowToast.getTextOfLatestToast());
    }

    private static List<View> openHistory() throws Exception {
        return rows(Robolectric.buildActivity(ChargeOrderListActivity.class).setup().get(), 3);
    }

    /** Waits until the screen's order list shows this many rows, and returns them. */
    static List<View> rows(final Activity list, final int count) throws Exception {
        final List<View> rows = new ArrayList<>();
        AppTest.waitUntil(() -> {
            // The list is rebuilt from scratch on each tick. Without clearing, repeated walks
            // would pile up duplicates and never match the count.
            rows.clear();
            collect(list.findViewById(R.id.rlv_record), rows);
            return rows.size() == count;
        });
        return rows;
    }

    /**
     * Treats a view as a row if it holds a tv_record_name and sits directly in a RecyclerView,
     * leaving out the list itself; otherwise it descends into the view's children. Recursion stops
     * at rows, so a row's own descendants are never collected.
     */
    private static void collect(View view, List<View> rows) {
        if (view.findViewById(R.id.tv_record_name) != null && view.getId() != R.id.rlv_record
                && view.getParent() instanceof android.support.v7.widget.RecyclerView) {
            rows.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), rows);
        }
    }

}
