package unnamed;

/** The listing screen's sort control, passed through SearchTextWatcher to IlanVerActivity.applySearch. */
public final class SortControl {
}
