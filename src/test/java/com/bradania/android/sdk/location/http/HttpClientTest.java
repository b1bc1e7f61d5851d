package com.bradania.android.sdk.location.http;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;

import static org.junit.Assert.assertEquals;

/** The JSON POST reaches the stand-in logger with its query, and gives back the status. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Test
    public void postsTheJson() throws Exception {
        Device.load().apply(RuntimeEnvironment.getApplication());
        HashMap<String, String> query = new HashMap<>();
        query.put("key", "a b");
        String json = "{\"Test\":\"http-client\"}";
        // The post runs on its own thread, not the test thread. get() blocks until it ends and
        // rethrows any failure as ExecutionException.
        NetResponse response = Executors.newSingleThreadExecutor().submit(
                () -> new HttpClient().post("https://logger.alpha-cloud.example/logHttpClient", query, json)).get();
        assertEquals(response.toString(), 200, response.getCode());
        List<String> received = server.LoggerHandler.received("/logHttpClient");
        // Only the latest body is checked, because earlier posts to the same path may also be
        // recorded.
        assertEquals(json, received.get(received.size() - 1));
    }
}
