package mvp.quaberio.chargepoint.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.common.http.bean.base.BaseResult;
import com.common.http.cookie.PersistentCookieStore;
import com.quaberio.chargepoint.api.HttpHelper;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.app.Params;
import com.quaberio.chargepoint.utils.ACache;
import com.quaberio.chargepoint.utils.RSAEncript;

import backend.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Register, login and the lost session through DataInteractor against the backend stand-in,
 * reached through the server address stored as ChangeServiceActivity stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    private Backend backend;
    private final DataInteractor data = new DataInteractor();

    @Before
    public void pointAppAtStandIn() throws Exception {
        backend = Backend.start(0);
        Application app = RuntimeEnvironment.getApplication();
        ACache.get(app).put(Params.HTTP_ADDRESS, backend.baseUrl());
        BaseApplication.getInstance().buildHttpConfig();
        HttpHelper.reset();
        new PersistentCookieStore(app).removeAll();
    }

    @After
    public void stop() {
        backend.stop();
        HttpHelper.reset();
    }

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
