/** The rental screen's state handed to the rental time dialog; no member of it is used yet. */
package unnamed;

public class RentalState {
}
