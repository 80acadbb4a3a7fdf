package unnamed;

/** The default Firebase app. Firebase is not rebuilt here (see the messaging stand-in), so there is none. */
public final class FirebaseAppProvider {
    public static Object getDefault() {
        return null;
    }
}
