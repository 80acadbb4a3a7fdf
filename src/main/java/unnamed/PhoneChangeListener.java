/*
 * Opens SiparislerActivity's input dialog so a stored support phone number can be changed, with
 * the current number (second) filled in. The typed text goes to a PhoneSaveAction of kind 0 built
 * from third, fourth, fifth and the activity. That action reads them as the preferences, the key
 * and the row layout.
 */
package unnamed;

/** "değiştir" on a platform support phone in SiparislerActivity. */
public final class PhoneChangeListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public PhoneChangeListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        // The same number dialog as "+ Numara ekle", filled with the current number.
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.first;
        // The activity is passed to the save action as its fourth value, which renderSupportPhone
        // uses to redraw the row.
        activity.showInputDialog("M\u00fc\u015fteri hizmetleri numaras\u0131", "Destek numaras\u0131", (String) this.second, false,
                "Kaydet", new PhoneSaveAction(this.third, this.fourth, this.fifth, activity, (byte) 0));
        return Unit.INSTANCE;
    }
}
