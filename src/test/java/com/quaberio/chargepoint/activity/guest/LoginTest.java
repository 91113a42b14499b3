/*
 * Drives LoginActivity through Robolectric against the `backend` inherited from StandInTest,
 * checking that a successful login hands control back to the screen that asked for it and that bad
 * input is refused. Each success test starts on a screen that needs a login, captures the Intent
 * it fires with AppTest.nextScreen, and builds LoginActivity from that same Intent. The SMS tests
 * reach the code form through smsPage. After the send button is pressed, they read the issued code
 * back from `backend`.
 */
package com.quaberio.chargepoint.activity.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.accountMgr.AccountSecurityActivity;
import com.quaberio.chargepoint.activity.charge.ChargeTypeActivity;
import com.quaberio.chargepoint.activity.setting.SettingActivity;
import com.quaberio.chargepoint.fragment.guest.AuthCodeFragment;
import com.wecharge.scan.ScanHelper;
import com.quaberio.chargepoint.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging in by password or SMS code, and the screen or flow that asked for it goes on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandInTest {

    @Test
    public void passwordLoginOpensTheScreenThatAskedForIt() throws Exception {
        // With this state, the account-management row must lead to LoginActivity rather than to
        // the account screen itself.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_account_mgr).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured Intent rather than a bare one, so the login receives exactly
        // what the settings screen sent with it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.met_account)).setText(AppTest.PHONE);
        ((EditText) login.findViewById(R.id.met_password)).setText(AppTest.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();

        // A password login must open the account screen the settings row wanted, finish the login,
        // and leave the typed mobile in the application's customer info.
        next = AppTest.nextScreen();
        assertEquals(AccountSecurityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(AppTest.PHONE, BaseApplication.getInstance().getCusInfo().getMobile());
    }

    @Test
    public void smsLoginGoesOnWithTheChargeThatAskedForIt() throws Exception {
        // Camera permission is granted up front so the rescan can go on to the scanner instead of
        // stopping at a permission request.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        backend.data.add("chargeOrders", new JsonArray()); // no unpaid charge to be asked for first
        // The charge screen is started with the type and QR-code extras it is normally opened
        // with. Its rescan button then needs a login first.
        ChargeTypeActivity charge = Robolectric.buildActivity(ChargeTypeActivity.class,
                new Intent().putExtra("type", 1).putExtra("qrCode", "10111010")).setup().get();
        charge.findViewById(R.id.btn_rescan).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        View page = smsPage(login);
        ((EditText) page.findViewById(R.id.met_account)).setText(AppTest.PHONE);
        // The send button disables itself once the countdown starts. Waiting for that ensures
        // `backend.lastCode` has a login code to return before it is typed in.
        page.findViewById(R.id.btn_count_down).performClick();
        AppTest.waitUntil(() -> !page.findViewById(R.id.btn_count_down).isEnabled());
        ((EditText) page.findViewById(R.id.met_captcha)).setText(backend.lastCode("?", "login"));
        // The scanner is given a different code from the one the charge screen started with, so
        // the asserted qrCode proves a fresh scan ran after login.
        ScanHelper.getInstance().present("10121010");
        page.findViewById(R.id.btn_login).performClick();

        // logged in, the charge goes on: the scanner reads the next code and its screen opens
        next = AppTest.nextScreen();
        assertEquals(ChargeTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10121010", next.getStringExtra("qrCode"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusedLogins() throws Exception {
        // Each click fixes the previous failure and breaks one rule, so each snackbar identifies
        // one check: empty phone, then empty password, then a wrong password refused by the
        // server.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.met_account);
        EditText password = login.findViewById(R.id.met_password);
        phone.setText("");
        login.findViewById(R.id.btn_login).performClick();
        AppTest.waitUntil(() -> "手机号不能为空".equals(AppTest.snackbar(login)));
        phone.setText(AppTest.PHONE);
        password.setText("");
        login.findViewById(R.id.btn_login).performClick();
        AppTest.waitUntil(() -> "密码不能为空".equals(AppTest.snackbar(login)));
        password.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        AppTest.waitUntil(() -> "账号或密码错误".equals(AppTest.snackbar(login)));

        // by SMS: a wrong code is refused, an unknown number is offered the register screen
        View page = smsPage(login);
        ((EditText) page.findViewById(R.id.met_account)).setText(AppTest.PHONE);
        ((EditText) page.findViewById(R.id.met_captcha)).setText("000000");
        // A code that was never sent must be refused, and the app must stay logged out.
        page.findViewById(R.id.btn_login).performClick();
        AppTest.waitUntil(() -> "验证码错误".equals(AppTest.snackbar(login)));
        assertTrue(BaseApplication.getInstance().noLogin());

        ((EditText) page.findViewById(R.id.met_account)).setText("13900000009");
        // For an unregistered number, send shows a dialog instead. The null from lastCode proves
        // no login code was issued.
        page.findViewById(R.id.btn_count_down).performClick();
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(backend.lastCode("?", "login"));
    }

    /**
     * Returns the view of the first AuthCodeFragment among the activity's fragments. It fails the
     * test instead of returning null, so callers use the view directly.
     */
    private static View smsPage(LoginActivity login) {
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AuthCodeFragment) return fragment.getView();
        }
        throw new AssertionError("no SMS login page");
    }
}
