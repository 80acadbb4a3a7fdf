package unnamed;

/** Orders by time: SiparisKasasiActivity's list (kind 26), the daily log's lines (kind 9), the drawer's routes (kind 24). */
public final class OrderTimeComparator implements java.util.Comparator {
    public final Object first;
    public final byte kind;

    public OrderTimeComparator(byte kind) {
        this.first = null;
        this.kind = kind;
    }

    public OrderTimeComparator(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 27:
                // SiparislerActivity: a table's open orders, oldest first.
                return Double.compare(com.ixnolia.yonetici.AppUtils.asDouble(((java.util.Map) a).get("zaman")),
                        com.ixnolia.yonetici.AppUtils.asDouble(((java.util.Map) b).get("zaman")));
            case 24:
                // The drawer's routes, in the order their groups list them (PanelNavigator).
                return Integer.compare(groupOrder((PanelRoute) a), groupOrder((PanelRoute) b));
            case 9:
                // The daily log's lines, oldest first.
                return Long.compare(((LogEntry) a).time, ((LogEntry) b).time);
            default:
                // Kind 26: the till's products, today's best sellers first.
                return Double.compare(((TillProduct) b).sold, ((TillProduct) a).sold);
        }
    }

    /** A route's place in PanelRoutes.routeGroups taken as one list; a route in no group comes last. */
    private static int groupOrder(PanelRoute route) {
        int index = 0;
        for (Object group : PanelRoutes.routeGroups) {
            for (Object path : ((RouteGroup) group).paths) {
                if (path.equals(route.path)) {
                    return index;
                }
                index++;
            }
        }
        return index;
    }
}
