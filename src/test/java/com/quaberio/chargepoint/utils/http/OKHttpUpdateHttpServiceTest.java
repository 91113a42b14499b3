package com.quaberio.chargepoint.utils.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class OKHttpUpdateHttpServiceTest {
    @Test
    public void getSendsParamsInTheQueryAndAnswersTheBodyOrTheError() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"query\":\"" + exchange.getRequestURI().getQuery() + "\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/v") ? 200 : 500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(2);
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            public void onSuccess(String result) { answers.add(result); }
            public void onError(Throwable error) { answers.add(error); }
        };
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            OKHttpUpdateHttpService service = new OKHttpUpdateHttpService();
            service.asyncGet(base + "/v", Collections.<String, Object>singletonMap("versionCode", 3), callback);
            assertEquals("{\"query\":\"versionCode=3\"}", answers.poll(10, TimeUnit.SECONDS));
            service.asyncGet(base + "/broken", Collections.<String, Object>emptyMap(), callback);
            assertEquals("HTTP 500", ((Throwable) answers.poll(10, TimeUnit.SECONDS)).getMessage());
        } finally {
            server.stop(0);
        }
    }
}
