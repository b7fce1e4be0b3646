/*
 * Stand-in for the game's server, which can't be had here: a JDK HttpServer on 127.0.0.1, on a
 * free port, that answers every request with a JSON object made from that request, its method and
 * its query parameters: {"method": "GET", "params": {"appId": "..."}}.
 */
package app.ad.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class GameServerStub {
    private final HttpServer server;

    public GameServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] parts = pair.split("=", 2);
                    params.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : "");
                }
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("method", exchange.getRequestMethod());
            reply.put("params", new JSONObject(params));
            byte[] body = new JSONObject(reply).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
