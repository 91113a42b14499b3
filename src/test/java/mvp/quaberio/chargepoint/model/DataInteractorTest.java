package mvp.quaberio.chargepoint.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.http.ClientHelper;
import com.common.http.bean.base.BaseContentList;
import com.common.http.bean.base.BaseResult;
import com.common.http.cookie.PersistentCookieStore;
import com.quaberio.chargepoint.api.HttpHelper;
import com.quaberio.chargepoint.bean.pub.PublicSet;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DataInteractor's calls go out through HttpHelper (Retrofit over OkHttp, settings from
 * ClientHelper) to a canned server on 127.0.0.1 and come back parsed into their beans.
 */
@RunWith(RobolectricTestRunner.class)
public class DataInteractorTest {

    private HttpServer server;
    private final List<String> cookiesSeen = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/admin/pub/pubsetup/getPublicSet", exchange -> answer(exchange,
                "{\"type\":\"success\",\"content\":\"\",\"result\":{\"appointLimit\":15,\"appointFast\":20.0}}"));
        server.createContext("/login", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=s1; Path=/; HttpOnly");
            answer(exchange, "{\"type\":\"success\",\"content\":\"登录成功\",\"result\":\"ok\"}");
        });
        server.createContext("/", exchange -> answer(exchange,
                "{\"type\":\"success\",\"content\":\"\",\"result\":{\"content\":[{\"name\":\"南山站\"}],\"total\":11,\"totalPages\":2}}"));
        server.start();
        new ClientHelper.Builder()
                .setContext(RuntimeEnvironment.getApplication())
                .isOpenLog(true)
                .setLogTagName("test")
                .setRequestTimeOut(5000)
                .setRequestBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .build();
        HttpHelper.reset();
    }

    private void answer(HttpExchange exchange, String json) throws java.io.IOException {
        cookiesSeen.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
        byte[] body = json.getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
        HttpHelper.reset();
    }

    @Test
    public void resultComesBackParsedIntoItsBean() {
        BaseResult<PublicSet> result = new DataInteractor().getPublicSet().toBlocking().first();
        assertEquals("success", result.getType());
        assertEquals(Integer.valueOf(15), result.getResult().getAppointLimit());
        assertEquals(20.0, result.getResult().getAppointFast(), 0);
    }

    @Test
    public void sessionCookieOutlivesTheClientUntilRemovedAndPagesParse() {
        new DataInteractor().login("13800000000", null, "secret", "1").toBlocking().first();
        // a client built anew (as after a restart or a server switch) still sends the session
        HttpHelper.reset();
        BaseContentList<SiteInfo> page = new DataInteractor().getCollectionList(1, 10).toBlocking().first();
        assertEquals("JSESSIONID=s1", cookiesSeen.get(1));
        assertEquals("南山站", page.getResult().getContent().get(0).getName());
        assertEquals(Integer.valueOf(2), page.getResult().getTotalPages());
        assertEquals(Integer.valueOf(11), page.getResult().getTotal());

        // logout / 401 drop the session through any store instance
        new PersistentCookieStore(RuntimeEnvironment.getApplication()).removeAll();
        new DataInteractor().getCollectionList(2, 10).toBlocking().first();
        assertEquals("null", cookiesSeen.get(2));
        assertTrue(new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies().isEmpty());
    }
}
