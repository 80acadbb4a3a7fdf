/*
 * The record's ad field drives the menu header and, when it differs from the name passed in,
 * overwrites the stored firmaAdi; errors and missing names fall back to the passed name.
 */
package unnamed;

import android.content.SharedPreferences;

import com.ixnolia.yonetici.PatronActivity;

/**
 * Reads the signed-in firm's record (firmalar/<firmaKodu>) for the panel and keeps its name in the "patron" preferences.
 */
public final class FirmaCallback implements ValueListener {
    public final SharedPreferences prefs;
    public final PatronActivity activity;
    public final String firmaKodu;
    public final String firmaAdi;

    public FirmaCallback(SharedPreferences prefs, PatronActivity activity, String firmaKodu, String firmaAdi) {
        this.prefs = prefs;
        this.activity = activity;
        this.firmaKodu = firmaKodu;
        this.firmaAdi = firmaAdi;
    }

    @Override
    public final void onData(DataSnapshot snapshot) {
        // A missing record or an absent ad gives null, so the passed-in name is kept and nothing
        // is written.
        Object ad = snapshot.exists() ? snapshot.child("ad").getValue(String.class) : null;
        if (ad != null && !ad.equals(this.firmaAdi)) {
            this.prefs.edit().putString("firmaAdi", (String) ad).apply();
        }
        showHeader(ad != null ? (String) ad : this.firmaAdi);
    }

    /** Unreadable: the header shows the stored name. */
    @Override
    public final void onError(DataError error) {
        showHeader(this.firmaAdi);
    }

    private void showHeader(String ad) {
        // The read can finish after the screen is closing; its views are then left untouched.
        if (this.activity.isFinishing()) {
            return;
        }
        // A null or empty name, such as no stored name and no record, shows the generic title.
        this.activity.txtMenuFirmaAdi.setText(ad != null && !ad.isEmpty() ? ad : "İşyeri Paneli");
        this.activity.txtMenuFirmaKodu.setText("Firma kodu: " + this.firmaKodu);
    }
}
