/*
 * Drives changing the phone number against a fresh test backend, starting each test logged in as
 * the demo account. One path checks the old number by SMS code, sends a code to the new number,
 * and ends in a forced logout and a fresh login. The other path checks the login password first.
 * The last test exercises the code screen alone. waitForCode polls the backend until a code of
 * type modifyMobile is recorded for a number.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.LoggedInTest;
import com.quaberio.chargepoint.activity.guest.LoginActivity;
import com.quaberio.chargepoint.bean.pub.SetNewPhoneType;
import com.quaberio.chargepoint.bean.pub.ValidationCodeType;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Changing the phone number from the account security screen, checked by an SMS code to
 * the old number or by the login password, then the new number with its code, then a new login.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneTest extends LoggedInTest {

    @Test
    public void newNumberByTheOldNumbersCodeThenLogInAgain() throws Exception {
        Activity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // The number is masked: the first three and last four digits of 13800000001 are kept.
        assertEquals("138****0001", ((TextView) security.findViewById(R.id.rl_phone_value)).getText().toString());
        security.findViewById(R.id.rl_modify_phone).performClick();
        AppTest.open(AppTest.nextScreen()).findViewById(R.id.rl_phone_available).performClick();
        Intent next = AppTest.nextScreen();
        // The old-number route opens the code screen in Phone mode.
        assertEquals(ValidationCodeType.ValidationMode.Phone.getStatus(), next.getIntExtra("UseType", 0));
        Activity code = AppTest.open(next);

        code.findViewById(R.id.btn_count_down).performClick();
        // The code for the old number is recorded under its real digits.
        String sent = waitForCode(AppTest.PHONE);
        ((EditText) code.findViewById(R.id.met_captcha)).setText(sent);
        code.findViewById(R.id.btn_next).performClick();
        Activity newPhone = AppTest.open(AppTest.nextScreen());

        ((EditText) newPhone.findViewById(R.id.rl_editText_phone)).setText("13900000002");
        newPhone.findViewById(R.id.btn_count_down).performClick();
        // the new number goes out encrypted with the app's fixed key: the stand-in can't read it
        ((EditText) newPhone.findViewById(R.id.rl_editText_security)).setText(waitForCode("?"));
        shadowOf(newPhone).clickMenuItem(R.id.menu_submit);
        // The success toast comes once the server accepts the new number.
        AppTest.waitUntil(() -> "更换成功，请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        // idleFor moves the looper clock on by a second; the plain idle in waitUntil only runs
        // tasks already due, so a delayed start of the login screen needs this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent login = AppTest.nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(newPhone.isFinishing() && code.isFinishing());
        // Every session on the backend has lost its customer id, so the change logged the user out
        // on the server as well.
        for (Backend.Session session : backend.sessions.values()) {
            assertEquals(null, session.cusId);
        }

        // log in again (the stand-in kept the number it could not read)
        Activity again = AppTest.open(login);
        ((EditText) again.findViewById(R.id.met_account)).setText(AppTest.PHONE);
        ((EditText) again.findViewById(R.id.met_password)).setText(AppTest.PASSWORD);
        again.findViewById(R.id.btn_login).performClick();
        // The login screen finishes only after a successful login.
        AppTest.waitUntil(again::isFinishing);
    }

    @Test
    public void byTheLoginPasswordAndRefusals() throws Exception {
        Activity modify = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        // rl_phone_abandon leads to the login-password check instead of the old-number code.
        modify.findViewById(R.id.rl_phone_abandon).performClick();
        Activity password = AppTest.open(AppTest.nextScreen());
        shadowOf(password).clickMenuItem(R.id.menu_submit);
        // An empty password gets a field error and sends nothing.
        assertNotNull(((EditText) password.findViewById(R.id.rl_editText)).getError());

        ((EditText) password.findViewById(R.id.rl_editText)).setText(AppTest.PASSWORD);
        shadowOf(password).clickMenuItem(R.id.menu_submit);
        Intent next = AppTest.nextScreen();
        // This route opens the new-number screen in PhoneForget mode.
        assertEquals(SetNewPhoneType.SetNewPhoneMode.PhoneForget.getStatus(), next.getIntExtra("UseType", 0));
        Activity newPhone = AppTest.open(next);

        newPhone.findViewById(R.id.btn_count_down).performClick();
        // Asking for a code with no number fails on the phone field before any request.
        assertNotNull(((EditText) newPhone.findViewById(R.id.rl_editText_phone)).getError());
        // a number and a code, but no code was sent to it: the stand-in refuses
        ((EditText) newPhone.findViewById(R.id.rl_editText_phone)).setText("13900000002");
        ((EditText) newPhone.findViewById(R.id.rl_editText_security)).setText("123456");
        shadowOf(newPhone).clickMenuItem(R.id.menu_submit);
        AppTest.waitUntil(() -> "验证码错误".equals(AppTest.snackbar(newPhone)));
    }

    @Test
    public void securityCodeEmptyOrWrong() throws Exception {
        // The code screen is opened by hand in Phone mode, with no menu before it.
        Intent intent = new Intent().putExtra("UseType", ValidationCodeType.ValidationMode.Phone.getStatus());
        Activity code = Robolectric.buildActivity(SecurityCodeActivity.class, intent).setup().get();
        code.findViewById(R.id.btn_next).performClick();
        // An empty code is refused on the screen, shown as a snackbar.
        AppTest.waitUntil(() -> "验证码不能为空".equals(AppTest.snackbar(code)));

        code.findViewById(R.id.btn_count_down).performClick();
        String sent = waitForCode(AppTest.PHONE);
        ((EditText) code.findViewById(R.id.met_captcha)).setText(sent.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.btn_next).performClick();
        AppTest.waitUntil(() -> "验证码错误".equals(AppTest.snackbar(code)));
    }

    /**
     * Pass "?" for a number the backend cannot read; the code is then read once more after the
     * wait succeeds.
     */
    private String waitForCode(String phone) throws Exception {
        AppTest.waitUntil(() -> backend.lastCode(phone, "modifyMobile") != null);
        return backend.lastCode(phone, "modifyMobile");
    }
}
