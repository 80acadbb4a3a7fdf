/** The app sound settings (prefs "uygulama_sesleri", as SoundPlayer): sound options, notification channels, preview. */
package unnamed;

import android.content.Context;
import android.widget.Button;
import java.util.List;

public final class SoundSettings {
    public static final SoundSettings INSTANCE = new SoundSettings();
    /**
     * Notification channels as (id, label) pairs: the pushes the app shows (orders) and the
     * emergency alert (AcilAlarmServisi, AlertNotifier). IsletmeApp creates them at start.
     */
    public static List<Pair> channels = java.util.Arrays.asList(new Pair("siparis", "Siparişler"), new Pair(com.ixnolia.yonetici.AcilAlarmServisi.CHANNEL, "Acil uyarılar"));
    /** Selectable sounds as (numeric id, label) pairs: the device's default sound of a RingtoneManager type; 0 is silence. */
    public static List<Pair2> options = java.util.Arrays.asList(new Pair2(0, "Sessiz"), new Pair2(2, "Bildirim sesi"),
            new Pair2(4, "Alarm sesi"), new Pair2(1, "Zil sesi"));

    /** Plays the sound with this id as a preview. */
    public void play(Context context, int soundId) {
        android.media.Ringtone tone = soundId == 0 ? null
                : android.media.RingtoneManager.getRingtone(context, android.media.RingtoneManager.getDefaultUri(soundId));
        if (tone != null) {
            tone.play();
        }
    }
    /** Recreates the listed notification channels so the new sounds take effect. */
    public static void resetChannels(Context context, List channelIds) {
        android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
        for (Object id : channelIds) {
            manager.deleteNotificationChannel((String) id);
            for (Pair channel : channels) {
                if (channel.first.equals(id)) {
                    manager.createNotificationChannel(new android.app.NotificationChannel((String) id, (String) channel.second,
                            android.app.NotificationManager.IMPORTANCE_HIGH));
                }
            }
        }
    }
    /** Shows the sound chosen for this app sound on its button. */
    public static void updateButton(Button button, EsSound sound, Context context) {
        int chosen = context.getSharedPreferences("uygulama_sesleri", Context.MODE_PRIVATE).getInt(sound.key, 0);
        String label = "Sessiz";
        for (Pair2 option : options) {
            if (((Number) option.first).intValue() == chosen) {
                label = (String) option.second;
            }
        }
        button.setText(sound.title + ": " + label);
    }
}
