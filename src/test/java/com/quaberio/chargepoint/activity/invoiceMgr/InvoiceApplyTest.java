/*
 * Walks the invoice flow from MyInvoiceActivity through InvoiceCollectActivity and the order list
 * to the apply form, opening each captured Intent with AppTest.open, and checks the invoice record
 * `backend` stores. The @Before method replaces the charge orders with three known ones at station
 * 101 and logs in, so every amount below is derived from them. The helpers texts, views and
 * withText come from InvoiceTitleTest. The third test builds InvoiceApplyDetailActivity directly
 * from an InvoiceApply extra to cover the no-title state, field checks and the paper kinds.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import static com.quaberio.chargepoint.activity.invoiceMgr.InvoiceTitleTest.texts;
import static com.quaberio.chargepoint.activity.invoiceMgr.InvoiceTitleTest.views;
import static com.quaberio.chargepoint.activity.invoiceMgr.InvoiceTitleTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceApply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Applying for an invoice from 我的发票 → 开发票: the station's invoiceable orders, two of
 * them chosen, a paper invoice for the default title mailed to an address from the city picker;
 * then what the screens and the stand-in refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceApplyTest extends StandInTest {

    @Before
    public void logIn() throws Exception {
        // only these three paid charge orders of the demo account at station 101 (money in fen)
        JsonArray orders = new JsonArray();
        backend.data.add("chargeOrders", orders);
        // Each pair is elecTotal and serviceTotal in fen. The order totals are 2100, 1400 and 500,
        // together 4000 fen, shown as 40.00元.
        long[][] money = {{1200, 900}, {800, 600}, {300, 200}};
        for (int i = 0; i < money.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", 9601 + i);
            o.addProperty("cusId", 1);
            o.addProperty("orderCode", "C2024060" + (i + 1));
            o.addProperty("stationId", 101);
            // The third order has status 3 and the others 10, yet all three are listed and counted
            // in the 40.00 total.
            o.addProperty("status", i == 2 ? 3 : 10);
            o.addProperty("elecTotal", money[i][0]);
            o.addProperty("serviceTotal", money[i][1]);
            o.addProperty("occupyTotal", 0);
            o.addProperty("orderTotal", money[i][0] + money[i][1]);
            o.addProperty("payTime", "2024-06-0" + (i + 1) + " 10:00:00");
            orders.add(o);
        }
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
    }

    @Test
    public void chooseOrdersAndApplyForAPaperInvoice() throws Exception {
        Activity menu = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        menu.findViewById(R.id.tv_invoice_apply).performClick();
        Activity collect = AppTest.open(AppTest.nextScreen());
        // The collect screen loads its stations asynchronously, so the test waits for the station
        // name before reading the total.
        AppTest.waitUntil(() -> texts(collect, R.id.tv_station_name).contains("滨江充电站"));
        assertEquals(Arrays.asList("可开发票订单总金额：40.00元"), texts(collect, R.id.tv_money));
        // Clicking the first station row opens that station's order list.
        views(collect, R.id.ll_contailer).get(0).performClick();

        Activity orders = AppTest.open(AppTest.nextScreen());
        AppTest.waitUntil(() -> views(orders, R.id.rl_contailer).size() == 3);
        assertEquals("可开发票订单总金额：40.00元  最低开票金额：10元",
                ((TextView) orders.findViewById(R.id.tv_money)).getText().toString());
        // Choosing the first two orders gives 2100 + 1400 = 3500 fen = 35.00元. That splits into
        // electricity 1200 + 800 = 2000 (20.00元) and service 900 + 600 = 1500 (15.00元).
        views(orders, R.id.rl_contailer).get(0).performClick();
        views(orders, R.id.rl_contailer).get(1).performClick();
        assertEquals("已选2个订单，共35.00元", ((TextView) orders.findViewById(R.id.tv_info)).getText().toString());
        orders.findViewById(R.id.btn_confirm).performClick();

        Activity apply = AppTest.open(AppTest.nextScreen());
        AppTest.waitUntil(() -> texts(apply, R.id.tv_title).size() == 2);
        assertEquals("充电费：20.00元\n服务费：15.00元",
                ((TextView) apply.findViewById(R.id.tv_invoice_money)).getText().toString());
        // Choosing this row adds the mailing inputs. Input 0 is pre-filled from the default title,
        // inputs 1, 2 and 4 take recipient, phone and street, and input 3 opens the city picker.
        views(apply, R.id.ll_container).get(1).performClick(); // 纸质发票 增值税普通发票
        List<View> inputs = views(apply, R.id.met_input);
        assertEquals("演示用户", ((EditText) inputs.get(0)).getText().toString());
        ((EditText) inputs.get(1)).setText("张三");
        ((EditText) inputs.get(2)).setText("13800000001");
        ((EditText) inputs.get(4)).setText("中山路 8 号");
        // the picker's city data is kept on the card: the user allows that
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picker is confirmed without scrolling, so it gives its initially selected province,
        // city and district.
        inputs.get(3).performClick();
        AppTest.waitUntil(() -> shadowOf(BaseApplication.getInstance()).getLatestPopupWindow() != null);
        PopupWindow picker = shadowOf(BaseApplication.getInstance()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.tv_picker_confirm).performClick();
        assertEquals("江苏省 南京市 玄武区", ((EditText) inputs.get(3)).getText().toString());

        apply.findViewById(R.id.rl_submit).performClick();
        // A successful submit must close the form, the order list and the collect screen together.
        AppTest.waitUntil(() -> apply.isFinishing() && orders.isFinishing() && collect.isFinishing());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject invoice = last(backend.data.getAsJsonArray("invoices"));
        // The stored invoice has kind 3 and title type 2, 3500 fen for the two chosen orders, and
        // the picker's text without spaces joined with the street as the mail address.
        assertEquals(3, invoice.get("invoiceType").getAsInt());
        assertEquals(2, invoice.get("titleType").getAsInt());
        assertEquals(3500, invoice.get("invoiceMoney").getAsLong());
        assertEquals("江苏省南京市玄武区中山路 8 号", invoice.get("mailAddress").getAsString());
        assertEquals(2, invoice.getAsJsonArray("orders").size());
    }

    @Test
    public void refusalsOnTheOrderScreen() throws Exception {
        // Opened directly; with the seeded orders there is exactly one station row.
        Activity collect = Robolectric.buildActivity(InvoiceCollectActivity.class).setup().get();
        AppTest.waitUntil(() -> views(collect, R.id.ll_contailer).size() == 1);
        views(collect, R.id.ll_contailer).get(0).performClick();
        Activity orders = AppTest.open(AppTest.nextScreen());
        AppTest.waitUntil(() -> views(orders, R.id.rl_contailer).size() == 3);

        // Confirming with nothing chosen is refused at once with a toast.
        orders.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择需要开票的订单", ShadowToast.getTextOfLatestToast());

        // The third order alone is 300 + 200 = 500 fen = 5.00元, below the 10元 minimum.
        views(orders, R.id.rl_contailer).get(2).performClick(); // 5.00元, under the least amount
        orders.findViewById(R.id.btn_confirm).performClick();
        AppTest.waitUntil(() -> "开票金额不能低于最低开票金额10.00元".equals(ShadowToast.getTextOfLatestToast()));

        // The station's provide flag in `backend` is changed just before confirming, so the
        // refusal arrives with the server's answer and must be waited for.
        backend.data.getAsJsonArray("stations").get(0).getAsJsonObject().addProperty("provide", 2);
        orders.findViewById(R.id.rl_check_all).performClick();
        orders.findViewById(R.id.btn_confirm).performClick();
        AppTest.waitUntil(() -> "当前电站暂不允许开票".equals(ShadowToast.getTextOfLatestToast()));
        // Each refusal leaves the order list open.
        assertFalse(orders.isFinishing());
    }

    @Test
    public void noTitleYetEmptyFieldsAndARefusal() throws Exception {
        // Removing the first title leaves none, as the single row after re-adding it confirms, so
        // the form shows its add-title prompt.
        JsonArray titles = backend.data.getAsJsonArray("invoiceTitles");
        JsonObject title = titles.remove(0).getAsJsonObject();
        // what the order screen hands on for all orders of station 101
        InvoiceApply extra = new Gson().fromJson("{stationId: '101', isAll: 1, provide: 1, elecTicket: 1, commonTicket: 1,"
                + " contentDesc: '充电费：23.00元 服务费：17.00元'}", InvoiceApply.class);
        Activity apply = Robolectric.buildActivity(InvoiceApplyDetailActivity.class,
                new Intent().putExtra("invoiceApplyDetail", extra)).setup().get();
        AppTest.waitUntil(() -> withText(apply, "请先新增开票信息") != null);

        // 新增 opens the titles to pick one (a company's), which comes back to the form
        title.addProperty("type", 2);
        title.addProperty("taxCertificate", "91330100MA0000000X");
        titles.add(title);
        withText(apply, "新增").performClick();
        Intent pick = AppTest.nextScreen();
        assertTrue(pick.getBooleanExtra("canClick", false));
        Activity list = AppTest.open(pick);
        AppTest.waitUntil(() -> views(list, R.id.ll_out).size() == 1);
        views(list, R.id.ll_out).get(0).performClick();
        // Picking the title must close the list and show a three-input form on the apply screen.
        AppTest.waitUntil(() -> list.isFinishing() && views(apply, R.id.met_input).size() == 3);

        // Submitting with the third input empty sets an error on that field.
        apply.findViewById(R.id.rl_submit).performClick(); // no e-mail
        EditText email = (EditText) views(apply, R.id.met_input).get(2);
        assertNotNull(email.getError());
        email.setText("demo@example.com");
        // Replacing chargeOrders with an empty array makes the server find no orders for this
        // request; the refusal comes back as a toast and the form stays open.
        backend.data.add("chargeOrders", new JsonArray()); // the orders went meanwhile
        apply.findViewById(R.id.rl_submit).performClick();
        AppTest.waitUntil(() -> "请选择需要开票的订单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());

        // of the paper kinds the station offers the common one only: the special one can't be chosen
        views(apply, R.id.ll_container).get(1).performClick();
        // Clicking row 1 leaves the three inputs unchanged; clicking row 2 switches the form to
        // six.
        assertEquals(3, views(apply, R.id.met_input).size());
        views(apply, R.id.ll_container).get(2).performClick();
        assertEquals(6, views(apply, R.id.met_input).size());
    }

    /**
     * Returns the most recently added element; an empty array throws, which fails the test.
     */
    private static JsonObject last(JsonArray list) {
        return list.get(list.size() - 1).getAsJsonObject();
    }
}
