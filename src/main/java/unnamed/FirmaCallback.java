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
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public final void onError(DataError error) {
        throw new UnsupportedOperationException("gap");
    }
}
