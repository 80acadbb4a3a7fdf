package unnamed;

/**
 * The shared-pool screen that ActionTask2 and ActionTask3 act on (pool invitations, the work
 * area, boundary requests). Its requests and refresh come from AppUtils.
 */
public class ScreenState extends com.ixnolia.yonetici.AppUtils {
    public String firmName;
    public Object selectedKey;

    /** Saves a view preference of the pool screen and shows the given text once stored. */
    public void savePreference(String name, org.json.JSONObject body, String successText) {
        sendRequest(name, body, successText);
    }
}
