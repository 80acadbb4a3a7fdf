package unnamed;

/**
 * One entry of the panel's drawer menu: its route, its title, the shop type it belongs to (null
 * for all) and whether it is shown only when the firm's settings add it.
 */
public final class PanelRoute {
    public final String path;
    public final String title;
    public final String shopType;
    public final boolean restricted;

    /**
     * The recovered table passes Kotlin's default-argument mask last: bit 8 set means restricted
     * was left at its default (false). The one entry that clears it (mask 4) gave true, which
     * the recovered call lost.
     */
    public PanelRoute(String path, String title, String shopType, int defaults) {
        this.path = path;
        this.title = title;
        this.shopType = (defaults & 4) != 0 ? null : shopType;
        this.restricted = (defaults & 8) == 0;
    }
}
