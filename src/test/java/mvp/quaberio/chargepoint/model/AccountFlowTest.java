package mvp.quaberio.chargepoint.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.quaberio.chargepoint.StandInTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.adapter.rxjava.HttpException;

/**
 * The lost session: an admin call without a session, through DataInteractor against the backend
 * stand-in, reached through the server address stored as ChangeServiceActivity stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest extends StandInTest {

    private final DataInteractor data = new DataInteractor();

    @Test
    public void adminCallWithoutSessionIsTheLostSession() throws Exception {
        try {
            data.getCusInfo().toBlocking().first();
            fail("answered without a session");
        } catch (HttpException e) {
            // what BaseSubscriber.onError reads to clear the session and ask for a new login
            assertEquals(401, e.code());
            JSONObject body = new JSONObject(e.response().errorBody().string());
            // The errorCode is the string "401", placed in the body next to type, content and
            // result.
            assertEquals("401", body.getString("errorCode"));
        }
    }
}
