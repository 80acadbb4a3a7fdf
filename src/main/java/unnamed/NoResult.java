package unnamed;

/** The "no result" return of SiteListAction: Kotlin's Unit under another name. */
public final class NoResult {
    public static final Object INSTANCE = kotlin.Unit.INSTANCE;
}
