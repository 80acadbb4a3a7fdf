package unnamed;

import com.ixnolia.yonetici.AyarlarActivity;

import java.util.Map;

/**
 * Merged reply callback over a settings item and its screen: kind 9 takes the "kanallarim" reply
 * when a sales channel is opened for the item ("Satışa aç").
 */
public final class MapActivityCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public MapActivityCallback(Map values, AyarlarActivity activity, byte kind) {
        this.first = values;
        this.second = activity;
        this.kind = kind;
    }

    @Override
    public Object a(Object reply) {
        // Kind 9: the item's channel is added to the current choice, as ChannelListLoader kind 9 does.
        return new ChannelListLoader(this.first, this.second, (byte) 9).invoke(reply);
    }
}
