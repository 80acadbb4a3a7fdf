package unnamed;

/**
 * Success of "isletme_profili_sil"; kind 1 removes the profile from the list.
 */
public final class SubscriptionCallback implements ResultCallback {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SubscriptionCallback(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            default: {
                // Kind 1: the reply is the remaining profile list, drawn in place of the old one.
                com.ixnolia.yonetici.AyarlarActivity activity = (com.ixnolia.yonetici.AyarlarActivity) this.first;
                java.util.List list = (java.util.List) this.second;
                list.clear();
                list.addAll(com.ixnolia.yonetici.AppUtils.asList(result));
                if (!activity.isFinishing()) {
                    activity.showMessage("Profil silindi.");
                    activity.fillProfiles(list, (android.widget.LinearLayout) this.third);
                }
            }
        }
    }
}
