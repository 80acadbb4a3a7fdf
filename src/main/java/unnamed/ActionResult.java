package unnamed;

/** The result a package-dispatch step reports (DispatchCallback kind 23): whether it succeeded. */
public final class ActionResult {
    public final boolean ok;

    public ActionResult(boolean ok) {
        this.ok = ok;
    }
}
