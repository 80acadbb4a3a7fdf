package unnamed;

/** Holds the signed-in session's access token; null when nobody is signed in. */
public final class TokenStorage {
    public static final TokenStorage INSTANCE = new TokenStorage();
    private volatile String token;

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
