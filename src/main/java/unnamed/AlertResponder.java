package unnamed;

/** Answers an emergency alert ("Gördüm", "Sesi kapat" in AcilUyariActivity) for its event id. */
public final class AlertResponder {
    public static void respond(android.app.Activity activity, String event) {
        throw new UnsupportedOperationException("gap");
    }
}
