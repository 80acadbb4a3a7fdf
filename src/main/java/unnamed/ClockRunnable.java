package unnamed;

/** SiparislerActivity's timers: prep countdowns every second (kind 0) and the poll (kind 1). */
public final class ClockRunnable implements Runnable {
    public final Object first;
    public final byte kind;

    public ClockRunnable(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void run() {
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.first;
        switch (this.kind) {
            case 0:
                // Each registered timer is a (view, order) pair; only the texts change, nothing is
                // rebuilt. It runs again in a second until onPause removes it.
                for (Object timer : activity.timerViews) {
                    KeyValuePair pair = (KeyValuePair) timer;
                    com.ixnolia.yonetici.SiparislerActivity.updateTimer((android.widget.TextView) pair.first,
                            (java.util.Map) pair.second);
                }
                activity.handler.postDelayed(this, 1000L);
                return;
            default:
                // The poll fetches the lists, then runs again in 30 s; live updates poll in between.
                activity.poll();
                activity.handler.postDelayed(this, 30000L);
                return;
        }
    }
}
