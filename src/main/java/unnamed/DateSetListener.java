package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Merged date-picker lambda, kind 2 at both creation sites: the owner panel's date button (holder,
 * button) and a reservation's new day (calendar, RezerveActivity, key, adisyonNo).
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public DateSetListener(Object first, Object second, byte kind) {
        this(first, second, null, null, kind);
    }

    public DateSetListener(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (this.kind == 2 && this.second instanceof com.ixnolia.yonetici.RezerveActivity) {
            // A reservation moves to the chosen day at its own time; the server checks the table is free then.
            java.util.Calendar calendar = (java.util.Calendar) this.first;
            calendar.set(year, month, dayOfMonth);
            com.ixnolia.yonetici.RezerveActivity activity = (com.ixnolia.yonetici.RezerveActivity) this.second;
            try {
                org.json.JSONObject body = new org.json.JSONObject().put("id", (long) Double.parseDouble((String) this.third))
                        .put("zaman", java.time.Instant.ofEpochMilli(calendar.getTimeInMillis()).toString());
                activity.callAndNotify("rezervasyon_tasi", body, this.fourth != null ? "Adisyon " + this.fourth + " taşındı." : "Rezervasyon taşındı.",
                        new ReserveListCallback(activity, (byte) 4));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        // The owner panel's date button: the picked day is kept (yyyy-MM-dd) for the new note and shown on the button.
        String gun = String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
        ((DialogHolder) this.first).value = gun;
        ((android.widget.Button) this.second).setText("📅 " + gun);
    }
}
