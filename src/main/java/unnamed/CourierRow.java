package unnamed;

/**
 * One courier on OzetActivity's live board (built by CourierBoard): shift state and rank, package
 * counts, shift times and order counts.
 */
public final class CourierRow {
    public final boolean onShift;
    /** 1-based place in the queue, or null when not queued. */
    public final Integer rank;
    public final int activePackages;
    public final int totalPackages;
    public final int latePackages;
    public final int cancelledPackages;
    public final int otherPackages;
    public final Long shiftStart;
    public final Long shiftEnd;
    public final boolean shiftOpen;
    public final int orders;
    public final int processedOrders;

    public CourierRow(boolean onShift, Integer rank, int activePackages, int totalPackages, int latePackages,
            int cancelledPackages, int otherPackages, Long shiftStart, Long shiftEnd, boolean shiftOpen, int orders,
            int processedOrders) {
        this.onShift = onShift;
        this.rank = rank;
        this.activePackages = activePackages;
        this.totalPackages = totalPackages;
        this.latePackages = latePackages;
        this.cancelledPackages = cancelledPackages;
        this.otherPackages = otherPackages;
        this.shiftStart = shiftStart;
        this.shiftEnd = shiftEnd;
        this.shiftOpen = shiftOpen;
        this.orders = orders;
        this.processedOrders = processedOrders;
    }
}
