package unnamed;

/**
 * Replies of the settings screen's calls, by kind: 6 the business profiles (is_profilleri), 10 the account closed, 13 added to the firm list, 15 a courier block lifted, 16 the deletion request sent, 19 a coupon deleted, 20 the courier setting saved.
 */
public class SettingsReply implements Callback3 {
    public final Object first;
    public final byte kind;

    public SettingsReply(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
