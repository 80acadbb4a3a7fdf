package unnamed;

/** "Fatura kes" on SiparisKasasiActivity's info bar. */
public final class InvoiceClickListener2 implements Task {
    public final Object first;
    public final Object second;
    public final Object third;

    public InvoiceClickListener2(java.lang.Object first, java.lang.Object second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        // The info bar's last record ("siparis", id): once its draft is made the bar goes away.
        com.ixnolia.yonetici.SiparisKasasiActivity activity = (com.ixnolia.yonetici.SiparisKasasiActivity) this.first;
        EBelgeForm.show(activity, activity.firmCode(), (String) this.second, String.valueOf(this.third), new ActionRouter(activity, (byte) 27));
        return kotlin.Unit.INSTANCE;
    }
}
