/*
 * Drives the invoice-history flow through real activities, using the backend data that the
 * LoggedInTest base seeds, and reuses InvoiceTitleTest's helpers to read texts from laid-out
 * screens. The first test walks from the menu to the history list, then to the detail and the
 * order list, opening each screen from the intent the one before it started, and checks the viewer
 * intent for the invoice file. The second test opens the detail directly by id, once for an id the
 * backend lacks and once after the seeded file's url is blanked in the backend data.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import static com.quaberio.chargepoint.activity.invoiceMgr.InvoiceTitleTest.texts;
import static com.quaberio.chargepoint.activity.invoiceMgr.InvoiceTitleTest.views;
import static com.quaberio.chargepoint.activity.invoiceMgr.InvoiceTitleTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.LoggedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Issued invoices from 我的发票 → 开票历史: the seeded e-invoice, its details and progress,
 * its file opened by the device, and the orders it covers; then a detail that fails to load and
 * a file without an address.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceHistoryTest extends LoggedInTest {

    @Test
    public void issuedInvoiceItsFileAndOrders() throws Exception {
        Activity menu = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        menu.findViewById(R.id.tv_invoice_history).performClick();
        Activity history = AppTest.open(AppTest.nextScreen());
        // waitUntil polls because the list fills after an asynchronous request, and equality with
        // a one-element list also proves that exactly one invoice is listed.
        AppTest.waitUntil(() -> texts(history, R.id.tv_order_code).equals(Arrays.asList("FP202404307001")));
        assertEquals(Arrays.asList("已开票"), texts(history, R.id.tv_type));
        assertEquals(Arrays.asList("开票金额：45.00元"), texts(history, R.id.tv_money));
        views(history, R.id.rl_container).get(0).performClick();

        Activity detail = AppTest.open(AppTest.nextScreen());
        AppTest.waitUntil(() -> texts(detail, R.id.tv_order_label).contains("发票抬头"));
        // Labels and values come back as two parallel lists in screen order, so each value is
        // looked up at its label's index; if a label is absent, indexOf gives -1 and get throws,
        // which fails the test.
        List<String> labels = texts(detail, R.id.tv_order_label), values = texts(detail, R.id.tv_order_name);
        assertEquals("演示用户", values.get(labels.indexOf("发票抬头")));
        assertEquals("充电费：26元\n服务费：19元", values.get(labels.indexOf("发票金额")));
        assertEquals("demo@example.com", values.get(labels.indexOf("电子邮件")));
        // The progress rows put timestamps in the label views and statuses in the value views, so
        // these are checked by membership and not paired by index.
        assertTrue(labels.containsAll(Arrays.asList("2024-05-02 15:20:00", "2024-04-30 10:00:00")));
        assertTrue(values.containsAll(Arrays.asList("已开票", "已申请")));
        withText(detail, "FP202404307001.pdf").performClick();
        Intent file = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertEquals("https://invoice.example.com/files/FP202404307001.pdf", file.getDataString());

        detail.findViewById(R.id.tv_order_detail).performClick();
        Activity orders = AppTest.open(AppTest.nextScreen());
        AppTest.waitUntil(() -> texts(orders, R.id.tv_name).size() == 2);
        // The two orders add up to the detail's split: charge 14 + 12 = 26 and service 10 + 9 =
        // 19, which makes the 45.00 invoice total.
        assertEquals(Arrays.asList("充电费：14元\n服务费：10元", "充电费：12元\n服务费：9元"), texts(orders, R.id.tv_content));
    }

    @Test
    public void detailThatFailsAndAFileWithoutAddress() throws Exception {
        Activity missing = Robolectric.buildActivity(InvoiceDetailActivity.class,
                new Intent().putExtra("id", "6999")).setup().get();
        AppTest.waitUntil(() -> withText(missing, "发票申请不存在") != null);
        assertTrue(withText(missing, "数据加载失败") != null);

        // The backend's in-memory data is changed before the screen is built, so the detail
        // request for id 7001 returns the blank url.
        JsonObject file = backend.data.getAsJsonArray("invoices").get(0).getAsJsonObject()
                .getAsJsonArray("elecData").get(0).getAsJsonObject();
        file.addProperty("url", "");
        Activity detail = Robolectric.buildActivity(InvoiceDetailActivity.class,
                new Intent().putExtra("id", "7001")).setup().get();
        AppTest.waitUntil(() -> withText(detail, "FP202404307001.pdf") != null);
        withText(detail, "FP202404307001.pdf").performClick();
        assertEquals("无法找到附件地址", ShadowToast.getTextOfLatestToast());
    }
}
