package unnamed;

/** "Ödemeyi geri al" on a paid order in SiparislerActivity (kind 0). */
public final class CancelPaymentListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public CancelPaymentListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // "Ödemeyi geri al": the payment is taken back and the order (or the table account it was
        // paid in) is open again; then the dialog's refresh runs.
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.first;
        activity.callAndNotify("siparis_odeme_geri_al", com.ixnolia.yonetici.SiparislerActivity.orderRef((java.util.Map) this.second),
                "\u00d6deme geri al\u0131nd\u0131.", new DoneCallback(this.third, (byte) 2));
        return kotlin.Unit.INSTANCE;
    }
}
