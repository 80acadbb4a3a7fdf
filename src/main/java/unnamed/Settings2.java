/** The app sound settings (prefs "uygulama_sesleri", as SoundPlayer): sound options, notification channels, preview. */
package unnamed;

import android.content.Context;
import android.widget.Button;
import java.util.List;

public final class Settings2 {
    public static final Settings2 INSTANCE = new Settings2();
    /** Notification channels as (id, label) pairs. */
    public static List<Pair> channels;
    /** Selectable sounds as (numeric id, label) pairs. */
    public static List<Pair2> options;

    /** Plays the sound with this id as a preview. */
    public void play(Context context, int soundId) {
        throw new UnsupportedOperationException("gap");
    }
    /** Recreates the listed notification channels so the new sounds take effect. */
    public static void resetChannels(Context context, List channelIds) {
        throw new UnsupportedOperationException("gap");
    }
    /** Shows the sound chosen for this app sound on its button. */
    public static void updateButton(Button button, EsSound sound, Context context) {
        throw new UnsupportedOperationException("gap");
    }
}
