/** Sends one named table RPC for the table detail dialog (implemented by DetailRefresher, which redraws afterwards). */
package unnamed;

import org.json.JSONObject;

public interface OrderSender {
    void send(String name, JSONObject payload);
}
