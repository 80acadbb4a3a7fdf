package unnamed;

/** An entry of the guide screen; key is what RehberActivity.openEntry opens. */
public final class GuideEntry {
    public String key;
}
