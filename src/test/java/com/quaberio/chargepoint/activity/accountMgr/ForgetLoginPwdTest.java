/*
 * Walks the forgotten-login-password flow against a fresh test backend, without logging in. The
 * setup taps the forget link on LoginActivity. SecurityCodeActivity then closes by itself and
 * forwards to ModifyPhoneNewPhoneActivity, which every test starts from. The first test asks for
 * an SMS code, reads it back from the backend, and sets a new password on
 * ModifyLoginPwdForgetActivity. The second test covers the screens' own field checks and the
 * server's refusals, and shows that nothing is stored.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.guest.LoginActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "忘记密码" on the login screen, the phone checked by SMS code, then a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetLoginPwdTest extends StandInTest {

    /**
     * The phone-check screen that openFromLogin leaves open for each test.
     */
    private ModifyPhoneNewPhoneActivity check;

    @Before
    public void openFromLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(SecurityCodeActivity.class.getName(), next.getComponent().getClassName());
        SecurityCodeActivity security = Robolectric.buildActivity(SecurityCodeActivity.class, next).setup().get();
        // In this mode the security-code screen finishes during setup without any input; the next
        // started activity is what it forwards to.
        assertTrue(security.isFinishing());
        next = AppTest.nextScreen();
        assertEquals(ModifyPhoneNewPhoneActivity.class.getName(), next.getComponent().getClassName());
        check = Robolectric.buildActivity(ModifyPhoneNewPhoneActivity.class, next).setup().get();
    }

    @Test
    public void resetTheLoginPasswordWithAnSmsCode() throws Exception {
        ((EditText) check.findViewById(R.id.rl_editText_phone)).setText(AppTest.PHONE);
        check.findViewById(R.id.btn_count_down).performClick();
        // The disabled count-down button shows that the send went through. Only then is the code
        // read, under "?", since the backend cannot read the number.
        AppTest.waitUntil(() -> !check.findViewById(R.id.btn_count_down).isEnabled());
        ((EditText) check.findViewById(R.id.rl_editText_security)).setText(backend.lastCode("?", "forgetPwd"));
        // Submit is a menu item, so it is clicked through the Robolectric shadow rather than on a
        // view.
        shadowOf(check).clickMenuItem(R.id.menu_submit);
        Intent next = AppTest.nextScreen();
        assertEquals(ModifyLoginPwdForgetActivity.class.getName(), next.getComponent().getClassName());

        ModifyLoginPwdForgetActivity reset = Robolectric.buildActivity(ModifyLoginPwdForgetActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.rl_editText_newPwd)).setText("new-9876");
        ((EditText) reset.findViewById(R.id.rl_editText_commitPwd)).setText("new-9876");
        shadowOf(reset).clickMenuItem(R.id.menu_submit);
        // A completed reset closes both screens of the chain, the reset form and the phone check
        // that started it.
        AppTest.waitUntil(() -> reset.isFinishing() && check.isFinishing());
        // the number came encrypted with the app's fixed key: the reset is kept for it as sent
        JsonObject stored = backend.data.getAsJsonArray("passwordResets").get(0).getAsJsonObject();
        // Backend.isOpaque holds for both stored fields; the test never compares them with the
        // typed values.
        assertTrue(Backend.isOpaque(stored.get("mobileNo").getAsString()));
        assertTrue(Backend.isOpaque(stored.get("password").getAsString()));
    }

    @Test
    public void refusedChecksAndResets() throws Exception {
        EditText phone = check.findViewById(R.id.rl_editText_phone);
        EditText code = check.findViewById(R.id.rl_editText_security);
        // A seven-digit number and an empty code both fail the screen's own check. One click puts
        // both errors up at once, with no request sent.
        phone.setText("1380000");
        code.setText("");
        shadowOf(check).clickMenuItem(R.id.menu_submit);
        assertEquals(check.getString(R.string.phone_is_empty), phone.getError().toString());
        assertEquals(check.getString(R.string.captcha_isEmpty), code.getError().toString());
        // no code was sent: the server refuses
        phone.setText(AppTest.PHONE);
        // A well-formed number and code now reach the server, which answers with the wrong-code
        // message shown in a snackbar.
        code.setText("123456");
        shadowOf(check).clickMenuItem(R.id.menu_submit);
        AppTest.waitUntil(() -> "验证码错误".equals(AppTest.snackbar(check)));

        // a new password: the two must match, and the server wants the phone checked first
        ModifyLoginPwdForgetActivity reset = Robolectric.buildActivity(ModifyLoginPwdForgetActivity.class).setup().get();
        EditText again = reset.findViewById(R.id.rl_editText_commitPwd);
        ((EditText) reset.findViewById(R.id.rl_editText_newPwd)).setText("new-9876");
        again.setText("new-1234");
        shadowOf(reset).clickMenuItem(R.id.menu_submit);
        // Different passwords are caught on the confirm field before any request.
        assertEquals(reset.getString(R.string.password_not_equal_commit_password), again.getError().toString());
        again.setText("new-9876");
        shadowOf(reset).clickMenuItem(R.id.menu_submit);
        // Matching passwords reach the server, which refuses because no phone check came first;
        // the passwordResets list stays empty.
        AppTest.waitUntil(() -> "请先验证手机号".equals(AppTest.snackbar(reset)));
        assertEquals(0, backend.data.getAsJsonArray("passwordResets").size());
    }
}
