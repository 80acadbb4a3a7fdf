/** A reservation record of the reservation screen; its fields are read through RezerveActivity.stringField. */
package unnamed;

public class Reservation {
    /** The record as rezerve_listesi gives it. */
    public final java.util.Map fields;

    public Reservation(java.util.Map fields) {
        this.fields = fields;
    }
}
