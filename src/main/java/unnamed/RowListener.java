/*
 * Runs the pool-regions screen's row actions as a two-step confirm. Kinds 0 and 2 only open a
 * confirmation whose button runs a new RowListener of kind 1 or 3 with the same activity, name and
 * id. Kind 1 sends the rejection, and kind 3 or any other kind sends the region delete.
 */
package unnamed;

/** HavuzBolgeleriActivity: "Reddet" on a request (kind 0) and "Sil" on a region (kind 2); 1 and 3 run once confirmed. */
public final class RowListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    /**
     * The id arrives as a long and is boxed into third; invoke unboxes it as a Long before the
     * switch, so every kind needs first to be the activity, second a String and third that id.
     */
    public RowListener(java.lang.Object first, java.lang.Object second, long third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.HavuzBolgeleriActivity activity = (com.ixnolia.yonetici.HavuzBolgeleriActivity) this.first;
        String ad = (String) this.second;
        long id = (Long) this.third;
        try {
            switch (this.kind) {
                case 0:
                    // The name is wrapped in quotes in the prompt, so a region "Merkez" reads
                    // "\"Merkez\" sınır isteği reddedilsin mi?".
                    activity.showConfirm("\"" + ad + "\" sınır isteği reddedilsin mi?", "Reddet", new RowListener(activity, ad, id, (byte) 1));
                    return Unit.INSTANCE;
                case 1:
                    // The body sends "kabul" false, marking the request as refused;
                    // DispatchCallback kind 13 gets the success text and TableMenuHelper kind 8.
                    activity.postRequest("ortak_havuz_sinir_talebi_yanitla", new org.json.JSONObject().put("h", activity.getFirmId())
                            .put("talep", id).put("kabul", false), new DispatchCallback(activity, "\"" + ad + "\" isteği reddedildi.",
                            new TableMenuHelper((byte) 8), (byte) 13));
                    return Unit.INSTANCE;
                case 2:
                    activity.showConfirm("\"" + ad + "\" bölgesi silinsin mi?", "Sil", new RowListener(activity, ad, id, (byte) 3));
                    return Unit.INSTANCE;
                default:
                    // 3: the confirmed delete; ChannelListLoader kind 24 tells and reloads.
                    activity.request("araci_havuzu_bolge_sil", new org.json.JSONObject().put("kurum", activity.getFirmId()).put("bolge", id),
                            new ChannelListLoader(activity, ad, (byte) 24));
                    return Unit.INSTANCE;
            }
        } catch (org.json.JSONException e) {
            // A JSONException while building either body is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
