package unnamed;

/**
 * Merged confirm lambda of a FormDialog: kind 1 reads the current-payment application form
 * (period, cut-off day, payment day, title, tax number) of the settings screen.
 */
public final class FormAction implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final byte kind;

    public FormAction(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.kind = kind;
    }

    @Override
    public Object a(Object handle) {
        try {
            switch (this.kind) {
                default: {
                    // The application goes out as typed; the server checks the days against the period.
                    com.ixnolia.yonetici.AyarlarActivity activity = (com.ixnolia.yonetici.AyarlarActivity) this.first;
                    org.json.JSONObject body = new org.json.JSONObject().put("tur", ((CustomerTypeSource) this.second).getType())
                            .put("kesim", day((android.widget.EditText) this.third)).put("odeme", day((android.widget.EditText) this.fourth))
                            .put("unvan", JsonHelper.textOf((android.widget.EditText) this.fifth))
                            .put("vkn", JsonHelper.textOf((android.widget.EditText) this.sixth));
                    ((DialogHandle) handle).dismiss();
                    activity.request("firma_cari_basvur", body, new ResponseHandler(activity, (byte) 1));
                    return Unit.INSTANCE;
                }
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A day number as typed; an empty or unreadable field is sent as JSON null. */
    private static Object day(android.widget.EditText field) {
        try {
            return Integer.valueOf(JsonHelper.textOf(field));
        } catch (NumberFormatException e) {
            return org.json.JSONObject.NULL;
        }
    }
}
