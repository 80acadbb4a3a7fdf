package com.ixnolia.yonetici;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.PanelNavigator;
import unnamed.RemoteDb;

/** Temporary: one hand run from the performance list. */
@RunWith(RobolectricTestRunner.class)
public class DetayElle {
    static void dump(String tag, Activity a) {
        StringBuilder b = new StringBuilder(tag + ":");
        for (TextView v : StubServer.texts(a.getWindow().getDecorView())) b.append(" | ").append(v.getText()).append(v.isEnabled() ? "" : "(kapalı)");
        System.out.println(b);
    }
    static void press(Activity a, String t) {
        for (TextView v : StubServer.texts(a.getWindow().getDecorView())) if (v instanceof android.widget.Button && v.getText().toString().equals(t)) { v.performClick(); return; }
        throw new AssertionError(t);
    }
    @Test
    public void run() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(RuntimeEnvironment.getApplication());
            PerformansActivityTest.couriers(server);
            String f = "firmalar/" + StubServer.FIRM + "/";
            long now = System.currentTimeMillis();
            RemoteDb.INSTANCE.update(Map.of(f + "paketGecmisi/x1", Map.of("kuryeTel", "+90 555 000 00 01", "odemeTuru", "Nakit", "genelToplam", 75.5, "musteriAdi", "Deniz", "alinmaZamani", now),
                    f + "paketGecmisi/x2", Map.of("kuryeTel", "05550000001", "odemeTuru", "nakit", "genelToplam", 34, "musteriAdi", "Selin", "alinmaZamani", now)));
            Intent intent = PanelNavigator.createRouteIntent(Robolectric.buildActivity(Activity.class).get(), StubServer.FIRM, "/panel/performans", "Performans");
            PerformansActivity perf = Robolectric.buildActivity(PerformansActivity.class, intent).setup().get();
            StubServer.await(() -> PerformansActivityTest.find(perf.getWindow().getDecorView(), "Ali Kaya · K1") != null);
            ((View) PerformansActivityTest.find(perf.getWindow().getDecorView(), "Ali Kaya · K1").getParent()).performClick();
            Intent next = shadowOf(perf).getNextStartedActivity();
            KuryeDetayActivity d = Robolectric.buildActivity(KuryeDetayActivity.class, next).setup().get();
            StubServer.await(() -> PerformansActivityTest.find(d.getWindow().getDecorView(), "Kuryede kalan nakit") != null
                    && PerformansActivityTest.find(d.getWindow().getDecorView(), "Deniz") != null);
            dump("açılış", d);
            press(d, "Tahsilatı kaydet");
            dump("boş kaydet", d);
            press(d, "Mesaiyi kaydet");
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            ((android.view.ViewGroup) PerformansActivityTest.find(d.getWindow().getDecorView(), "Selin").getParent()).getChildAt(1).performClick();
            dump("Selin alındı", d);
            press(d, "Tahsilatı kaydet");
            StubServer.await(() -> "Kaydedildi".equals(ShadowToast.getTextOfLatestToast()));
            StubServer.await(() -> d.savedStatus.size() == 1);
            dump("kaydedildi", d);
            System.out.println("ağaç: " + server.tree(f + "tahsilatKayitlari"));
            ((android.view.ViewGroup) PerformansActivityTest.find(d.getWindow().getDecorView(), "Selin").getParent()).getChildAt(1).performClick();
            dump("Selin geri", d);
        }
    }
}
