package unnamed;

/**
 * Success of "isletme_profilim"; kind 17 fills PerformansActivity's profile container.
 */
public final class ProfileLoader implements ResultCallback {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ProfileLoader(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
