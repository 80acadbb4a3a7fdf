/*
 * invoke asks for confirmation first, showing the reservation's table and guest with the label of
 * the chosen state. This object is itself the listener of the positive button, so onClick runs
 * only on confirmation and sends rezervasyon_durumu with the reservation's long id and the raw
 * state code.
 */
package unnamed;

/** "Geldi" / "Gelmedi" / "İptal" on a reservation in MasalarActivity. */
public final class ReservationStatusAction implements Task, android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ReservationStatusAction(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, long fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        // Asked first, naming the table and the guest, since the mark takes the reservation off the table.
        java.util.Map reservation = (java.util.Map) this.second;
        // Any code other than geldi or gelmedi gets the label İptal; the label is only shown, and
        // the code itself is what is sent.
        String state = "geldi".equals(this.third) ? "Geldi" : "gelmedi".equals(this.third) ? "Gelmedi" : "İptal";
        new android.app.AlertDialog.Builder((android.content.Context) this.first)
                .setMessage(reservation.get("masa") + " · " + reservation.get("ad") + ": " + state + " olarak işaretlensin mi?")
                .setPositiveButton(state, this).setNegativeButton("Vazgeç", null).show();
        return Unit.INSTANCE;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // The which argument is not read, since this listener is set only on the positive button.
        try {
            ((OrderSender) this.fourth).send("rezervasyon_durumu", new org.json.JSONObject().put("id", this.fifth).put("durum", this.third));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
