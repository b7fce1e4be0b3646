/*
 * Starts a local server that echoes each request back as JSON, sends it one GET and one POST
 * through HttpRequest, and prints what each callback receives. Each callback completes its own
 * CompletableFuture, so the test thread blocks on get until that asynchronous reply arrives.
 */
package app.ad;

import app.ad.stub.GameServerStub;
import app.ad.util.HttpRequest;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sends a GET and a POST to the stand-in for the game's server, with GameConfig values as query
 * parameters, and prints the JSON that each callback receives. Run it with mvn -q test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        GameServerStub server = new GameServerStub();
        String url = server.url() + "?appId=" + GameConfig.appId + "&channelId=" + GameConfig.channelIds.get(0);
        CompletableFuture<JSONObject> get = new CompletableFuture<>();
        CompletableFuture<JSONObject> post = new CompletableFuture<>();
        HttpRequest.request("GET", url, get::complete);
        HttpRequest.requestPost(url, post::complete);
        // Waits at most 15 seconds and then throws TimeoutException; a printed null means
        // HttpRequest handed its callback a failure.
        System.out.println("GET reply:  " + get.get(15, TimeUnit.SECONDS));
        System.out.println("POST reply: " + post.get(15, TimeUnit.SECONDS));
        server.stop();
    }
}
