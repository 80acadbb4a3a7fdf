package unnamed;

/** HavuzBolgeleriActivity: "Haritada düzenle" (this, id, ad, r) and "Adını değiştir" (this, ad, id, r). */
public final class EditListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public EditListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.HavuzBolgeleriActivity activity = (com.ixnolia.yonetici.HavuzBolgeleriActivity) this.first;
        java.util.Map region = (java.util.Map) this.fourth;
        String tur = region.get("tur") != null ? region.get("tur").toString() : "cizim";
        if (this.second instanceof Long) {
            // "Haritada düzenle": the region's outline opens on the map and is saved over it.
            activity.openRegionEditor((Long) this.second, (String) this.third, region.get("cizgi"), tur);
        } else {
            // "Adını değiştir": the same outline is saved under the new name.
            String ad = (String) this.second;
            activity.showInputDialog("Bölgenin adı", "Bölge adı", ad, false, "Kaydet", new NameEntered(activity, (Long) this.third, ad, region, tur));
        }
        return Unit.INSTANCE;
    }

    /** The name dialog's answer: an empty name is refused, another one is saved. */
    public static final class NameEntered implements Callback3 {
        public final com.ixnolia.yonetici.HavuzBolgeleriActivity activity;
        public final Long id;
        public final String oldName;
        public final java.util.Map region;
        public final String tur;

        public NameEntered(com.ixnolia.yonetici.HavuzBolgeleriActivity activity, Long id, String oldName, java.util.Map region, String tur) {
            this.activity = activity;
            this.id = id;
            this.oldName = oldName;
            this.region = region;
            this.tur = tur;
        }

        @Override
        public Object invoke(Object value) {
            String ad = (String) value;
            if (ad.length() == 0) {
                activity.showMessage("Bölgeye bir ad yazın.");
                return Unit.INSTANCE;
            }
            try {
                activity.saveRegion(id, ad, (org.json.JSONArray) SortUtils.toJson(region.get("cizgi")), tur,
                        "\"" + oldName + "\" bölgesinin adı \"" + ad + "\" oldu.", new TableMenuHelper((byte) 8));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            return Unit.INSTANCE;
        }
    }
}
