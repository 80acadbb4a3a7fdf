/*
 * Shows a loading label, and DispatchTask 15 starts the loading. show replaces everything with one
 * card per reservation, including its time, table, name, party size and duration. Phone, note and
 * pre-order are added only when present, and a button starts the day change.
 */
package com.ixnolia.yonetici;

import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

import unnamed.ActionTask3;
import unnamed.DispatchTask;
import unnamed.Reservation;

/** Rezervasyonlar: önümüzdeki günlerin bekleyen masa rezervasyonları; bir rezervasyon başka bir güne taşınabilir. */
public final class RezerveActivity extends AppUtils {
    /** Class-init marker, read into unused locals. */
    public static final int REQUEST_CODE = 0;

    @Override
    public String getRoutePath() {
        return "/panel/rezerve";
    }

    @Override
    public String screenTitle() {
        return "Rezervasyonlar";
    }

    @Override
    public void setupScreen() {
        // Placeholder only; show clears all content, so it disappears once the list arrives.
        content().addView(label(this, "Yükleniyor…", 0.0F, -7829368, false, 10));
        new DispatchTask(this, (byte) 15).invoke();
    }

    /** A reservation's field as text, or null when it has none. */
    public static String stringField(Object reservation, Object key) {
        return asString(((Reservation) reservation).fields.get(key));
    }

    /** Draws the list that rezerve_listesi gave, in its order (by time). */
    public final void show(List reservations) {
        // The answer can arrive after the screen closed; drawing is skipped then.
        if (isFinishing()) {
            return;
        }
        content().removeAllViews();
        if (reservations.isEmpty()) {
            content().addView(noteText(-7829368, "Önümüzdeki 14 günde rezervasyon yok. Rezervasyonu Masalar'da masaya basarak ekleyin."));
        }
        for (Object item : reservations) {
            Map r = (Map) item;
            Reservation reservation = new Reservation(r);
            LinearLayout card = card(this, 0, 3);
            // The casts drop any fraction, so a kisi of 4.0 shows as "4" and a sureDk of 90.5 as
            // "90".
            card.addView(label(this, formatDateTime(r.get("zaman")) + " · " + r.get("masa") + " · " + r.get("ad") + " · "
                    + (int) toDouble(r.get("kisi")) + " kişi · " + (int) toDouble(r.get("sureDk")) + " dk", 15.0F, 0, true, 4));
            for (String key : new String[]{"telefon", "notu", "onSiparis"}) {
                String text = stringField(reservation, key);
                // Missing fields add no row, so a card can show only its header and button.
                if (text != null) {
                    card.addView(label(this, key.equals("onSiparis") ? "Ön sipariş: " + text : text, 13.0F, -9342598, false, 8));
                }
            }
            // The time goes along as a long, so the day change starts from the reservation's
            // current time.
            card.addView(actionButton("Günü değiştir", null, new ActionTask3(this, stringField(reservation, "id"),
                    Long.valueOf((long) toDouble(r.get("zaman"))), reservation, (byte) 24)));
            content().addView(card);
        }
    }
}
