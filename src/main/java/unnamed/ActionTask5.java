package unnamed;

/** MasalarActivity's table cart: "＋ Ürün ekle" (kind 21) and "çıkar" (kind 22). */
public final class ActionTask5 implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ActionTask5(java.lang.Object first, java.lang.Object second, java.lang.Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
