package unnamed;

/** A titled group of drawer routes (satis, teslimat, ...); key names it in the closed-groups setting. */
public final class RouteGroup {
    public final String key;
    public final String title;
    public final java.util.List paths;

    public RouteGroup(String key, String title, java.util.List paths) {
        this.key = key;
        this.title = title;
        this.paths = paths;
    }
}
