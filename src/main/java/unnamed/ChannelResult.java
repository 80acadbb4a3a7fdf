package unnamed;

/** A channel choice's answer as ChannelListLoader kind 0 reads it (the "kanal" it names). */
public final class ChannelResult {
    public final org.json.JSONObject json;

    public ChannelResult(org.json.JSONObject json) {
        this.json = json;
    }
}
