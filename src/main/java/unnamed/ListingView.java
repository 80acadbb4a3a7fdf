package unnamed;

/** The listing screen's result view that IlanVerActivity.applySearch redraws (see SearchTextWatcher). */
public final class ListingView {
}
