/*
 * Builds a per-line payment from the chosen counts and sends it, with the method read from the
 * holder in first, through the server call masa_kalem_odeme. The reply goes to TableBillLoader
 * along with captured state.
 */
package unnamed;

/** "Seçilileri öde" / "Son öde" in SiparislerActivity's split-by-items dialog. */
public final class SplitPayListener implements Task {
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
    public final Object eleventh;
    public final Object twelfth;

    public SplitPayListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, double fifth, double sixth, java.lang.Object seventh, java.lang.Object eighth, java.lang.Object ninth, java.lang.Object tenth, java.lang.Object eleventh, java.lang.Object twelfth) {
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
        this.eleventh = eleventh;
        this.twelfth = twelfth;
    }

    @Override
    public final Object invoke() {
        // The chosen lines (none chosen: every line at its full count) are paid with the method;
        // the answer is the table's bill left open, which redraws the view (TableBillLoader).
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.second;
        String method = (String) ((Holder) this.first).value;
        // An empty method stops here, before any map is cleared or any call is made. The holder
        // must hold a String, not null.
        if (method.isEmpty()) {
            android.widget.Toast.makeText(activity, "\u00d6deme \u015feklini se\u00e7in.", android.widget.Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        java.util.List items = (java.util.List) ((Holder) this.fourth).value;
        // chosen maps an item's list index, as an Integer, to the count to pay. Keys of another
        // numeric type would not match containsKey(i).
        java.util.Map chosen = (java.util.Map) this.third;
        try {
            org.json.JSONArray lines = new org.json.JSONArray();
            for (int i = 0; i < items.size(); i++) {
                java.util.Map item = (java.util.Map) items.get(i);
                // Example: with chosen {1:2} and three items, item 1 is sent with adet 2 and the
                // others are skipped. With chosen empty, an adet of 3.0 sends 3, since the int
                // cast drops any fraction.
                int count = chosen.isEmpty() ? (int) com.ixnolia.yonetici.AppUtils.asDouble(item.get("adet"))
                        : chosen.containsKey(i) ? ((Number) chosen.get(i)).intValue() : 0;
                if (count > 0) {
                    lines.put(new org.json.JSONObject().put("siparis", item.get("siparis")).put("sira", item.get("sira")).put("adet", count));
                }
            }
            ((java.util.Map) this.ninth).clear();
            // The ninth map is cleared before the request goes out, so it is empty whatever the
            // reply turns out to be.
            activity.call("masa_kalem_odeme", new org.json.JSONObject().put("kalemler", lines).put("sekil", method),
                    new TableBillLoader(this.seventh, activity, this.fourth, this.tenth, this.eighth, this.ninth, this.eleventh,
                            this.first, this.twelfth));
        } catch (org.json.JSONException e) {
            // A JSONException while building the body ends invoke before any call is made.
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
