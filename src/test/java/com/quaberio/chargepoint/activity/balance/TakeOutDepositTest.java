/*
 * Withdraws the deposit starting from MyBalanceActivity, with the test logging in itself before
 * each case. confirmTakingOut opens the balance screen, checks the 2.00 deposit, taps the deposit
 * action and accepts the SubscribeDialog confirmation. What follows depends on the date of the
 * seeded deposit payment: with the seeded date a bank form, TakeOutDepositActivity, opens; with
 * today's date the deposit is sent back the way it was paid. Each path is checked by the
 * extractOrders record it leaves and by the account's isDeposit value.
 */
package com.quaberio.chargepoint.activity.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.widget.SubscribeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Withdrawing the deposit to a bank card or back the way it was paid. */
@RunWith(RobolectricTestRunner.class)
public class TakeOutDepositTest extends StandInTest {

    @Before
    public void logIn() throws Exception {
        // This must be in the data before logIn runs.
        backend.data.add("chargeOrders", new JsonArray()); // no unpaid charge to be asked for first
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
    }

    @Test
    public void anOldDepositIsWithdrawnToABankCard() throws Exception {
        final MyBalanceActivity balance = confirmTakingOut();
        Intent next = AppTest.nextScreen();
        assertEquals(TakeOutDepositActivity.class.getName(), next.getComponent().getClassName());

        final TakeOutDepositActivity form = Robolectric.buildActivity(TakeOutDepositActivity.class, next).setup().get();
        // The form shows the deposit, 200 fen, as 2.00 once it has loaded.
        AppTest.waitUntil(() -> AppTest.shows(form, "2.00"));
        // Tapping the bank field opens a list of banks inside the container, from which the bank
        // is picked.
        form.findViewById(R.id.met_bank).performClick();
        AppTest.waitUntil(() -> AppTest.shows(form, "招商银行"));
        AppTest.shown(form.findViewById(R.id.container), "招商银行").performClick();
        assertEquals("招商银行", ((EditText) form.findViewById(R.id.met_bank)).getText().toString());
        ((EditText) form.findViewById(R.id.met_name)).setText("张三");
        ((EditText) form.findViewById(R.id.met_sub_bank)).setText("杭州高新支行");
        ((EditText) form.findViewById(R.id.met_card_no)).setText("6225880012345678");
        form.findViewById(R.id.btn_submit).performClick();

        AppTest.waitUntil(() -> form.isFinishing());
        assertEquals("您的申请已提交,押金将于1-7个工作日内到账", ShadowToast.getTextOfLatestToast());
        JsonObject extract = backend.data.getAsJsonArray("extractOrders").get(0).getAsJsonObject();
        assertEquals("bank", extract.get("way").getAsString());
        // The picked bank goes out as a type code, not as its name.
        assertEquals("3", extract.get("bankType").getAsString());
        assertEquals("杭州高新支行", extract.get("branch").getAsString());
        // isDeposit moves from the seeded 1 to 3, and the balance screen then shows 押金退还中.
        assertEquals(3, AppTest.account(backend).get("isDeposit").getAsInt());
        AppTest.waitUntil(() -> AppTest.shows(balance, "押金退还中"));
    }

    @Test
    public void aRecentDepositGoesBackTheWayItWasPaid() throws Exception {
        JsonObject payment = backend.data.getAsJsonArray("depositPayments").get(0).getAsJsonObject();
        // A payment dated now makes the deposit recent, so no bank form opens and the way is
        // "original".
        payment.addProperty("payDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        confirmTakingOut();
        AppTest.waitUntil(() -> "押金提取申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("original", backend.data.getAsJsonArray("extractOrders").get(0).getAsJsonObject().get("way").getAsString());
        assertEquals(3, AppTest.account(backend).get("isDeposit").getAsInt());
    }

    @Test
    public void anEmptyBankFormIsRefused() throws Exception {
        TakeOutDepositActivity form = Robolectric.buildActivity(TakeOutDepositActivity.class,
                new Intent(BaseApplication.getInstance(), TakeOutDepositActivity.class)).setup().get();
        form.findViewById(R.id.btn_submit).performClick();
        // All four fields are flagged in one submit.
        for (int id : new int[]{R.id.met_name, R.id.met_bank, R.id.met_sub_bank, R.id.met_card_no}) {
            assertNotNull(((EditText) form.findViewById(id)).getError());
        }
        // Nothing is posted, and the account keeps its seeded isDeposit of 1.
        assertEquals(0, backend.data.getAsJsonArray("extractOrders").size());
        assertEquals(1, AppTest.account(backend).get("isDeposit").getAsInt());
    }

    /** On the balance screen: "取出押金", then the confirmation. */
    private MyBalanceActivity confirmTakingOut() throws Exception {
        final MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        AppTest.waitUntil(() -> AppTest.shows(balance, "取出押金"));
        assertTrue(AppTest.shows(balance, "押金：2.00元")); // the seeded 200 fen
        balance.findViewById(R.id.tv_deposit_action).performClick();
        // The confirmation appears only after a reply, so it is awaited by type.
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SubscribeDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("取出押金将不会影响正常充电和预约充电桩",
                ((TextView) confirm.findViewById(R.id.tv_dialog_message)).getText().toString());
        confirm.findViewById(R.id.btn_dialog_positive).performClick();
        return balance;
    }
}
