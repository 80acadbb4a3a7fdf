package unnamed;

/**
 * Saves that report back: kinds 1 and 2 finish an approved assistant suggestion after its settings are written; the three-argument form serves SiparisKasasiActivity (a saved phone number).
 */
public class SaveCallback implements ResultCallback, Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    /** Kind 0. */
    public SaveCallback(Object first, Object second, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = flag;
        this.kind = (byte) 0;
    }

    public SaveCallback(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 0: {
                // A reserved package is recorded: it is put off to the reserved time (second, ISO).
                com.ixnolia.yonetici.SiparisKasasiActivity activity = (com.ixnolia.yonetici.SiparisKasasiActivity) this.first;
                Object order = result instanceof java.util.Map ? ((java.util.Map) result).get("siparis") : null;
                long id = (long) com.ixnolia.yonetici.AppUtils.toDouble(order instanceof java.util.Map ? ((java.util.Map) order).get("id") : null);
                try {
                    ApiTask task = ApiClient.call("siparis_zamanla", new org.json.JSONObject().put("f", activity.firmCode()).put("siparis", id).put("zaman", this.second));
                    task.addOnSuccessListener(MainExecutor.INSTANCE, new Callback2(activity, (byte) 5));
                    task.addOnFailureListener(new Callback2(activity, (byte) 3));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public Object run() {
        switch (this.kind) {
            case 1:
            case 2: {
                // The setting is written (a courier's message or shift, the package limit); the
                // suggestion is then marked approved.
                com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.first;
                activity.decideSuggestion((java.util.Map) this.second, "onaylandi", new AssistantAction(activity, (byte) 12));
                return NoValue.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
