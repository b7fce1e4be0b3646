/*
 * Checks HttpRequest against a local server: the method that goes out, the query that reaches the
 * server, POST as the default, the thread the callback runs on, and null for every failure. Each
 * test gets a fresh GameServerStub from start and loses it in stop. The helpers send and await
 * turn the asynchronous callback into a blocking call by completing a CompletableFuture.
 */
package app.ad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import app.ad.stub.GameServerStub;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private GameServerStub server;

    @Before
    public void start() throws Exception {
        server = new GameServerStub();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Limits every wait to 15 seconds, so a callback that never fires ends the test with a
     * TimeoutException instead of hanging it.
     */
    private static <T> T await(CompletableFuture<T> future) throws Exception {
        return future.get(15, TimeUnit.SECONDS);
    }

    private static JSONObject send(String method, String url) throws Exception {
        CompletableFuture<JSONObject> reply = new CompletableFuture<>();
        // reply::complete makes the callback's argument, the parsed JSON or null, the value that
        // await returns.
        HttpRequest.request(method, url, reply::complete);
        return await(reply);
    }

    @Test
    public void requestSendsTheMethodAndHandsOnTheParsedReply() throws Exception {
        JSONObject reply = send("GET", server.url() + "?appId=a1&level=3");
        assertEquals("GET", reply.getString("method"));
        assertEquals("a1", reply.getJSONObject("params").getString("appId"));
        // The query value 3 comes back as the string "3", because the server stores every
        // parameter as text.
        assertEquals("3", reply.getJSONObject("params").getString("level"));
    }

    @Test
    public void requestPostSendsAPostWithTheQuery() throws Exception {
        CompletableFuture<JSONObject> reply = new CompletableFuture<>();
        HttpRequest.requestPost(server.url() + "?appId=a1", reply::complete);
        JSONObject json = await(reply);
        assertEquals("POST", json.getString("method"));
        assertEquals("a1", json.getJSONObject("params").getString("appId"));
    }

    @Test
    public void aNullOrEmptyMethodGoesOutAsPost() throws Exception {
        assertEquals("POST", send(null, server.url()).getString("method"));
        assertEquals("POST", send("", server.url()).getString("method"));
    }

    @Test
    public void theCallbackRunsOffTheCallersThread() throws Exception {
        CompletableFuture<Thread> callbackThread = new CompletableFuture<>();
        HttpRequest.request("GET", server.url(), reply -> callbackThread.complete(Thread.currentThread()));
        // Shows only that the callback runs on a different thread, not which thread it is.
        assertNotSame(Thread.currentThread(), await(callbackThread));
    }

    private static HttpHandler answer(int status, String body) {
        return exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For HttpServer, a length of 0 means a chunked body of unknown length and -1 means no
            // body, so an empty body must be sent as -1.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        };
    }

    @Test
    public void failuresHandTheCallbackNull() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer faulty = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        faulty.createContext("/missing", answer(404, "{}"));
        faulty.createContext("/empty", answer(200, ""));
        faulty.createContext("/text", answer(200, "not json"));
        faulty.start();
        String base = "http://127.0.0.1:" + faulty.getAddress().getPort();
        int closedPort;
        // The socket is bound only to get a free port number and is closed straight away, so
        // connections to closedPort are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, loopback)) {
            closedPort = closed.getLocalPort();
        }
        // Takes connections but never answers, so the read times out.
        try (ServerSocket silent = new ServerSocket(0, 1, loopback)) {
            // One URL per failure: a 404 status, an empty 200 body, a 200 body that is not JSON, a
            // refused connection, and a read that never gets an answer.
            for (String url : new String[] {base + "/missing", base + "/empty", base + "/text",
                    "http://127.0.0.1:" + closedPort + "/", "http://127.0.0.1:" + silent.getLocalPort() + "/"}) {
                // The URL is the assertion message, so a failure names the case that did not give
                // null.
                assertNull(url, send("GET", url));
            }
        } finally {
            // Stops the faulty server even when an assertion fails; try-with-resources closes the
            // silent socket.
            faulty.stop(0);
        }
    }
}
