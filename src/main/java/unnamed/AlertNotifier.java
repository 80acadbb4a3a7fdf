package unnamed;

/** The emergency-alert fallbacks of the settings screen: a plain notification, and the settings page. */
public final class AlertNotifier {
    /** The system page of the alert channel, where its sound and do-not-disturb bypass are set. */
    public static void openSettings(android.app.Activity activity) {
        activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName())
                .putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, com.ixnolia.yonetici.AcilAlarmServisi.CHANNEL));
    }

    /** Shown when AcilAlarmServisi cannot start; event is the "olay" id or null for a test. */
    public static void showNotification(android.content.Context context, String title, String text, String event) {
        android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
        manager.createNotificationChannel(new android.app.NotificationChannel(com.ixnolia.yonetici.AcilAlarmServisi.CHANNEL,
                "Acil uyarılar", android.app.NotificationManager.IMPORTANCE_HIGH));
        manager.notify(event != null ? event.hashCode() : 1, new android.app.Notification.Builder(context,
                com.ixnolia.yonetici.AcilAlarmServisi.CHANNEL).setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentTitle(title).setContentText(text).setAutoCancel(true).build());
    }
}
