/*
 * Tops up the balance or a charge card through RechargeActivity with Alipay and WeChat, and checks
 * both the pay orders the backend records and the messages the screen shows. PayTask.setPaid
 * decides what the Alipay call answers, and stop() turns it back to unpaid after every test. With
 * no WeChat app on the device, WeChat's answer is sent by hand through MMessageActV2 to
 * WXPayEntryActivity, which must pass it on to the open form. lastPayOrder() always reads the
 * newest order, the last entry of payOrders.
 */
package com.quaberio.chargepoint.activity.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.LoggedInTest;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Topping up the balance or a charge card; WeChat and Alipay leave it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends LoggedInTest {

    @After
    public void stop() {
        // setPaid is called on the class, so its flag outlives a test; resetting it keeps the next
        // test on the unpaid default.
        PayTask.setPaid(false);
    }

    @Test
    public void aBalanceTopUpByAlipayStaysUnpaidAndTheStatusSaysSo() throws Exception {
        final MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // The balance screen loads asynchronously; 0.88 is the seeded balance.
        AppTest.waitUntil(() -> AppTest.shows(balance, "0.88"));
        balance.findViewById(R.id.btn_recharge).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());

        final RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, next).setup().get();
        // The default amount and the last recharge time come from the account's previous recharge
        // in the backend data.
        AppTest.waitUntil(() -> AppTest.shows(recharge, "充值金额 50.00元"));
        assertTrue(AppTest.shows(recharge, "上次充值时间 2026-01-05 18:30:00"));
        recharge.findViewById(R.id.tv_money_100).performClick();
        assertEquals("100元", ((TextView) recharge.findViewById(R.id.tv_target_money)).getText().toString());
        recharge.findViewById(R.id.rl_ali_pay).performClick();
        AppTest.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject pay = lastPayOrder();
        assertEquals("accountRemainHandler", pay.get("businessType").getAsString());
        // money is in fen (100元 is 10000) and status 0 means the order is still unpaid.
        assertEquals(10000, pay.get("money").getAsInt());
        assertEquals(0, pay.get("status").getAsInt());

        // Alipay's own answer says paid (the test's call); the server got no notice of it
        PayTask.setPaid(true);
        // A second tap creates a new order, which lastPayOrder then returns and which must match
        // the payOrderCode extra.
        recharge.findViewById(R.id.rl_ali_pay).performClick();
        next = AppTest.nextScreen();
        assertEquals(RechargeStatusActivity.class.getName(), next.getComponent().getClassName());
        RechargeStatusActivity status = Robolectric.buildActivity(RechargeStatusActivity.class, next).setup().get();
        // Three rounds of one second of looper time, each followed by a real 200 ms sleep, give
        // the status screen's timed work and any background replies time to run; the final idle
        // drains what they posted.
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
        }
        shadowOf(getMainLooper()).idle();
        // The server never heard of the payment, so the screen still says 支付中.
        assertTrue(AppTest.shows(status, "支付中"));
        assertEquals(lastPayOrder().get("payOrderNo").getAsString(), next.getStringExtra("payOrderCode"));
        assertEquals(88.5, AppTest.account(backend).get("remainderMoney").getAsDouble(), 0);
    }

    @Test
    public void aCardTopUpByWeChatWaitsForWeChatsAnswer() throws Exception {
        Bundle extras = new Bundle();
        // rechargeType 2 with card id 1 makes this a card top-up, recorded as cardRechargeHandler.
        extras.putInt("rechargeType", 2);
        extras.putLong("id", 1);
        final RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                new Intent(BaseApplication.getInstance(), RechargeActivity.class).putExtras(extras)).setup().get();
        recharge.findViewById(R.id.tv_money_50).performClick();
        recharge.findViewById(R.id.rl_wechat_pay).performClick();
        // no WeChat on this device
        AppTest.waitUntil(() -> AppTest.shows(recharge, "请先安装微信客户端"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("cardRechargeHandler", lastPayOrder().get("businessType").getAsString());
        // The 50元 choice is 5000 fen.
        assertEquals(5000, lastPayOrder().get("money").getAsInt());

        // WeChat hands its answer (not paid) to the app's wxapi screen, which tells the form
        PayResp resp = new PayResp();
        // ERR_COMM is a failure code, so the form must report a failed payment.
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Addressed to the app's own WXPayEntryActivity; the started activity is then picked up
        // through nextScreen.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = recharge.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = bundle;
        MMessageActV2.send(BaseApplication.getInstance(), args);
        Intent answer = AppTest.nextScreen();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // The entry screen finishes itself once it has passed the answer on.
        assertTrue(entry.isFinishing());
        AppTest.waitUntil(() -> AppTest.shows(recharge, "支付失败，请重试"));
    }

    @Test
    public void anAmountOutOfRangeIsRefused() throws Exception {
        // rechargeType 1 with no amount chosen or typed.
        Intent intent = new Intent(BaseApplication.getInstance(), RechargeActivity.class).putExtra("rechargeType", 1);
        final RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        recharge.findViewById(R.id.rl_ali_pay).performClick();
        // An empty amount is refused before any order is made.
        AppTest.waitUntil(() -> AppTest.shows(recharge, "请输入充值金额"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((EditText) recharge.findViewById(R.id.met_charge_money)).setText("1.5");
        recharge.findViewById(R.id.rl_wechat_pay).performClick();
        // 1.5 is below the 2元 lower limit.
        AppTest.waitUntil(() -> AppTest.shows(recharge, "金额限制：2元以上,999999元以下"));
        // Neither tap created a pay order.
        assertEquals(0, backend.data.getAsJsonArray("payOrders").size());
    }

    /**
     * Needs at least one order; on an empty array get(-1) throws.
     */
    private JsonObject lastPayOrder() {
        JsonArray orders = backend.data.getAsJsonArray("payOrders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }
}
