/** Opens the owner (patron) panel after login for the signed-in user. */
package unnamed;

import com.ixnolia.yonetici.GirisActivity;

public class PatronGate {
    public static void start(GirisActivity activity, DataSnapshot user, String dataText, boolean esnaf, ErrorHandler onError) {
        throw new UnsupportedOperationException("gap");
    }
}
