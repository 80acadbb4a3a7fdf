/*
 * Builds the guide screen: a list of the panel's titled routes, a suggestion box and the user's
 * past suggestions. Each route row has a mark box and a title that opens the screen. send posts
 * the typed text with the marked route paths held in selectedIds. The server's list of suggestions
 * comes back through RehberCallback, and showSuggestions draws it.
 */
package com.ixnolia.yonetici;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CartLoader;
import unnamed.ClickDispatcher;
import unnamed.ContactItem;
import unnamed.DeferredActionTask;
import unnamed.GuideEntry;
import unnamed.PanelRoute;
import unnamed.PanelRoutes;
import unnamed.RehberCallback;

/** "Uygulama rehberi": the panel's screens to open, and the user's feature suggestions about them. */
public final class RehberActivity extends AppUtils {
    @Override
    public String screenTitle() {
        return "Uygulama rehberi";
    }

    @Override
    public void setupScreen() {
        content().addView(label(this, "Ekranlar", TEXT_SIZE, TEXT_COLOR, true, 0));
        entries = new LinearLayout(this);
        entries.setOrientation(LinearLayout.VERTICAL);
        content().addView(entries);
        // Called only after entries exists, because refreshList clears and fills that layout.
        refreshList();
        content().addView(label(this, "Özellik önerin (işaretli ekranlar öneriye eklenir)", TEXT_SIZE, TEXT_COLOR, true, 0));
        EditText input = new EditText(this);
        input.setHint("Öneriniz");
        suggestionInput = input;
        content().addView(input);
        content().addView(actionButton("Öneri gönder", null, v -> send()));
        content().addView(label(this, "Önerilerim", TEXT_SIZE, TEXT_COLOR, true, 0));
        suggestions = new LinearLayout(this);
        suggestions.setOrientation(LinearLayout.VERTICAL);
        content().addView(suggestions);
        // suggestions is created just above, so the answer handled by RehberCallback has a
        // container to draw into.
        callFunction("ozellik_onerilerim", new JSONObject(), new RehberCallback(this, (byte) 2));
    }

    /** Class-init marker, read into unused locals. */
    public static final int STATE = 0;
    /**
     * Marked route paths; a LinkedHashSet ignores a path marked twice and keeps the marking order,
     * which the JSONArray in send preserves.
     */
    public java.util.Set selectedIds = new LinkedHashSet();
    public android.widget.TextView suggestionInput;
    public LinearLayout entries;
    public LinearLayout suggestions;

    /** Opens the guide entry's screen: prefix + its panel path. */
    public <T> T openEntry(Object prefix, Object key) {
        // The key is turned into text by String.valueOf, so a null key becomes the text "null" in
        // the path.
        openPanel(prefix + String.valueOf(key));
        return null;
    }

    /** The panel's named screens: a tap opens one (DeferredActionTask 12), the box marks it (ClickDispatcher 27). */
    public <T> T refreshList() {
        // Clearing first lets the list be redrawn after a mark changes without duplicating rows.
        entries.removeAllViews();
        for (Object item : PanelRoutes.routes) {
            PanelRoute route = (PanelRoute) item;
            // Routes with no title are not listed, so they cannot be opened or marked from here.
            if (route.title == null || route.title.isEmpty()) {
                continue;
            }
            GuideEntry entry = new GuideEntry();
            entry.key = route.path;
            LinearLayout row = new LinearLayout(this);
            // The glyph reflects selectedIds only at draw time; a changed mark shows only after
            // refreshList runs again.
            TextView box = label(this, selectedIds.contains(route.path) ? "☑" : "☐", TEXT_SIZE, TEXT_COLOR, false, 0);
            box.setPadding(0, dp(8), dp(12), dp(8));
            box.setOnClickListener(new ClickDispatcher(this, new ContactItem(route.path), (byte) 27));
            row.addView(box);
            TextView title = label(this, route.title, TEXT_SIZE, TEXT_COLOR, false, 0);
            title.setPadding(0, dp(8), 0, dp(8));
            title.setOnClickListener(new DeferredActionTask(this, entry, (byte) 12));
            // Zero width with weight 1 lets the title fill the row beside the box; -2 is
            // WRAP_CONTENT for the height.
            row.addView(title, new LinearLayout.LayoutParams(0, -2, 1.0f));
            entries.addView(row);
        }
        return null;
    }

    /** Sends the suggestion with the marked screens; CartLoader 23 clears the input and reloads the list. */
    private void send() {
        String text = suggestionInput.getText().toString().trim();
        // A blank suggestion, or one of only spaces, is refused before any request.
        if (text.isEmpty()) {
            showMessage("Önerinizi yazın.");
            return;
        }
        try {
            request("ozellik_oner", new JSONObject().put("metin", text).put("ekranlar", new JSONArray(selectedIds)),
                    new CartLoader(null, this, (byte) 23));
        } catch (JSONException e) {
            // put only fails on values JSON cannot hold, so the checked exception becomes an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /** The user's suggestions from ozellik_onerilerim; a waiting one can be withdrawn (DeferredActionTask 11). */
    public final void showSuggestions(List rows) {
        suggestions.removeAllViews();
        // With an empty list the note is the only row, since the loop below adds nothing.
        if (rows.isEmpty()) {
            suggestions.addView(label(this, "Henüz öneriniz yok.", 13.0f, -9735552, false, 0));
        }
        for (Object item : rows) {
            Map row = (Map) item;
            LinearLayout card = card(this, -1, 0);
            card.addView(label(this, String.valueOf(row.get("metin")), TEXT_SIZE, TEXT_COLOR, false, 0));
            card.addView(label(this, row.get("tarih") + "  " + row.get("durum"), 12.0f, -9735552, false, 0));
            // Only suggestions in state "bekliyor" get a withdraw button; the others are shown
            // read-only.
            if ("bekliyor".equals(row.get("durum"))) {
                card.addView(actionButton("Geri al", null, new DeferredActionTask(this, row, (byte) 11)));
            }
            suggestions.addView(card);
        }
    }
}
