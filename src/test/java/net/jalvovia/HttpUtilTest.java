/*
 * Sends HttpUtil requests to an echo server on the loopback address and compares the echoed text.
 * The tests check that GET carries the parameters as the query and passes the headers through, and
 * that POST carries the parameters as the body. They also check that a failed async request
 * reaches the callback as an exception with no response.
 */
package net.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /**
     * JUnit builds a new instance for each test, so each test has its own server, which stop()
     * shuts down afterwards.
     */
    final HttpServer server = echoServer();
    final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";

    // Answers with the method, query, X-Token header and body it got
    static HttpServer echoServer() {
        try {
            // Port 0 lets the system pick a free port; url reads it back from the bound address.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // Fields are joined by single spaces. A missing query or header prints as null, so
                // the echo tells an absent part apart from an empty one.
                byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                        + exchange.getRequestHeaders().getFirst("X-Token") + " "
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                // The declared length is the exact reply size, so the client reads a fixed-length
                // body.
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            });
            server.start();
            return server;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void getCarriesTheParamsAndHeaders() throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Token", "t");

        HttpUtil.HttpResponse response = HttpUtil.sendRequest(new HttpUtil.HttpRequest(url, "a=1&b=2", "GET", headers, 0));

        // The trailing space comes from the empty GET body after the last separator.
        assertEquals("GET a=1&b=2 t ", response.body);
    }

    @Test
    public void postSendsTheParamsAsTheBody() throws Exception {
        HttpUtil.HttpResponse response = HttpUtil.sendRequest(new HttpUtil.HttpRequest(url, "a=1", "POST", null, 0));

        // No query and no X-Token arrive, so both print as null; a null headers map is accepted.
        assertEquals("POST null null a=1", response.body);
    }

    @Test
    public void failureReachesTheCallbackAsAnException() throws Exception {
        // With the server already stopped, nothing listens on the port, so the connection fails.
        server.stop(0);
        CountDownLatch done = new CountDownLatch(1);
        Exception[] error = new Exception[1];
        HttpUtil.HttpResponse[] response = new HttpUtil.HttpResponse[1];

        HttpUtil.executeAsync(new HttpUtil.HttpRequest(url, null, "GET", null, 0), (e, r) -> {
            error[0] = e;
            response[0] = r;
            done.countDown();
        });

        // The latch waits up to ten seconds for the callback, which may run on another thread; the
        // one-element arrays let the lambda hand its arguments back.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull(error[0]);
        assertNull(response[0]);
    }
}
