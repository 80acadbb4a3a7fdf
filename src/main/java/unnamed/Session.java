package unnamed;

/** Ends the signed-in session. */
public final class Session {
    /** Drops the token and the signed-in user, so no later call goes out in that user's name. */
    public static void signOut() {
        TokenStorage.INSTANCE.setToken(null);
        AppStateHolder.INSTANCE.clear();
    }
}
