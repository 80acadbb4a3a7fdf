package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiClient;
import unnamed.ApiTask;
import unnamed.TokenStorage;

/** The RPC client's error paths, which every server call of the jobs rests on. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private static Exception failureOf(ApiTask task) throws InterruptedException {
        StubServer.await(task::isComplete);
        return task.getException();
    }

    @Test
    public void refusalsAndMissingSessionFailTheTaskWithTheirMessage() throws Exception {
        try (StubServer server = new StubServer()) {
            // The server refuses a save without a number: its {code, message} reply fails the task.
            Exception refused = failureOf(ApiClient.post("gelen_arama_kaydet", new JSONObject().put("f", "123456")));
            assertEquals("Eksik alan: numara", refused.getMessage());

            // Without a session token nothing is sent.
            TokenStorage.INSTANCE.setToken(null);
            Exception signedOut = failureOf(ApiClient.post("gelen_arama_kaydet", new JSONObject()));
            assertEquals("Giriş yapın.", signedOut.getMessage());
        }
    }
}
