/** A panel page of the role menu: its route key, title and a third text. */
package unnamed;

public class PageOption {
    public final String key;
    public final String title;
    public final String extra;

    public PageOption(String key, String title, String extra) {
        this.key = key;
        this.title = title;
        this.extra = extra;
    }
}
