/*
 * Tests the courier filter's multi-select, seeded through RemoteDb and read back from the result
 * the screen sets. Names of own and side couriers appear as tappable texts; taps move the screen
 * off its all state and toggle single picks, and Uygula hands back a hepsi flag with a kuryeler
 * list of phones. One test starts from the all state, the other from a pick passed in the intent,
 * where an empty pick is refused until Tümü is tapped.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The courier filter. No first-commit code opens it, so it is opened the way its extras say: the
 * firm code and the current pick.
 */
@RunWith(RobolectricTestRunner.class)
public class KuryeFiltreActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Exact-text search over the whole decor view, returning null when no text view matches, which
     * the await conditions below rely on.
     */
    private static TextView find(Activity activity, String text) {
        for (TextView view : StubServer.texts(activity.getWindow().getDecorView())) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void kuryeFiltre_picksCouriersAndHandsThemBack() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            String firm = "firmalar/" + StubServer.FIRM + "/";
            unnamed.ApiTask written = unnamed.RemoteDb.INSTANCE.update(Map.of(firm + "kuryeler/05551112233", Map.of("ad", "Ali Kurye"),
                    firm + "kuryeler/05554445566", Map.of("ad", "Veli Kurye"), firm + "yanKuryeler/05552223344", Map.of("ad", "Yan Kurye")));
            // Waits on the update task itself, so the screen's first read already sees all three
            // couriers.
            StubServer.await(written::isComplete);
            Intent intent = new Intent(context, KuryeFiltreActivity.class).putExtra("firmaKodu", StubServer.FIRM);
            KuryeFiltreActivity screen = Robolectric.buildActivity(KuryeFiltreActivity.class, intent).setup().get();
            StubServer.await(() -> find(screen, "Yan Kurye") != null);
            // With no kuryeler extra the screen starts with every courier counted as picked.
            assertTrue(screen.allSelected);
            // The first own courier is tapped twice and the side courier once, so only the side
            // courier ends up picked.
            find(screen, "Ali Kurye").performClick();
            find(screen, "Yan Kurye").performClick();
            find(screen, "Ali Kurye").performClick();
            assertFalse(screen.allSelected);
            // -1 is the text colour of a picked name and the other value that of an unpicked one,
            // as the intent-picked row in the next test also shows.
            assertEquals(-1, find(screen, "Yan Kurye").getCurrentTextColor());
            assertEquals(-15198181, find(screen, "Ali Kurye").getCurrentTextColor());
            find(screen, "Uygula").performClick();
            Intent result = shadowOf(screen).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertFalse(result.getBooleanExtra("hepsi", true));
            // The result carries hepsi false and just the side courier's phone.
            assertEquals(List.of("05552223344"), result.getStringArrayListExtra("kuryeler"));
        }
    }

    @Test
    public void kuryeFiltre_noPickAndNoAllIsAskedAgainThenAllClearsThePick() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            unnamed.ApiTask written = unnamed.RemoteDb.INSTANCE.update(Map.of("firmalar/" + StubServer.FIRM + "/kuryeler/05551112233", Map.of("ad", "Ali Kurye")));
            StubServer.await(written::isComplete);
            Intent intent = new Intent(context, KuryeFiltreActivity.class)
                    .putStringArrayListExtra("kuryeler", new ArrayList<>(List.of("05551112233")));
            KuryeFiltreActivity screen = Robolectric.buildActivity(KuryeFiltreActivity.class, intent).setup().get();
            // This screen is opened without a firmaKodu extra; the courier list still loads for
            // the signed-in session.
            StubServer.await(() -> find(screen, "Ali Kurye") != null);
            // The pick came with the intent: shown selected; taking it off leaves nothing picked.
            assertEquals(-1, find(screen, "Ali Kurye").getCurrentTextColor());
            find(screen, "Ali Kurye").performClick();
            find(screen, "Uygula").performClick();
            // Applying with nothing picked and Tümü off only shows this toast and leaves the
            // screen open.
            assertEquals("Bir kurye seçin ya da Tümü'ne dokunun", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            find(screen, "Tümü").performClick();
            find(screen, "Uygula").performClick();
            // Tümü sets hepsi true and sends an empty kuryeler list, dropping the earlier pick.
            assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("hepsi", false));
            assertTrue(shadowOf(screen).getResultIntent().getStringArrayListExtra("kuryeler").isEmpty());
        }
    }
}
