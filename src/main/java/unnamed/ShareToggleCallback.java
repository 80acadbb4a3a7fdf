package unnamed;

/**
 * After "yz_gelistirme_paylasimi"; kind 0 shows the new sharing state.
 */
public final class ShareToggleCallback implements Callback3 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ShareToggleCallback(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                // The loaded status keeps the new "gelistirme" value, as ActionTask4 1 does for the
                // other two boxes, so the dialog opens with it next time.
                com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.first;
                boolean on = (Boolean) this.second;
                java.util.Map status = activity.status;
                if (status != null) {
                    java.util.LinkedHashMap copy = new java.util.LinkedHashMap(status);
                    Object share = status.get("paylasim");
                    java.util.LinkedHashMap newShare = new java.util.LinkedHashMap(share instanceof java.util.Map ? (java.util.Map) share : EmptyMapHolder.INSTANCE);
                    newShare.put("gelistirme", on);
                    copy.put("paylasim", newShare);
                    activity.status = copy;
                }
                activity.showToast(on ? "Geliştirme için paylaşım açık." : "Geliştirme için paylaşım kapalı.");
                return NoValue.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
