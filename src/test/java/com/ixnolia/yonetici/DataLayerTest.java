/*
 * Exercises the data layer directly, without a screen: tree writes, one-shot and live reads,
 * server-side filters, and the offline queue of RPC calls. Paths are built from a root Api with
 * child(). Writes return an ApiTask that the test waits on through isComplete, and reads hand
 * values to callbacks. The offline test swaps the shadow connectivity state so that a send is
 * queued. It then restores the network and calls the registered network callbacks to flush the
 * queue.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.ActionTask;
import unnamed.Api;
import unnamed.ApiTask;
import unnamed.Callback3;
import unnamed.CartState;
import unnamed.CompanySettingsListener;
import unnamed.EmptyList;
import unnamed.SaveResult;

/** The data paths that every screen rests on, driven through the app's own readers and writers. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * The root path has no segments, so each child() call adds segments below it.
     */
    private final Api ROOT = new Api(EmptyList.INSTANCE, null);

    /** Collects what the first-commit read chain hands its callback. */
    private static final class Results implements Callback3 {
        /**
         * Every delivered value, in order, so a test can count deliveries and inspect any one of
         * them.
         */
        final List<Object> seen = new ArrayList<>();

        /**
         * Stores a copy of the delivered map, so a later change to the listener's own map cannot
         * alter a recorded delivery. A value that is not a Map throws ClassCastException.
         */
        @Override
        public Object a(Object value) {
            seen.add(new LinkedHashMap<>((Map<?, ?>) value));
            return null;
        }
    }

    @Test
    public void treeWritesAreReadBackOnceAndWhileObserved() throws Exception {
        try (StubServer server = new StubServer()) {
            Map<String, Object> values = new LinkedHashMap<>();
            values.put("odemeTuru", "Nakit");
            values.put("bekleyenPaketGizle", false);
            // One update writes both keys under the firm node.
            ApiTask write = ROOT.child("firmalar").child(StubServer.FIRM).update(values);
            StubServer.await(write::isComplete);

            // A one-shot read: the payment-type chain reads both values and reports the params.
            Results once = new Results();
            ROOT.child("firmalar/" + StubServer.FIRM + "/odemeTuru")
                    .readOnce(new CompanySettingsListener(new LinkedHashMap(), ROOT, StubServer.FIRM, once, "p1"));
            StubServer.await(() -> once.seen.size() == 1);
            assertEquals("Nakit", ((Map<?, ?>) once.seen.get(0)).get("odemeTuru"));

            // Observing hands the current value, then a later change, until the listener is removed.
            Results watched = new Results();
            CompanySettingsListener listener = new CompanySettingsListener(new LinkedHashMap(), ROOT, StubServer.FIRM, watched, "p1");
            ROOT.child("firmalar/" + StubServer.FIRM + "/odemeTuru").observe(listener);
            StubServer.await(() -> watched.seen.size() == 1);
            // This write, waited on, must reach the still-registered listener as a second
            // delivery.
            StubServer.await(ROOT.child("firmalar/" + StubServer.FIRM + "/odemeTuru").setValue("Kart")::isComplete);
            StubServer.await(() -> watched.seen.size() == 2);
            assertEquals("Kart", ((Map<?, ?>) watched.seen.get(1)).get("odemeTuru"));
            // The removal is static. Without it, the listener would keep receiving changes after
            // this point.
            Api.removeListener(listener);

            // Filters run on the server: children ordered by a field, equal to a value.
            Map<String, Object> records = new LinkedHashMap<>();
            records.put("a", java.util.Collections.singletonMap("uid", "u1"));
            records.put("b", java.util.Collections.singletonMap("uid", "u2"));
            StubServer.await(ROOT.child("basvurular").setValue(records)::isComplete);
            List<Object> found = new ArrayList<>();
            // The first param names the field to order by (uid) and the second the value it must
            // equal (u2). Only child "b" comes back, keyed as stored.
            ROOT.child("basvurular").param("uid", "alan").param("u2", "esit").readOnce(snapshot -> found.add(snapshot.value));
            StubServer.await(() -> found.size() == 1);
            assertEquals(java.util.Collections.singletonMap("b", java.util.Collections.singletonMap("uid", "u2")), found.get(0));
        }
    }

    @Test
    public void aWriteWithoutConnectionIsQueuedAndSentWhenTheNetworkReturns() throws Exception {
        try (StubServer server = new StubServer()) {
            Context context = RuntimeEnvironment.getApplication();
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Kept so the original network can be restored later.
            NetworkInfo connected = connectivity.getActiveNetworkInfo();
            // Makes a disconnected Wi-Fi network the active one, so the send below is queued
            // instead of reaching the server.
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

            // The queue's status line, as the till screens bind it.
            TextView status = new TextView(context);
            ActionTask refresher = new ActionTask(status, Robolectric.buildActivity(OzetActivity.class).get());
            // CartState.listeners is static, so the refresher is removed at the end to keep it out
            // of later tests.
            CartState.listeners.add(refresher);
            ApiTask sent = CartState.send("gelen_arama_kaydet", new JSONObject().put("f", StubServer.FIRM).put("numara", "05551112233"), "Arama · 0555");
            StubServer.await(sent::isComplete);
            // The queued call's result reports offline and first place in the queue.
            SaveResult queued = (SaveResult) sent.getResult();
            assertTrue(queued.offline);
            assertEquals(1, queued.queuePosition);
            StubServer.await(() -> status.getVisibility() == View.VISIBLE);
            assertTrue(status.getText().toString().contains("Arama · 0555"));
            // Nothing has reached the server while offline.
            assertEquals(0, server.rows("gelen_aramalar").length());

            // The connection comes back: the queued call reaches the server and the line hides.
            shadowOf(connectivity).setActiveNetworkInfo(connected);
            // The test calls onAvailable on every registered network callback itself; this is what
            // makes the app send its queue.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onAvailable(connectivity.getActiveNetwork());
            }
            assertEquals("05551112233", server.awaitRows("gelen_aramalar", 1).getJSONObject(0).getString("numara"));
            // Once the queue is empty, the status line hides.
            StubServer.await(() -> status.getVisibility() == View.GONE);
            CartState.listeners.remove(refresher);
        }
    }
}
