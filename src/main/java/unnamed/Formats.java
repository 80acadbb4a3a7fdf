package unnamed;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.PatronActivity;

import java.util.Locale;

/** The owner's summary in the drawer (fillSummary, refreshed on resume) and the number locale. */
public final class Formats {
    /** Numbers shown to the user are formatted the Turkish way (comma decimals); the same as AppUtils.LOCALE. */
    public static final Locale LOCALE = AppUtils.LOCALE;
    /** Whether the drawer's till entry is titled so that the summary shows ("Kasa", "Bugün" or none). */
    public static boolean showSummary;

    /** Fills the drawer's "patron_ozeti" layout for the firm. */
    public static void fillSummary(final PatronActivity activity, final String firmCode, final LinearLayout layout) {
        layout.removeAllViews();
        if (!showSummary) {
            return;
        }
        // The firm's cameras (from the profile's settings): one opens at once, several give a list.
        Object kameralar = activity.scope.data != null ? activity.scope.data.get("kameralar") : null;
        ArrayList cameras = new ArrayList();
        for (Object kamera : kameralar instanceof List ? (List) kameralar : EmptyList.INSTANCE) {
            if (kamera instanceof Map) {
                cameras.add(new Pair2(String.valueOf(((Map) kamera).get("ad")), String.valueOf(((Map) kamera).get("url"))));
            }
        }
        if (!cameras.isEmpty()) {
            Button kamera = new Button(activity);
            kamera.setText("📷 Kameralar");
            kamera.setAllCaps(false);
            kamera.setOnClickListener(new ClickActionListener(cameras, kamera, activity, (byte) 19));
            layout.addView(kamera);
        }
        layout.addView(notes(activity, firmCode));
        // The language choice; the current one is kept in the panel's preferences.
        ArrayList languages = new ArrayList();
        for (String[] dil : new String[][]{{"tr", "Türkçe"}, {"en", "English"}}) {
            Map language = new java.util.LinkedHashMap();
            language.put("kod", dil[0]);
            language.put("ad", dil[1]);
            languages.add(language);
        }
        String current = activity.getSharedPreferences("patron", android.content.Context.MODE_PRIVATE).getString("dil", "tr");
        String[] names = new String[languages.size()];
        String currentName = "";
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) ((Map) languages.get(i)).get("ad");
            if (current.equals(((Map) languages.get(i)).get("kod"))) {
                currentName = names[i];
            }
        }
        Button dil = new Button(activity);
        dil.setText("🌐 Dil: " + currentName);
        dil.setAllCaps(false);
        dil.setOnClickListener(view -> new AlertDialog.Builder(activity).setTitle("Dil")
                .setItems(names, new DialogActionListener(languages, current, activity, (byte) 16)).show());
        layout.addView(dil);
        // While the assistant has full control, the summary says so and offers to turn it off.
        try {
            ApiClient.post("otomatik_durumum", new JSONObject().put("f", firmCode)).onSuccess(MainExecutor.INSTANCE, new ResultCallback() {
                @Override
                public void onResult(Object result) {
                    // A refill may have asked twice; the line is shown once.
                    if (activity.isFinishing() || !(result instanceof Map) || !ObjectUtils.areEqual(((Map) result).get("acik"), Boolean.TRUE)
                            || layout.findViewWithTag("yz_otomatik") != null) {
                        return;
                    }
                    TextView durum = new TextView(activity);
                    durum.setTag("yz_otomatik");
                    durum.setText("🤖 Yapay zekâ tam kontrolde");
                    layout.addView(durum);
                    Button kapat = new Button(activity);
                    kapat.setText("Otomatik modu kapat");
                    kapat.setAllCaps(false);
                    kapat.setOnClickListener(view -> new AlertDialog.Builder(activity).setTitle("Otomatik mod kapatılsın mı?")
                            .setPositiveButton("Kapat", new DialogActionListener(activity, firmCode, activity.getSharedPreferences("ogretici", android.content.Context.MODE_PRIVATE), (byte) 13))
                            .setNegativeButton("Vazgeç", null).show());
                    layout.addView(kapat);
                }
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The firm's open notes: "+ Not" with an optional day (kept in a Holder by the date button), and
     * one button per note that opens its "Yapıldı/Düzenle/Sil" dialog.
     */
    static LinearLayout notes(final PatronActivity activity, final String firmCode) {
        final LinearLayout notlar = new LinearLayout(activity);
        notlar.setOrientation(LinearLayout.VERTICAL);
        notlar.setTag("patron_notlari");
        final EditText yeni = new EditText(activity);
        yeni.setHint("+ Not");
        notlar.addView(yeni);
        final Holder gun = new Holder();
        Button tarih = new Button(activity);
        tarih.setText("📅 Tarih");
        tarih.setAllCaps(false);
        tarih.setOnClickListener(new ClickActionListener(activity, gun, tarih, (byte) 21));
        notlar.addView(tarih);
        Button ekle = new Button(activity);
        ekle.setText("Not ekle");
        ekle.setAllCaps(false);
        ekle.setOnClickListener(view -> {
            String metin = yeni.getText().toString().trim();
            if (metin.isEmpty()) {
                Toast.makeText(activity, "Notu yazın.", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                noteCall(activity, "not_ekle", new JSONObject().put("f", firmCode).put("metin", metin).put("tarih", gun.value), "Not eklendi");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        notlar.addView(ekle);
        try {
            ApiClient.call("notlar", new JSONObject().put("f", firmCode)).addSuccessListener(MainExecutor.main, result -> {
                for (Object not : result instanceof List ? (List) result : EmptyList.INSTANCE) {
                    if (not instanceof Map) {
                        Map record = (Map) not;
                        Button b = new Button(activity);
                        b.setText("📝 " + record.get("metin") + (record.get("tarih") != null ? " · " + record.get("tarih") : ""));
                        b.setAllCaps(false);
                        // The constructor keeps the firm code from its third argument; the second is not kept.
                        b.setOnClickListener(new ClickActionListener(activity, firmCode, firmCode, record));
                        notlar.addView(b);
                    }
                }
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return notlar;
    }

    /** Calls a note function; on success says so and refills the summary, on refusal shows the server's reason. */
    public static void noteCall(final PatronActivity activity, String name, JSONObject body, final String doneText) {
        ApiClient.call(name, body).addSuccessListener(MainExecutor.main, result -> {
            Toast.makeText(activity, doneText, Toast.LENGTH_SHORT).show();
            refreshFormats(activity);
        }).addFailureListener(error -> {
            String message = String.valueOf(error.getMessage());
            int not = message.indexOf("NOT:");
            Toast.makeText(activity, not >= 0 ? message.substring(not + 4).replace("\"", "").trim() : "Yapılamadı. İnternet bağlantısını kontrol edin.",
                    Toast.LENGTH_LONG).show();
        });
    }

    /** Refills the drawer's summary when the owner panel resumes. */
    public static void refreshFormats(PatronActivity activity) {
        View ozet = activity.containerAna != null ? activity.containerAna.findViewWithTag("patron_ozeti") : null;
        if (ozet instanceof LinearLayout && activity.currentFirmaKodu != null) {
            fillSummary(activity, activity.currentFirmaKodu, (LinearLayout) ozet);
        }
    }
}
