package unnamed;

/** "çıkar" on an open-account line in MasalarActivity (kind 0). */
public final class ItemRemoveAction implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ItemRemoveAction(java.lang.Object first, long second, int third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The line is named by the account (its first order) and its place in the account's lines.
        try {
            ((OrderSender) this.first).send("masa_kalem_cikar", new org.json.JSONObject().put("hesap", this.second).put("sira", this.third));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
