/*
 * Runs one of five HavuzBolgeleriActivity actions on the activity held in first, chosen by kind.
 * Kinds 0 and 3 return a value that the activity keeps (the pool id text and the km input field).
 * The others act and return Unit: kinds 1 and 2 post "araci_havuzu_teslim_yaz" through
 * activity.postRequest, and any other kind opens an empty region editor.
 */
package unnamed;

/** HavuzBolgeleriActivity: lazy firm id (0) and km field (3), "Kaydet" (1), "Sınırsız yap" (2), "＋ Bölge ekle" (5). */
public final class HavuzListener implements Task {
    public final Object first;
    public final byte kind;

    public HavuzListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.HavuzBolgeleriActivity activity = (com.ixnolia.yonetici.HavuzBolgeleriActivity) this.first;
        try {
            // A JSONException from building a request body is rethrown unchecked as
            // IllegalStateException.
            switch (this.kind) {
                case 0: {
                    // The pool (kurum) whose regions are shown; empty closes the screen.
                    String kurum = activity.getIntent().getStringExtra("kurum");
                    return kurum != null ? kurum : "";
                }
                case 3: {
                    // A fresh field on each call, so the caller has to keep the one it gets back;
                    // its empty hint "sınırsız" stands for no km limit.
                    android.widget.EditText input = new android.widget.EditText(activity);
                    input.setSingleLine();
                    input.setHint("sınırsız");
                    input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    return input;
                }
                case 1: {
                    // An empty field drops the km margin; otherwise it must be a number above 0.
                    String text = activity.getLimitInput().getText().toString().trim();
                    // km stays null only for an empty field; "0" parses to 0.0 and is turned away
                    // by the next check.
                    Double km = text.length() == 0 ? null : TextHelper.parseDouble(activity.getLimitInput());
                    if (text.length() > 0 && (km == null || km <= 0.0)) {
                        activity.showMessage("Km için 0'dan büyük bir sayı yazın.");
                        return Unit.INSTANCE;
                    }
                    org.json.JSONObject body = new org.json.JSONObject().put("kurum", activity.getFirmId())
                            .put("teslimKm", km == null ? org.json.JSONObject.NULL : km);
                    activity.postRequest("araci_havuzu_teslim_yaz", body, new DispatchCallback(activity,
                            km == null ? "Km sınırı kaldırıldı." : "Teslim sınırı kaydedildi.", new TableMenuHelper((byte) 8), (byte) 13));
                    return Unit.INSTANCE;
                }
                // Clears the field first, then sends null for both the km limit and the drawn line
                // (teslimCizgi), so neither kind of boundary is left.
                case 2: {
                    activity.getLimitInput().setText("");
                    org.json.JSONObject body = new org.json.JSONObject().put("kurum", activity.getFirmId())
                            .put("teslimKm", org.json.JSONObject.NULL).put("teslimCizgi", org.json.JSONObject.NULL);
                    activity.postRequest("araci_havuzu_teslim_yaz", body, new DispatchCallback(activity,
                            "Teslim alanı sınırsız.", new TableMenuHelper((byte) 8), (byte) 13));
                    return Unit.INSTANCE;
                }
                // Every kind not matched above lands here, not only 5.
                default:
                    // 5: a new region, drawn or taken from a district's border on the map.
                    activity.openRegionEditor(null, "", null, "cizim");
                    return Unit.INSTANCE;
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
