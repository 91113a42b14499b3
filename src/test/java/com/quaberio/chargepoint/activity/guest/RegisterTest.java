/*
 * Exercises RegisterActivity reached the way a user reaches it, through the register link on
 * LoginActivity. The @Before method builds it into `register` for every test. The success test
 * sends a code, reads it back from `backend`, submits, and checks the stored account, including
 * that its stored values log in through DataInteractor. The refusal test uses fill to break one
 * condition per submit and waits for each snackbar.
 */
package com.quaberio.chargepoint.activity.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;

import mvp.quaberio.chargepoint.model.DataInteractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering from the login screen. The app sends number, code and password encrypted with
 * its fixed key, which the stand-in can't read: it keeps them as given.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends StandInTest {

    /**
     * Set fresh by openRegisterFromLogin before each test; all clicks and fill act on this
     * instance.
     */
    private RegisterActivity register;

    @Before
    public void openRegisterFromLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    @Test
    public void registerWithSmsCodeAndPassword() throws Exception {
        // fill types a placeholder code; it is replaced below by the code `backend` recorded for
        // "register" once the countdown shows it was sent.
        fill("13900000002", "pw-2468", "pw-2468", true);
        register.findViewById(R.id.btn_count_down).performClick();
        AppTest.waitUntil(() -> !register.findViewById(R.id.btn_count_down).isEnabled());
        ((EditText) register.findViewById(R.id.met_captcha)).setText(backend.lastCode("?", "register"));
        register.findViewById(R.id.btn_register).performClick();

        AppTest.waitUntil(() -> register.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonArray accounts = backend.data.getAsJsonArray("accounts");
        // The accounts array holds one account before registering, as refusedRegistrations
        // confirms, so success leaves two with the new one at index 1.
        assertEquals(2, accounts.size());
        JsonObject cus = accounts.get(1).getAsJsonObject();
        // The stored mobile differs from the typed number because the app sends it encrypted and
        // `backend` stores it as received.
        assertNotEquals("13900000002", cus.get("mobile").getAsString());
        assertEquals(1, cus.get("isLoginPwd").getAsInt());
        // a later login with the same encrypted values matches
        assertEquals("success", new DataInteractor().login(cus.get("mobile").getAsString(), null,
                cus.get("password").getAsString(), "true").toBlocking().first().getType());
    }

    @Test
    public void refusedRegistrations() throws Exception {
        // Refusals are triggered in turn: mismatched passwords, then the agreement unticked, then
        // a valid form with no code requested, which only the server can reject.
        fill("13900000002", "pw-2468", "pw-1357", true);
        register.findViewById(R.id.btn_register).performClick();
        AppTest.waitUntil(() -> "两次密码输入不一致".equals(AppTest.snackbar(register)));
        fill("13900000002", "pw-2468", "pw-2468", false);
        register.findViewById(R.id.btn_register).performClick();
        AppTest.waitUntil(() -> "请同意使用协议".equals(AppTest.snackbar(register)));
        // no code was sent: the server refuses
        fill("13900000002", "pw-2468", "pw-2468", true);
        register.findViewById(R.id.btn_register).performClick();
        AppTest.waitUntil(() -> "验证码错误".equals(AppTest.snackbar(register)));
        // After all three refusals only the original account exists and the screen is still open.
        assertEquals(1, backend.data.getAsJsonArray("accounts").size());
        assertTrue(!register.isFinishing());
    }

    /**
     * Rewrites all five inputs on every call, always with the same captcha, so each step starts
     * from a fully known form.
     */
    private void fill(String phone, String password, String again, boolean agree) {
        ((EditText) register.findViewById(R.id.met_account)).setText(phone);
        ((EditText) register.findViewById(R.id.met_captcha)).setText("123456");
        ((EditText) register.findViewById(R.id.met_password)).setText(password);
        ((EditText) register.findViewById(R.id.met_confirm_password)).setText(again);
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(agree);
    }
}
