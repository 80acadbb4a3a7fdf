/** The orders panel an order was deleted from (DispatchCallback 28); the cancel result reads it again. */
package unnamed;

public class OrderPanel {
    public final com.ixnolia.yonetici.SiparislerActivity activity;

    public OrderPanel(com.ixnolia.yonetici.SiparislerActivity activity) {
        this.activity = activity;
    }
}
