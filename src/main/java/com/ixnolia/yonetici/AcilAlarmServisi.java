package com.ixnolia.yonetici;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;

/**
 * The emergency alarm, a foreground service started with the action "acil_basla": it plays the
 * chosen alarm sound (prefs uygulama_sesleri.acilSes, else the phone's alarm sound) in a loop and
 * opens AcilUyariActivity, whose answer stops the service and so the sound.
 */
public class AcilAlarmServisi extends Service {
    public static final String CHANNEL = "acil_uyari";
    public Ringtone ringtone;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !"acil_basla".equals(intent.getAction())) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String baslik = intent.getStringExtra("baslik");
        String metin = intent.getStringExtra("metin");
        Intent alert = new Intent(this, AcilUyariActivity.class).putExtra("baslik", baslik).putExtra("metin", metin)
                .putExtra("olay", intent.getStringExtra("olay")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Acil uyarılar", NotificationManager.IMPORTANCE_HIGH));
        PendingIntent open = PendingIntent.getActivity(this, 0, alert, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(this, CHANNEL).setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentTitle(baslik).setContentText(metin).setContentIntent(open).setFullScreenIntent(open, true)
                .setOngoing(true).build();
        startForeground(1, notification);

        if (this.ringtone == null) {
            String saved = getSharedPreferences("uygulama_sesleri", MODE_PRIVATE).getString("acilSes", null);
            Uri sound = saved != null ? Uri.parse(saved) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            this.ringtone = RingtoneManager.getRingtone(this, sound);
            if (this.ringtone != null) {
                this.ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
                this.ringtone.setLooping(true);
                this.ringtone.play();
            }
        }
        startActivity(alert);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (this.ringtone != null) {
            this.ringtone.stop();
            this.ringtone = null;
        }
        super.onDestroy();
    }
}
