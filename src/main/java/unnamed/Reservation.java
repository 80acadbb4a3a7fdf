/** A reservation record of the reservation screen; its fields are read through RezerveActivity.stringField. */
package unnamed;

public class Reservation {
}
