package unnamed;

/** A screen's periodic reload after resume (kinds 14, 16, 19). */
public final class DelayedRunnable implements Runnable {
    public final Object first;
    public final byte kind;

    public DelayedRunnable(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 19: {
                // The till every 30 s while in front: tables, open records ("Kasa (n)") and orders awaiting approval.
                com.ixnolia.yonetici.SiparisKasasiActivity activity = (com.ixnolia.yonetici.SiparisKasasiActivity) this.first;
                if (activity.isFinishing()) return;
                activity.loadTables();
                activity.request("siparislerim", new org.json.JSONObject(), new ActivityActionHandler(activity, (byte) 14));
                activity.request("siparislerim", new org.json.JSONObject(), new ActivityActionHandler(activity, (byte) 15));
                activity.handler.removeCallbacks(this);
                activity.handler.postDelayed(this, 30000L);
                return;
            }
            case 14: {
                // The tables every 30 s while in front, so late-order minutes move on without a change.
                com.ixnolia.yonetici.MasalarActivity activity = (com.ixnolia.yonetici.MasalarActivity) this.first;
                if (activity.isFinishing()) return;
                activity.refreshPlan();
                activity.mainHandler.removeCallbacks(this);
                activity.mainHandler.postDelayed(this, 30000L);
                return;
            }
            case 16: {
                // The home screen every 60 s while in front: the dashboards reload their figures and
                // the till its products (today's counts and stock).
                com.ixnolia.yonetici.OzetActivity activity = (com.ixnolia.yonetici.OzetActivity) this.first;
                if (activity.isFinishing()) return;
                if (activity.autoRefresh) {
                    if (activity.currentScreen.equals("kasa")) {
                        activity.request("kasa_urunleri", new org.json.JSONObject(), new OzetCallback(activity, (byte) 2));
                    } else {
                        activity.loadDashboardData();
                    }
                }
                activity.handler.removeCallbacks(this);
                activity.handler.postDelayed(this, 60000L);
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
