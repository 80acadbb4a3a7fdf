package unnamed;

/**
 * The shared-pool part of the "Firmalar" screen (FirmalarActivity extends it), that ActionTask2 and
 * ActionTask3 act on (pool invitations, the work area, boundary requests). Its requests and
 * refresh come from AppUtils.
 */
public class ScreenState extends com.ixnolia.yonetici.AppUtils {
    /** The firm-name filter of the pool's members (ActionTask2 0). */
    public String firmName;
    /** The pool whose card is open (ActionTask2 5 toggles it). */
    public Object selectedKey;

    /** Saves a view preference of the pool screen and shows the given text once stored. */
    public void savePreference(String name, org.json.JSONObject body, String successText) {
        sendRequest(name, body, successText);
    }

    /**
     * A pool answer (ActionTask2 6, 7 and its default, and savePreference): the given text once
     * done, then the screen read again.
     */
    @Override
    public void sendRequest(String name, org.json.JSONObject body, String successText) {
        runAction(name, body, successText, new y10() {
            @Override
            public Object a(Object result) {
                reload();
                return null;
            }
        });
    }
}
