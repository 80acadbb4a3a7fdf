package unnamed;

/** MasalarActivity's loads: profile (0), products (3), plan (4), late orders (5), calls (6). */
public final class ScreenCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public ScreenCallback(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        com.ixnolia.yonetici.MasalarActivity activity = (com.ixnolia.yonetici.MasalarActivity) this.first;
        switch (this.kind) {
            case 0:
                // A shop's areas are shelves unless the plan says otherwise.
                Object profile = value instanceof java.util.Map ? ((java.util.Map) value).get("profil") : null;
                activity.rafFallback = PanelNavigator.shopTypes.contains(profile);
                break;
            case 3: {
                // firma_urunleri groups by category; the add-product list (lateCalls) is flat and
                // holds only products on sale.
                java.util.ArrayList products = new java.util.ArrayList();
                for (Object group : com.ixnolia.yonetici.AppUtils.asMapList(value)) {
                    for (Object p : com.ixnolia.yonetici.AppUtils.asMapList(((java.util.Map) group).get("urunler"))) {
                        if (!Boolean.FALSE.equals(((java.util.Map) p).get("aktif"))) {
                            products.add(p);
                        }
                    }
                }
                activity.lateCalls = products;
                return Unit.INSTANCE;
            }
            case 4:
                if (value instanceof java.util.Map) {
                    activity.planData = (java.util.Map) value;
                }
                break;
            case 5: {
                // Keyed by a boxed Long, as render looks tables up with tableIdOf.
                java.util.LinkedHashMap late = new java.util.LinkedHashMap();
                for (Object item : com.ixnolia.yonetici.AppUtils.asMapList(value)) {
                    late.put((long) com.ixnolia.yonetici.AppUtils.toDouble(((java.util.Map) item).get("masa")), item);
                }
                activity.accountsByTable = late;
                break;
            }
            default:
                activity.pendingCalls = com.ixnolia.yonetici.AppUtils.asMapList(value);
                break;
        }
        activity.render();
        return Unit.INSTANCE;
    }
}
