package unnamed;

/**
 * Tree-database listener: kind 2 reads one day of the firm's event log (olayLog) for the daily log screen.
 */
public final class LogQueryListener implements ValueListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public LogQueryListener(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final void onData(DataSnapshot snapshot) {
        switch (this.kind) {
            case 2: {
                // Each child of the day's olayLog is one line; "zaman" is its epoch-ms time.
                java.util.ArrayList akis = (java.util.ArrayList) this.first;
                for (DataSnapshot child : snapshot.children()) {
                    Object value = child.getValue(Object.class);
                    if (value instanceof java.util.Map) {
                        Object zaman = ((java.util.Map) value).get("zaman");
                        akis.add(LogEntry.of((java.util.Map) value, zaman instanceof Number ? ((Number) zaman).longValue() : 0L));
                    }
                }
                com.ixnolia.yonetici.GunlukLogActivity.onSourceLoaded((SourceCounter) this.second,
                        (com.ixnolia.yonetici.GunlukLogActivity) this.third, akis, (java.util.ArrayList) this.fourth);
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onError(DataError error) {
        switch (this.kind) {
            case 2:
                // A failed read adds nothing; counting it off lets the call's lines show alone.
                com.ixnolia.yonetici.GunlukLogActivity.onSourceLoaded((SourceCounter) this.second,
                        (com.ixnolia.yonetici.GunlukLogActivity) this.third, (java.util.ArrayList) this.first, (java.util.ArrayList) this.fourth);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
