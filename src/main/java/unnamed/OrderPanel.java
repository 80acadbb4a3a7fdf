/** Order panel handed to the order-cancel result action; no member of it is used yet. */
package unnamed;

public class OrderPanel {
}
