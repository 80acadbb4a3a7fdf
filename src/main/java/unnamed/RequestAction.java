package unnamed;

import org.json.JSONObject;

/**
 * A call to one of the server's edge functions, run through TaskRunner; kind 12 POSTs the body to
 * the function by name the way ActionTask case 12 posts an RPC (same token, headers and reply).
 */
public final class RequestAction implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public RequestAction(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                String name = (String) this.first;
                JSONObject body = (JSONObject) this.second;
                return new ActionTask(ApiClient.baseUrl + "/functions/v1/" + name, body, (byte) 12).invoke();
            }
        }
    }
}
