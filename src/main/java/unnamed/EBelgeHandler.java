package unnamed;

/**
 * Success handlers around e-documents and device screens; kind picks the case: 1 device-screen
 * options, 3 an e-document draft, 5 ClickHandler's document view, 11 "siparis_teslim_edildi".
 */
public final class EBelgeHandler implements ResultCallback {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public EBelgeHandler(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
