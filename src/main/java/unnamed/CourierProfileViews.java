package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/** The views of a courier's profile (DispatchCallback kinds 17 and 18): the profile, a card and its labels. */
public final class CourierProfileViews {
    /** A text view with the given text, colour and size in sp. */
    public static TextView label(Activity activity, String text, int color, float size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        return view;
    }

    /** A padded vertical card on a light background. */
    public static ViewGroup newCard(Activity activity) {
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(-1118482);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        card.setPadding(pad, pad, pad, pad);
        return card;
    }

    /**
     * The profile (kurye_profili) in place of the container's content: name and phone, courier
     * number, score, work type; the ID photo, fetched on a tap (CartLoader 4, 5, 6); for a side
     * courier its firm, which can be blocked (firma_kurye_engelle, DispatchCallback 14).
     */
    public static void render(Activity activity, LinearLayout container, String phone, JSONObject profile) {
        container.removeAllViews();
        ViewGroup card = newCard(activity);
        String name = profile.optString("ad", phone);
        // The screen's header already shows "name · phone" when it was opened with the name (its title).
        if (!name.contentEquals(activity.getTitle())) {
            card.addView(label(activity, name + " \u00b7 " + phone, -15198181, 17.0F));
        }
        String courierNo = profile.optString("kuryeNo");
        String work = profile.optString("calisma");
        card.addView(label(activity, (courierNo.length() > 0 ? "Kurye No " + courierNo + " \u00b7 " : "")
                + "Puan " + String.format(java.util.Locale.forLanguageTag("tr"), "%.1f", profile.optInt("puan", 100) / 10.0)
                + ("sigortali".equals(work) ? " \u00b7 sigortal\u0131" : "esnaf".equals(work) ? " \u00b7 esnaf" : ""), -9342598, 14.0F));
        if (profile.optBoolean("gorsel")) {
            Button photo = new Button(activity);
            photo.setText("Kimlik g\u00f6rseli");
            photo.setAllCaps(false);
            photo.setOnClickListener(v -> new CartLoader(phone, name, (byte) 4)
                    .onResult(new CartLoader(activity, new CartLoader(activity, name, (byte) 6), (byte) 5)));
            card.addView(photo);
        }
        String firm = profile.optString("kaynakFirma");
        if (firm.length() > 0) {
            String firmName = profile.optString("kaynakFirmaAd", firm);
            card.addView(label(activity, "Firmas\u0131: " + firmName + (profile.optBoolean("engelli") ? " (engelli)" : ""), -9342598, 14.0F));
            if (!profile.optBoolean("engelli")) {
                Button block = new Button(activity);
                block.setText("Firmas\u0131n\u0131 engelle");
                block.setAllCaps(false);
                block.setTextColor(-4645860);
                // Once blocked, the card is drawn again with the firm marked.
                Task blocked = new Task() {
                    @Override
                    public Object invoke() {
                        try {
                            render(activity, container, phone, new JSONObject(profile.toString()).put("engelli", true));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        return Unit.INSTANCE;
                    }
                };
                block.setOnClickListener(v -> new AlertDialog.Builder(activity).setTitle(firmName + " engellensin mi?")
                        .setMessage("Bu firman\u0131n kuryeleri paketlerinizi alamaz.")
                        .setPositiveButton("Engelle", (dialog, which) -> {
                            try {
                                // The server takes the caller's firm.
                                ApiTask task = ApiClient.post("firma_kurye_engelle", new JSONObject().put("numara", firm));
                                task.onSuccess(MainExecutor.INSTANCE, new DispatchCallback(activity, firmName, blocked, (byte) 14));
                                task.addOnFailureListener(MainExecutor.INSTANCE, e -> android.widget.Toast.makeText(activity,
                                        "Yap\u0131lamad\u0131: " + e.getMessage(), android.widget.Toast.LENGTH_LONG).show());
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                        }).setNegativeButton("Vazge\u00e7", null).show());
                card.addView(block);
            }
        }
        container.addView(card);
    }
}
