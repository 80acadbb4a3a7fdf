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
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
