/** Merged click listener of the courier detail screen's buttons (3: insurance start, 4: invoices). */
package unnamed;

import android.view.View;
import com.ixnolia.yonetici.KuryeDetayActivity;

public final class OpenScreenListener implements View.OnClickListener {
    public final KuryeDetayActivity activity;
    public final byte kind;

    public OpenScreenListener(KuryeDetayActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }
    public void onClick(View view) {
        if (this.kind == 4) {
            // "Faturalar" of a self-employed courier: the weeks and days the courier invoices, as
            // the past earnings screen works them out from the firm's pay scheme.
            this.activity.startActivity(new android.content.Intent(this.activity, com.ixnolia.yonetici.KuryeGecmisHakedisActivity.class)
                    .putExtra("firmaKodu", this.activity.firmaKodu).putExtra("kuryeTel", this.activity.kuryeTel)
                    .putExtra("kuryeAd", this.activity.getIntent().getStringExtra("kuryeAd")).putExtra("anaMi", this.activity.ownCourier));
            return;
        }
        // "Sigorta başlangıcı": the picked day is saved with the work type (kind 18 tells, reloads).
        java.util.Calendar today = java.util.Calendar.getInstance();
        new android.app.DatePickerDialog(this.activity, new InsuranceDate(this.activity), today.get(java.util.Calendar.YEAR),
                today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH)).show();
    }

    /** The picked insurance start, as yyyy-MM-dd. */
    public static final class InsuranceDate implements android.app.DatePickerDialog.OnDateSetListener {
        public final KuryeDetayActivity activity;

        public InsuranceDate(KuryeDetayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
            try {
                ApiTask task = ApiClient.post("kurye_calisma_sekli_yaz", new org.json.JSONObject().put("f", activity.firmaKodu)
                        .put("tel", activity.kuryeTel).put("tur", "sigortali")
                        .put("sigortaBaslangic", String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)));
                task.onSuccess(new CallbackDispatcher(activity, "Sigorta başlangıcı kaydedildi.", (byte) 18));
                task.onFailure(new CourierDetailListener(activity, (byte) 14));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
