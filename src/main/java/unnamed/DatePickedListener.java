/*
 * Handles a picked date in one of two ways, chosen by kind. Kind 1 replaces a layout's rows with a
 * single row for the picked day. Any other kind ends a shared courier's sharing at the last second
 * of the picked day, sends that, and passes a reload step along with the confirmation message.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** Merged date-picker lambda of ClickDispatcher: kind 0 for a courier (tomorrow), kind 1 for a layout (today). */
public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DatePickedListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (this.kind == 1) {
            // A courier's past earnings: the picked day alone replaces the list.
            android.widget.LinearLayout layout = (android.widget.LinearLayout) this.second;
            java.util.Calendar day = java.util.Calendar.getInstance();
            // clear drops the current time so the day starts at midnight; the picker's zero-based
            // month matches Calendar's.
            day.clear();
            day.set(year, month, dayOfMonth);
            layout.removeAllViews();
            ((com.ixnolia.yonetici.KuryeGecmisHakedisActivity) this.first).addDayRow(layout, day);
            return;
        }
        // A shared courier's last day (ClickDispatcher 4): the shares end when the picked day does.
        com.ixnolia.yonetici.FirmaKuryeActivity activity = (com.ixnolia.yonetici.FirmaKuryeActivity) this.first;
        java.util.Map courier = (java.util.Map) this.second;
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.clear();
        // The end is the picked day's last second, 23:59:59, sent in epoch milliseconds.
        end.set(year, month, dayOfMonth, 23, 59, 59);
        long bitis = end.getTimeInMillis();
        // When ActionTask runs this step, the courier screen reloads.
        Task reread = new Task() {
            @Override
            public Object invoke() {
                activity.reload();
                return null;
            }
        };
        try {
            // Only this courier's phone is sent, as a one-element "teller" list.
            org.json.JSONObject body = new org.json.JSONObject().put("teller", new org.json.JSONArray().put(String.valueOf(courier.get("tel"))))
                    .put("bitis", bitis);
            activity.request("kuryeleri_ortak_kullan", body, new DispatchCallback("Paylaşım " + com.ixnolia.yonetici.AppUtils.formatDate(bitis)
                    + " sonunda biter.", new ActionTask(reread, activity, (byte) 17), activity, (byte) 7));
        } catch (org.json.JSONException e) {
            // onDateSet cannot throw a checked exception, so a JSON build error is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
