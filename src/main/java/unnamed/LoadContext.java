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
        // Building the board rows (CourierBoard.fillCourierRow and the package counts) is not yet written.
        throw new UnsupportedOperationException("gap");
    }
}
