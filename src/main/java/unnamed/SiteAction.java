package unnamed;

/** A site-screen step that DispatchTask kind 19 runs (a no-argument function). */
public interface SiteAction extends n10 {
}
