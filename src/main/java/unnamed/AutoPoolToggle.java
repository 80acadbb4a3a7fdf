package unnamed;

/** The "Oto havuz" chip in SiparislerActivity (kind 2). */
public final class AutoPoolToggle implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public AutoPoolToggle(java.lang.Object first, boolean second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 2, "Oto havuz": package orders go to the courier pool by themselves or not; the
        // answer ({"acik"}) is read as siparis_otomatik_havuz_durumu's.
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.first;
        try {
            activity.call("siparis_otomatik_havuz_ayarla",
                    new org.json.JSONObject().put("acik", !((Boolean) this.second).booleanValue()),
                    new OrdersResponse(activity, (byte) 6));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
