package unnamed;

import android.app.AlertDialog;
import android.widget.Button;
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
                            .setPositiveButton("Kapat", new DialogActionListener(activity, firmCode, activity.getSharedPreferences("ogretici", 0), (byte) 13))
                            .setNegativeButton("Vazgeç", null).show());
                    layout.addView(kapat);
                }
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Refills the drawer's summary when the owner panel resumes. */
    public static void refreshFormats(PatronActivity activity) {
        View ozet = activity.containerAna != null ? activity.containerAna.findViewWithTag("patron_ozeti") : null;
        if (ozet instanceof LinearLayout && activity.currentFirmaKodu != null) {
            fillSummary(activity, activity.currentFirmaKodu, (LinearLayout) ozet);
        }
    }
}
