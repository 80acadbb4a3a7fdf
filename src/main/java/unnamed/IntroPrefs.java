package unnamed;

/** Remembers which intro dialogs ("tanitim:..." keys) the user has already seen. */
public final class IntroPrefs {
    public static void markShown(String key) {
        // The preferences file and the context it is read through are not known from the caller,
        // which passes only the key.
        throw new UnsupportedOperationException("gap");
    }
}
