package unnamed;

/**
 * Panel (PatronActivity) functions for the chosen firm; kind 0 the sections ("bolumlerim"), 1 the
 * device permissions, 2 the push token.
 */
public final class ContextTask implements Callback3 {
    public final byte kind;
    public final com.ixnolia.yonetici.PatronActivity activity;
    public final String firmCode;

    public ContextTask(byte kind, com.ixnolia.yonetici.PatronActivity activity, String firmCode) {
        this.kind = kind;
        this.activity = activity;
        this.firmCode = firmCode;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
