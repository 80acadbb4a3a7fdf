/** Sends the courier's pending-delivery notice through the tree database. */
package unnamed;

public class PendingNotifier {
    /** The notice goes to the courier's message node (firmalar/<f>/kuryeler/<key>/mesaj). */
    public static void send(Api root, String firm, String name, String key) {
        String courier = CourierBoard.extractDigits(key);
        if (courier.length() == 0) {
            return;
        }
        root.child("firmalar").child(firm).child("kuryeler").child(courier).child("mesaj").setValue(name + ": bekleyen paketiniz hazır.");
    }
}
