package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PanelNavigator;

/** The courier board, opened as the drawer's "/panel/kuryeler" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class KuryelerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private static final String FIRM = "firmalar/" + StubServer.FIRM + "/";

    private KuryelerActivity open() throws Exception {
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                StubServer.FIRM, "/panel/kuryeler", "Kuryeler");
        return Robolectric.buildActivity(KuryelerActivity.class, intent).setup().get();
    }

    private static void write(Map<String, Object> tree) throws Exception {
        unnamed.ApiTask written = unnamed.RemoteDb.INSTANCE.update(tree);
        StubServer.await(written::isComplete);
    }

    private static TextView find(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void courierBoard_showsStatsFollowsTheTreeAndOpensTheDetail() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            long now = System.currentTimeMillis();
            Map<String, Object> tree = new HashMap<>();
            tree.put(FIRM + "kuryeler/05551112233", Map.of("ad", "Ali Kurye", "mesaideMi", true));
            tree.put(FIRM + "kuryeler/05554445566", Map.of("mesaideMi", false));
            tree.put(FIRM + "canliTeslimatlar/p1", Map.of("kuryeTel", "05551112233", "hazir", true));
            tree.put(FIRM + "paketGecmisi/h1", Map.of("kuryeTel", "05551112233", "alinmaZamani", now, "durum", "teslimEdildi", "gec", true));
            tree.put(FIRM + "paketGecmisi/h2", Map.of("kuryeTel", "05551112233", "alinmaZamani", now, "durum", "iptalEdildi"));
            write(tree);
            KuryelerActivity board = open();
            // The cards come first; the live packages and the history fill them from reads of their own.
            StubServer.await(() -> board.boardRows != null && find(board.list, "Ali Kurye") != null
                    && "1".equals(((unnamed.CourierRowViews) board.rows.get("05551112233")).cancelText.getText().toString())
                    && "Dağıtımda".equals(((unnamed.CourierRowViews) board.rows.get("05551112233")).badge.getText().toString()));
            unnamed.CourierRowViews ali = (unnamed.CourierRowViews) board.rows.get("05551112233");
            assertEquals("Dağıtımda", ali.badge.getText().toString());
            assertEquals(View.VISIBLE, ali.badge.getVisibility());
            assertEquals("1", ali.lateText.getText().toString());
            assertEquals("1", ali.cancelText.getText().toString());
            // A courier without a name shows its phone; off shift, no badge.
            assertNotNull(find(board.list, "05554445566"));
            assertEquals(View.GONE, ((unnamed.CourierRowViews) board.rows.get("05554445566")).badge.getVisibility());
            // A courier added to the tree shows without reloading.
            write(Map.of(FIRM + "kuryeler/05557778899", Map.of("ad", "Veli Kurye", "mesaideMi", true)));
            StubServer.await(() -> find(board.list, "Veli Kurye") != null);
            ((View) find(board.list, "Ali Kurye").getParent().getParent()).performClick();
            Intent detail = shadowOf(board).getNextStartedActivity();
            assertEquals(KuryeDetayActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("05551112233", detail.getStringExtra("kuryeTel"));
            assertEquals(StubServer.FIRM, detail.getStringExtra("firmaKodu"));
            assertTrue(detail.getBooleanExtra("anaMi", false));
        }
    }
}
