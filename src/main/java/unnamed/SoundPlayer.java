package unnamed;

/**
 * Plays this device's sound for an app event ("kasaUrun", "kasaSatis", "siparisEklendi"); the
 * choice per event is kept in the prefs "uygulama_sesleri".
 */
public final class SoundPlayer {
    public static final SoundPlayer INSTANCE = new SoundPlayer();

    private SoundPlayer() {
    }

    public final void play(android.content.Context context, String event) {
        int sound = context.getSharedPreferences("uygulama_sesleri", android.content.Context.MODE_PRIVATE).getInt(event, 0);
        // An event with no sound chosen on this device stays silent.
        if (sound != 0) SoundSettings.INSTANCE.play(context, sound);
    }
}
