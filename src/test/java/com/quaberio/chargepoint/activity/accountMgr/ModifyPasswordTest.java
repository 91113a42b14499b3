/*
 * Drives the password screens reached from AccountSecurityActivity against a fresh test backend.
 * Each test logs in itself, so one can change the account data first. `account` is the backend's
 * own account object, so assertions on it see what the server stored. Forms that return a result
 * are opened apart from their caller, so their result is handed back by hand before the caller's
 * toast can be checked.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.pub.ValidationCodeType;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the login password, and setting, changing or resetting the pay password, from
 * the account security screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest extends StandInTest {

    /**
     * The live account record the backend serves; changes to it before login and writes by the
     * server are both visible here.
     */
    private JsonObject account;

    @Before
    public void start() throws Exception {
        account = AppTest.account(backend);
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        Robolectric.buildActivity(AccountSecurityActivity.class).setup().get()
                .findViewById(R.id.rl_modify_login_password).performClick();
        // This menu offers two ways on: rl_phone_available opens the form with the old password,
        // and rl_phone_abandon opens the code check.
        Activity menu = AppTest.open(AppTest.nextScreen());
        menu.findViewById(R.id.rl_phone_available).performClick();
        Intent request = AppTest.nextScreen();
        Activity form = AppTest.open(request);
        ((EditText) form.findViewById(R.id.rl_editText_oldPwd)).setText(AppTest.PASSWORD);
        ((EditText) form.findViewById(R.id.rl_editText_newPwd)).setText("new12345");
        ((EditText) form.findViewById(R.id.rl_editText_commitPwd)).setText("new12345");
        shadowOf(form).clickMenuItem(R.id.menu_submit);
        AppTest.waitUntil(form::isFinishing);

        // The form and the menu were built separately, so the form's result code and Intent are
        // delivered to the menu by hand. Only then does the menu show its toast.
        shadowOf(menu).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // the new password comes encrypted with the app's fixed key: the stand-in can't keep it
        assertFalse(account.has("password"));
    }

    @Test
    public void setThePayPasswordTheFirstTime() throws Exception {
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        Activity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // The label reads as first-time setting because the seeded account has no pay password.
        assertEquals("设置支付密码", ((TextView) security.findViewById(R.id.tv_modify_pwd)).getText().toString());
        security.findViewById(R.id.rl_modify_pay_password).performClick();
        Intent next = AppTest.nextScreen();
        // UseType carries the mode's status; a missing extra would read as 0 and fail this check.
        assertEquals(ValidationCodeType.ValidationMode.PayPwdInit.getStatus(), next.getIntExtra("UseType", 0));
        Activity code = AppTest.open(next);
        code.findViewById(R.id.btn_count_down).performClick();
        // Here the phone is readable, so the code is recorded under the real number with the type
        // setPayPwd.
        AppTest.waitUntil(() -> backend.lastCode(AppTest.PHONE, "setPayPwd") != null);
        ((EditText) code.findViewById(R.id.met_captcha)).setText(backend.lastCode(AppTest.PHONE, "setPayPwd"));
        code.findViewById(R.id.btn_next).performClick();

        Activity form = AppTest.open(AppTest.nextScreen());
        ((EditText) form.findViewById(R.id.rl_editText_newPwd)).setText("123456");
        ((EditText) form.findViewById(R.id.rl_editText_commitPwd)).setText("123456");
        shadowOf(form).clickMenuItem(R.id.menu_submit);
        AppTest.waitUntil(form::isFinishing);
        // Setting the password also closes the code screen left behind it.
        assertTrue(code.isFinishing());
        // Both the app's cached customer info and the backend record now mark a pay password as
        // set.
        assertEquals(1, BaseApplication.getInstance().getCusInfo().getIsPayPwd().intValue());
        assertEquals(1, account.get("isPayPwd").getAsInt());
        assertTrue(Backend.isOpaque(account.get("payPassword").getAsString()));
    }

    @Test
    public void changeThePayPasswordOrGoToItsReset() throws Exception {
        // Marked before logging in, so the security screen offers changing rather than first-time
        // setting.
        account.addProperty("isPayPwd", 1);
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        Robolectric.buildActivity(AccountSecurityActivity.class).setup().get()
                .findViewById(R.id.rl_modify_pay_password).performClick();
        Activity menu = AppTest.open(AppTest.nextScreen());
        menu.findViewById(R.id.rl_phone_available).performClick();
        Intent request = AppTest.nextScreen();
        Activity form = AppTest.open(request);
        ((EditText) form.findViewById(R.id.rl_editText_oldPwd)).setText("123456");
        ((EditText) form.findViewById(R.id.rl_editText_newPwd)).setText("654321");
        ((EditText) form.findViewById(R.id.rl_editText_commitPwd)).setText("654321");
        shadowOf(form).clickMenuItem(R.id.menu_submit);
        AppTest.waitUntil(form::isFinishing);
        shadowOf(menu).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // A pay-password change is confirmed with a different toast text than the login-password
        // change.
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.isOpaque(account.get("payPassword").getAsString()));

        // a forgotten pay password is reset by a code, as it is set the first time
        menu.findViewById(R.id.rl_phone_abandon).performClick();
        // A reset uses the PayPwd mode, while first-time setting uses PayPwdInit.
        assertEquals(ValidationCodeType.ValidationMode.PayPwd.getStatus(), AppTest.nextScreen().getIntExtra("UseType", 0));
    }

    @Test
    public void emptyOrUnequalPasswordsAreNotSent() throws Exception {
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        // Opened directly with no Intent; the empty form is submitted as it stands.
        Activity login = Robolectric.buildActivity(ModifyLoginPwdNewPwdActivity.class).setup().get();
        shadowOf(login).clickMenuItem(R.id.menu_submit);
        // One submit flags the old and the new password fields together.
        assertEquals("请输入原密码", ((EditText) login.findViewById(R.id.rl_editText_oldPwd)).getError().toString());
        assertEquals("请输入新密码", ((EditText) login.findViewById(R.id.rl_editText_newPwd)).getError().toString());
        ((EditText) login.findViewById(R.id.rl_editText_oldPwd)).setText(AppTest.PASSWORD);
        ((EditText) login.findViewById(R.id.rl_editText_newPwd)).setText("new12345");
        ((EditText) login.findViewById(R.id.rl_editText_commitPwd)).setText("new12346");
        shadowOf(login).clickMenuItem(R.id.menu_submit);
        // Unequal new passwords put an error on the confirm field; its text is not checked here.
        assertNotNull(((EditText) login.findViewById(R.id.rl_editText_commitPwd)).getError());

        Activity pay = Robolectric.buildActivity(ModifyPayPwdForgetActivity.class).setup().get();
        ((EditText) pay.findViewById(R.id.rl_editText_newPwd)).setText("123456");
        ((EditText) pay.findViewById(R.id.rl_editText_commitPwd)).setText("12345");
        shadowOf(pay).clickMenuItem(R.id.menu_submit);
        // The pay-password reset form reports a mismatch in a snackbar rather than as a field
        // error.
        AppTest.waitUntil(() -> "两次输入的密码不一致".equals(AppTest.snackbar(pay)));
        // Neither refusal changed the backend: the login password is still the seeded one and no
        // pay password exists.
        assertEquals(AppTest.PASSWORD, account.get("password").getAsString());
        assertNull(account.get("payPassword"));
    }
}
