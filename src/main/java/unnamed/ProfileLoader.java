/*
 * Handles the "isletme_profilim" reply for PerformansActivity's profile box. Kind 17 adds two
 * header labels: the business name, then its kind with the firm code (third). It then adds an
 * empty container and asks the activity to fill it with the best sellers of the last 7 days. The
 * first value is the activity, the second the box and the third the firm code.
 */
package unnamed;

/**
 * Success of "isletme_profilim"; kind 17 fills PerformansActivity's profile container.
 */
public final class ProfileLoader implements ResultCallback {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ProfileLoader(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 17: {
                // The header names the business and its kind; the best sellers follow under it,
                // first for the last 7 days (the range buttons reload them).
                com.ixnolia.yonetici.PerformansActivity activity = (com.ixnolia.yonetici.PerformansActivity) this.first;
                android.widget.LinearLayout box = (android.widget.LinearLayout) this.second;
                // A reply that arrives after the screen started closing adds no views.
                if (activity.isFinishing()) {
                    return;
                }
                // A reply that is not a map is treated as an empty profile. The header then reads
                // "İşletme" over a bare "Firma kodu …" line.
                java.util.Map profil = result instanceof java.util.Map ? (java.util.Map) result : java.util.Collections.emptyMap();
                Object ad = profil.get("ad");
                box.addView(com.ixnolia.yonetici.PerformansActivity.createLabel(activity, ad != null ? ad.toString() : "İşletme", 18.0F, 0, 4));
                Object tur = profil.get("profil");
                box.addView(com.ixnolia.yonetici.PerformansActivity.createLabel(activity,
                        (tur != null && tur.toString().length() > 0 ? tur + " · " : "") + "Firma kodu " + this.third, 13.0F, -9342598, 8));
                android.widget.LinearLayout satanlar = new android.widget.LinearLayout(activity);
                satanlar.setOrientation(android.widget.LinearLayout.VERTICAL);
                // The container joins the box before the load starts, so the best-seller rows
                // always sit under the two labels, whenever they arrive.
                box.addView(satanlar);
                activity.loadBestSellers(satanlar, (String) this.third, 7);
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
