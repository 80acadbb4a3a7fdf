// gap: generated declaration, not yet written
package unnamed;

public class ChannelResult {
    public org.json.JSONObject json;
}
