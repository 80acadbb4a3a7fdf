/*
 * Checks the reservation form in a fixed order, name and then whether a date and time were picked,
 * and shows a message and sends nothing when either is missing. Otherwise it reads phone, guest
 * count and note, puts them with the table id, the picked time and the duration into one JSON
 * body, and passes that to the OrderSender as rezerve_masa. The ten fields are the form's views
 * and holders in constructor order, cast only where they are read.
 */
package unnamed;

/** "Rezervasyonu kaydet" in MasalarActivity. */
public final class ReservationSaveAction implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final Object tenth;

    public ReservationSaveAction(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh, java.lang.Object eighth, java.lang.Object ninth, java.lang.Object tenth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
    }

    @Override
    public final Object invoke() {
        // The same body as the till's table reservation (rezerve_masa); the server refuses a past
        // time, fewer than one person and an overlap with the table's other reservations.
        com.ixnolia.yonetici.MasalarActivity activity = (com.ixnolia.yonetici.MasalarActivity) this.third;
        String name = JsonHelper.textOf((android.widget.EditText) this.first).trim();
        // The text is trimmed first, so a name of only spaces counts as empty.
        if (name.length() == 0) {
            activity.showMessage("Ad soyad yazın.");
            return Unit.INSTANCE;
        }
        if (!((LoadState) this.second).done) {
            activity.showMessage("Tarih ve saat seçin.");
            return Unit.INSTANCE;
        }
        String phone = JsonHelper.textOf((android.widget.EditText) this.seventh).trim();
        String note = JsonHelper.textOf((android.widget.EditText) this.tenth).trim();
        // An empty or non-numeric count gives null, and that is sent as 0 people.
        Integer people = IntBase.toIntOrNull(JsonHelper.textOf((android.widget.EditText) this.eighth).trim());
        try {
            // An empty phone or note goes out as JSON null, not as an empty string; the table id
            // is turned into a double and truncated, so 12.0 goes out as 12; the time is Instant's
            // ISO-8601 UTC text, ending in Z.
            org.json.JSONObject body = new org.json.JSONObject()
                    .put("masa", (long) com.ixnolia.yonetici.AppUtils.toDouble(((java.util.Map) this.sixth).get("id")))
                    .put("ad", name).put("telefon", phone.length() == 0 ? org.json.JSONObject.NULL : phone)
                    .put("kisi", people != null ? people.intValue() : 0)
                    .put("zaman", java.time.Instant.ofEpochMilli(((java.util.Calendar) this.fourth).getTimeInMillis()).toString())
                    .put("sure_dk", ((DurationHolder) this.ninth).value)
                    .put("notu", note.length() == 0 ? org.json.JSONObject.NULL : note);
            ((OrderSender) this.fifth).send("rezerve_masa", body);
        } catch (org.json.JSONException e) {
            // The JSONException is rethrown unchecked because invoke declares no checked
            // exceptions.
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
