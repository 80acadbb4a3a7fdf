package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Where MakinelerActivity keeps its machines: a local store edits saved JSON on the device, a
 * remote one sends the named request to the server.
 */
public class MachineStore {
    public boolean isRemote() {
        throw new UnsupportedOperationException("gap");
    }

    /** The saved data, with the machines under "makineler". */
    public JSONObject load() {
        throw new UnsupportedOperationException("gap");
    }

    public void save(JSONObject data) {
        throw new UnsupportedOperationException("gap");
    }

    /** Sends a machine request; the callback receives the server's answer. */
    public void request(String name, JSONObject body, Callback3 callback) {
        throw new UnsupportedOperationException("gap");
    }

    /** The array's entries in order (JSONObjects for the machine list). */
    public static java.util.ArrayList toList(JSONArray array) {
        java.util.ArrayList list = new java.util.ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.opt(i));
        }
        return list;
    }
}
