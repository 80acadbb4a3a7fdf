package unnamed;

/**
 * Courier-team screen (FirmaKuryeActivity) steps; kind 14 follows "firma_kurye_payi_kaydet" (a
 * function of the answer), kind 16 is the "Kurye gönder" button (a step without argument).
 */
public final class CourierTeamAction implements Task, Callback3 {
    public final byte kind;
    public final com.ixnolia.yonetici.FirmaKuryeActivity activity;

    public CourierTeamAction(com.ixnolia.yonetici.FirmaKuryeActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 14:
                // The terms were saved ("Kaydedildi." shown by the call): the form closes and the
                // summary is read again.
                if (this.activity.termsDialog != null) {
                    this.activity.termsDialog.dismiss();
                }
                this.activity.reload();
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 16:
                this.activity.chooseCouriers();
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
