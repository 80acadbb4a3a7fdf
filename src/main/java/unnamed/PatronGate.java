/** Opens the owner (patron) panel after login for the signed-in user. */
package unnamed;

import com.ixnolia.yonetici.GirisActivity;

public class PatronGate {
    /**
     * Stores the patron's profile and session from the applications record (PatronLoginCallback),
     * then opens the panel through the login screen's handler, with or without a firm.
     */
    public static void start(GirisActivity activity, DataSnapshot user, String dataText, boolean esnaf, final ErrorHandler onError) {
        Task open = new Task() {
            @Override
            public Object invoke() {
                return onError.b();
            }
        };
        new PatronLoginCallback(user, activity, dataText, esnaf, open, open).run();
    }
}
