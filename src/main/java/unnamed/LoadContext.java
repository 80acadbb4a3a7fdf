package unnamed;

/**
 * The courier board's combine step (CourierBoard.loadCourierBoard): every section listener posts
 * it on the main handler after writing its holder, and it builds the board from all holders and
 * hands it to the board listener. The unsubscribe task sets state.done and removes it.
 */
public final class LoadContext implements Runnable {
    public final LoadState state;
    public final DialogHolder queue;
    public final DialogHolder livePackages;
    public final DialogHolder pastPackages;
    public final DialogHolder couriers;
    public final DialogHolder sideCouriers;
    public final BoardListener onResult;
    public final DialogHolder pool;
    public final DialogHolder collections;

    public LoadContext(LoadState state, DialogHolder queue, DialogHolder livePackages, DialogHolder pastPackages,
            DialogHolder couriers, DialogHolder sideCouriers, BoardListener onResult, DialogHolder pool,
            DialogHolder collections) {
        this.state = state;
        this.queue = queue;
        this.livePackages = livePackages;
        this.pastPackages = pastPackages;
        this.couriers = couriers;
        this.sideCouriers = sideCouriers;
        this.onResult = onResult;
        this.pool = pool;
        this.collections = collections;
    }

    @Override
    public void run() {
        if (this.state.done) {
            return;
        }
        long now = System.currentTimeMillis();
        // Today's packages count from local midnight; shifts that ended before it are left out.
        java.util.Calendar midnight = java.util.Calendar.getInstance();
        midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
        midnight.set(java.util.Calendar.MINUTE, 0);
        midnight.set(java.util.Calendar.SECOND, 0);
        midnight.set(java.util.Calendar.MILLISECOND, 0);
        long since = midnight.getTimeInMillis();
        // Per courier: today's packages, the late ones ("gec") and those closed undelivered.
        java.util.HashMap<String, ExtraStats> stats = new java.util.HashMap<>();
        for (DataSnapshot pkg : children(this.pastPackages)) {
            Long taken = (Long) pkg.child("alinmaZamani").getValue(long.class);
            if (taken == null || taken < since) continue;
            String tel = CourierBoard.extractDigits((String) pkg.child("kuryeTel").getValue(String.class));
            ExtraStats stat = stats.get(tel);
            if (stat == null) stats.put(tel, stat = new ExtraStats());
            stat.first++;
            Object late = pkg.child("gec").getValue(Object.class);
            if (Boolean.TRUE.equals(late) || (late instanceof Number && ((Number) late).doubleValue() > 0)) stat.second++;
            if (CourierBoard.finalStatuses.contains(pkg.child("durum").getValue(String.class))) stat.third++;
        }
        // Packages on the road now, per courier.
        java.util.HashMap<String, Integer> carrying = countBy(this.livePackages, "kuryeTel");
        // The queue in arrival order ({zaman} per courier).
        java.util.ArrayList<DataSnapshot> queued = children(this.queue);
        queued.sort((a, b) -> Long.compare(time(a), time(b)));
        java.util.ArrayList<String> order = new java.util.ArrayList<>();
        for (DataSnapshot entry : queued) order.add(CourierBoard.extractDigits(entry.getKey()));
        // Pool orders set aside for each courier, and each courier's collection records.
        java.util.HashMap<String, Integer> reserved = countBy(this.pool, "rezerveKuryeTel");
        java.util.HashMap<String, Integer> collected = countBy(this.collections, "kuryeTel");
        java.util.LinkedHashMap<String, CourierRow> rows = new java.util.LinkedHashMap<>();
        for (DataSnapshot courier : children(this.couriers)) {
            CourierBoard.fillCourierRow(since, stats, order, rows, carrying, reserved, collected, now, courier, false);
        }
        for (DataSnapshot courier : children(this.sideCouriers)) {
            CourierBoard.fillCourierRow(since, stats, order, rows, carrying, reserved, collected, now, courier, true);
        }
        ((ResultCallback) this.onResult).onResult(rows);
    }

    /** The children of a section's latest snapshot; none before it arrived. */
    private static java.util.ArrayList<DataSnapshot> children(DialogHolder holder) {
        return holder.value instanceof DataSnapshot ? ((DataSnapshot) holder.value).children() : new java.util.ArrayList<>();
    }

    /** How many of a section's entries name each courier (digits only) in the given field. */
    private static java.util.HashMap<String, Integer> countBy(DialogHolder holder, String field) {
        java.util.HashMap<String, Integer> counts = new java.util.HashMap<>();
        for (DataSnapshot entry : children(holder)) {
            String tel = CourierBoard.extractDigits((String) entry.child(field).getValue(String.class));
            counts.put(tel, counts.containsKey(tel) ? counts.get(tel) + 1 : 1);
        }
        return counts;
    }

    private static long time(DataSnapshot entry) {
        return (Long) new SwitchFunction((byte) 2).apply(entry);
    }
}
