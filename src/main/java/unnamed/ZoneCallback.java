package unnamed;

/** Saves the delivery area drawn on the map for HavuzBolgeleriActivity (kind 4). */
public final class ZoneCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public ZoneCallback(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 4: the drawn delivery area ("sonuc") replaces the stored one; no outline saves nothing.
        com.ixnolia.yonetici.HavuzBolgeleriActivity activity = (com.ixnolia.yonetici.HavuzBolgeleriActivity) this.first;
        String sonuc = ((android.content.Intent) value).getStringExtra("sonuc");
        if (sonuc == null) {
            return Unit.INSTANCE;
        }
        try {
            activity.postRequest("araci_havuzu_teslim_yaz", new org.json.JSONObject().put("kurum", activity.getFirmId())
                    .put("teslimCizgi", new org.json.JSONArray(sonuc)), new DispatchCallback(activity, "Teslim alanı kaydedildi.",
                    new TableMenuHelper((byte) 8), (byte) 13));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
