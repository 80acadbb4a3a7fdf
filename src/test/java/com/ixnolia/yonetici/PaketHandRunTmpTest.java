package com.ixnolia.yonetici;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaketHandRunTmpTest {
    @Test
    public void handRun() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            String f = "firmalar/" + StubServer.FIRM + "/";
            StubServer.await(unnamed.RemoteDb.INSTANCE.update(Map.of(f + "kuryeler/05551112233", Map.of("ad", "Ali Kurye", "mesaideMi", true),
                    f + "yanKuryeler/05559998877", Map.of("ad", "Yan Kurye")))::isComplete);
            server.rpc("siparis_gir", new JSONObject().put("f", StubServer.FIRM).put("ek_ucret", 80)
                    .put("musteri", new JSONObject().put("ad", "Deniz").put("telefon", "05320001111").put("adres", "Lale sk. 9")));
            server.rpc("siparis_gir", new JSONObject().put("f", StubServer.FIRM).put("ek_ucret", 35)
                    .put("musteri", new JSONObject().put("ad", "Ece").put("telefon", "05320002222").put("adres", "Nar sk. 2")));
            Intent intent = unnamed.PanelNavigator.createRouteIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                    StubServer.FIRM, "/panel/paketler", "Paketler");
            PaketYonetimActivity screen = Robolectric.buildActivity(PaketYonetimActivity.class, intent).setup().get();
            StubServer.await(() -> screen.packageRows.size() == 2 && screen.couriers().size() == 2);
            dump("pool", screen);
            for (String[] pick : new String[][] {{"1", "0"}, {"2", "1"}}) {
                click((android.view.View) screen.packageRows.get(pick[0]), "Kuryeye ata");
                android.app.AlertDialog d = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
                System.out.println("HAND picker items: " + d.getListView().getAdapter().getCount());
                shadowOf(d).clickOnItem(Integer.parseInt(pick[1]));
                StubServer.await(() -> !screen.packageRows.containsKey(pick[0]));
            }
            System.out.println("HAND tree kuryeler: " + server.tree(f + "kuryeler"));
            System.out.println("HAND tree yanKuryeler: " + server.tree(f + "yanKuryeler"));
            screen.reload("dagitim");
            dump("live", screen);
            KuryelerActivity board = Robolectric.buildActivity(KuryelerActivity.class, unnamed.PanelNavigator.createRouteIntent(
                    Robolectric.buildActivity(android.app.Activity.class).get(), StubServer.FIRM, "/panel/kuryeler", "Kuryeler")).setup().get();
            StubServer.await(() -> board.boardRows != null && board.rows.get("05551112233") != null
                    && "Dağıtımda".equals(((unnamed.CourierRowViews) board.rows.get("05551112233")).badge.getText().toString()));
            System.out.println("HAND courier board Ali badge: " + ((unnamed.CourierRowViews) board.rows.get("05551112233")).badge.getText());
            click((android.view.View) screen.packageRows.get("2"), "Teslim edildi");
            StubServer.await(() -> "Paket geçmişe kaydedildi".equals(ShadowToast.getTextOfLatestToast()));
            System.out.println("HAND history: " + server.tree(f + "paketGecmisi"));
            System.out.println("HAND orders: " + server.rpc("siparislerim", new JSONObject().put("f", StubServer.FIRM)));
        }
    }

    static void dump(String what, PaketYonetimActivity screen) {
        StringBuilder b = new StringBuilder();
        for (TextView t : StubServer.texts(screen.list)) b.append(t.getText()).append(" | ");
        System.out.println("HAND " + what + ": " + b);
    }

    static void click(android.view.View view, String label) {
        for (TextView t : StubServer.texts(view)) if (t.getText().toString().equals(label)) { t.performClick(); return; }
        throw new AssertionError(label);
    }
}
