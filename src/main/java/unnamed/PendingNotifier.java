/** Sends the courier's pending-delivery notice through the tree database. */
package unnamed;

public class PendingNotifier {
    public static void send(Api root, String firm, String name, String key) {
        throw new UnsupportedOperationException("gap");
    }
}
