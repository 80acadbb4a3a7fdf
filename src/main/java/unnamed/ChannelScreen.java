// gap: generated declaration, not yet written
package unnamed;

public class ChannelScreen extends com.ixnolia.yonetici.AppUtils {
}
