package mvp.quaberio.chargepoint.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.utils.RSAEncript;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Register, login and the lost session through DataInteractor against the backend stand-in,
 * reached through the server address stored as ChangeServiceActivity stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest extends StandInTest {

    private final DataInteractor data = new DataInteractor();

    @Test
    public void registerWithSmsCodeThenLogInWithPassword() throws Exception {
        String phone = "13900000002";
        assertEquals("success", data.getCaptchaOfRegister(phone).toBlocking().first().getType());
        String code = backend.lastCode(phone, "register");
        assertEquals("success", data.register(phone, code, "pw-2468").toBlocking().first().getType());

        String key = data.getPublicKeyOfLogin().toBlocking().first().getResult().getPublicKey();
        BaseResult<String> login = data.login(phone, null, RSAEncript.encriptRSADynamic("pw-2468", key), "true")
                .toBlocking().first();
        assertEquals("success", login.getType());
        assertEquals(phone, data.getCusInfo().toBlocking().first().getResult().getMobile());
    }

    @Test
    public void smsLoginRefusesWrongAndOldCodes() {
        String phone = "13800000001"; // the seeded demo account
        data.getCaptchaOfLogin(phone).toBlocking().first();
        String old = backend.lastCode(phone, "login");
        data.getCaptchaOfLogin(phone).toBlocking().first();
        String code = backend.lastCode(phone, "login");

        BaseResult<String> refused = data.login(phone, old.equals(code) ? "x" : old, null, "true").toBlocking().first();
        assertEquals("error", refused.getType());
        assertEquals("验证码错误", refused.getContent());
        assertEquals("success", data.login(phone, code, null, "true").toBlocking().first().getType());
        // a used code is gone
        assertEquals("error", data.login(phone, code, null, "true").toBlocking().first().getType());
    }

    @Test
    public void adminCallWithoutSessionIsTheLostSession() throws Exception {
        try {
            data.getCusInfo().toBlocking().first();
            fail("answered without a session");
        } catch (HttpException e) {
            // what BaseSubscriber.onError reads to clear the session and ask for a new login
            assertEquals(401, e.code());
            JSONObject body = new JSONObject(e.response().errorBody().string());
            assertEquals("401", body.getString("errorCode"));
        }
    }
}
