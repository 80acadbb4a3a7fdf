/*
 * Robolectric tests for the in-app guide, opened with firmaKodu and baslik extras against the
 * signed-in stub. The first test covers feature suggestions: an empty one is refused, screens are
 * marked and unmarked, a suggestion is sent and listed, the saved record is checked on the stub,
 * and the suggestion is withdrawn. The second checks that a screen opened from the guide shows its
 * own title. Views are located with a recursive exact-text search, and clicks idle the main
 * looper.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The in-app guide, opened as the settings screen opens it (firmaKodu, baslik), against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class RehberActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. It
     * returns null when none matches, which lets waits poll until a view appears.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Idling the main looper after the click lets the click's posted work finish before the next
     * assertion.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void jRehberOpenEntriesAndFeatureSuggestions() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            RehberActivity activity = Robolectric.buildActivity(RehberActivity.class, new Intent(context, RehberActivity.class)
                    .putExtra("firmaKodu", StubServer.FIRM).putExtra("baslik", "Uygulama rehberi")).setup().get();
            View content = activity.content();
            // The empty-list notice shows that the guide has loaded the firm's suggestions.
            StubServer.await(() -> find(content, "Henüz öneriniz yok.") != null);
            // An empty suggestion is not sent.
            click(find(content, "Öneri gönder"));
            // The toast is checked without waiting, so an empty suggestion is refused locally.
            assertEquals("Önerinizi yazın.", ShadowToast.getTextOfLatestToast());
            // Marking a screen, twice on another one (which unmarks it), then opening one.
            ViewGroup masalar = (ViewGroup) find(content, "Masalar").getParent();
            click(masalar.getChildAt(0));
            ViewGroup stok = (ViewGroup) find(content, "Stok").getParent();
            click(stok.getChildAt(0));
            // The row is looked up again before the second click, and two clicks on Stok leave it
            // unmarked.
            click(((ViewGroup) find(content, "Stok").getParent()).getChildAt(0));
            assertEquals("☑", ((TextView) ((ViewGroup) find(content, "Masalar").getParent()).getChildAt(0)).getText().toString());
            assertEquals("☐", ((TextView) ((ViewGroup) find(content, "Stok").getParent()).getChildAt(0)).getText().toString());
            // Clicking the screen's name rather than its toggle opens that screen.
            click(find(content, "Masalar"));
            assertEquals(MasalarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            activity.suggestionInput.setText("Masaları birleştirme");
            click(find(content, "Öneri gönder"));
            StubServer.await(() -> "Öneriniz bize ulaştı, teşekkürler.".equals(ShadowToast.getTextOfLatestToast()));
            // The input is cleared once the suggestion is sent.
            assertEquals("", activity.suggestionInput.getText().toString());
            StubServer.await(() -> find(content, "Masaları birleştirme") != null);
            JSONObject saved = ((JSONObject) server.rpc("ozellik_onerilerim", new JSONObject().put("f", StubServer.FIRM)))
                    .getJSONArray("oneriler").getJSONObject(0);
            // Only Masalar stayed marked, so the saved suggestion lists that one screen, as
            // "/panel/masalar".
            assertEquals("/panel/masalar", saved.getJSONArray("ekranlar").getString(0));
            assertEquals(1, saved.getJSONArray("ekranlar").length());
            click(find(content, "Geri al"));
            // Withdrawing the suggestion brings the list back to its empty notice.
            StubServer.await(() -> find(content, "Henüz öneriniz yok.") != null);
            assertEquals("Öneri geri alındı.", ShadowToast.getTextOfLatestToast());
            assertTrue(find(content, "Masaları birleştirme") == null);
        }
    }

    /** A screen opened from the guide gets its own title, not the guide's. */
    @Test
    public void anOpenedScreenHasItsOwnTitle() throws Exception {
        // The title assertion below shows that the guide's baslik extra does not carry over to
        // MakinelerActivity.
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            RehberActivity activity = Robolectric.buildActivity(RehberActivity.class, new Intent(context, RehberActivity.class)
                    .putExtra("firmaKodu", StubServer.FIRM).putExtra("baslik", "Uygulama rehberi")).setup().get();
            StubServer.await(() -> find(activity.content(), "Makineler") != null);
            click(find(activity.content(), "Makineler"));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MakinelerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("Makineler", Robolectric.buildActivity(MakinelerActivity.class, next).setup().get().getTitle().toString());
        }
    }
}
