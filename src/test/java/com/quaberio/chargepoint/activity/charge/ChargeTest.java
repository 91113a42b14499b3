package com.quaberio.chargepoint.activity.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.quaberio.chargepoint.adapter.charge.ChargePagerAdapter;
import com.quaberio.chargepoint.app.BaseApplication;
import com.wecharge.scan.ScanHelper;

import backend.Backend;
import backend.ChargeApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Charging (jobs J14-J17): a pile's QR code scanned from the map, the gun and its tariffs, the
 * charge started in one of its modes, prepaid, timed, watched live and stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    private static final String QR = "hlht://1011101.MA01/";
    private Backend backend;

    @Before
    public void logIn() throws Exception {
        backend = AppTest.startBackend();
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        shadowOf(BaseApplication.getInstance()).grantPermissions("android.permission.CAMERA");
    }

    @After
    public void stop() {
        AppTest.stopBackend(backend);
    }

    @Test
    public void scanningAPileShowsItsTariffsAndStartsTheCharge() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScanHelper.getInstance().present(QR);
        home.findViewById(R.id.ib_scan).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(ChargeReserveActivity.class.getName(), next.getComponent().getClassName());

        View page = chargePage(next, 0);
        assertEquals("1011101", text(page, R.id.pileCode));
        assertEquals("1.4元/度", text(page, R.id.charge_total_money));
        page.findViewById(R.id.see_all_info).performClick();
        Activity fees = Robolectric.buildActivity(ChargeFeeListActivity.class, AppTest.nextScreen()).setup().get();
        assertEquals(1, ((ListView) fees.findViewById(R.id.charge_fee_list)).getAdapter().getCount());

        page.findViewById(R.id.start_charge).performClick();
        next = AppTest.nextScreen();
        assertEquals(ChargeStartActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = order(next.getLongExtra("id", -1));
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(1, order.get("chargeType").getAsInt());
        assertEquals(10111, order.get("gunId").getAsLong());
    }

    /** Opens the charge screen of the QR code's gun and returns the view of the page (0 now, 1 timed). */
    private View chargePage(Intent intent, int position) throws Exception {
        final Activity reserve = Robolectric.buildActivity(ChargeReserveActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) reserve.findViewById(R.id.vp_detail);
        AppTest.waitUntil(() -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = ((ChargePagerAdapter) pager.getAdapter()).getItem(position);
        return fragment.getView();
    }

    private JsonObject order(long id) {
        for (JsonElement e : backend.data.getAsJsonArray("chargeOrders")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
