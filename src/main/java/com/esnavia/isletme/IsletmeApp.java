package com.esnavia.isletme;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.util.HashMap;
import java.util.WeakHashMap;

import unnamed.AccessCodeGate;
import unnamed.ActivityLifecycleAdapter;
import unnamed.Callback3;
import unnamed.ErrorLogger;
import unnamed.Pair;
import unnamed.SoundSettings;
import unnamed.ThemeLifecycleCallbacks;

/**
 * The application: applies the colour theme to each screen, creates the notification channels
 * and keeps crashes in the local error log that PatronActivity uploads.
 */
public final class IsletmeApp extends Application {
    public static final int initialFlag = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        unnamed.CartState.start(this);
        // A receipt printer saved in an earlier run is again the one the till's sale prints on.
        if (!getSharedPreferences("yazici", MODE_PRIVATE).getString("adres", "").isEmpty()) {
            unnamed.PrinterStatus.connected.add("");
        }
        // No theme has a style resource of its own, so the map is empty and each screen keeps the
        // manifest's theme; the callbacks still tint the window and buttons with the theme colour.
        registerActivityLifecycleCallbacks(new ThemeLifecycleCallbacks(new WeakHashMap(), new HashMap()));
        // The manager code gate: a manager's screens (the sign-in screens aside) are covered on
        // resume until today's code is entered, and the gate goes with its screen.
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter(new Callback3() {
            @Override
            public Object invoke(Object activity) {
                return AccessCodeGate.isManager((Activity) activity);
            }
        }, (byte) 1));
        NotificationManager notifications = getSystemService(NotificationManager.class);
        for (Pair channel : SoundSettings.channels) {
            notifications.createNotificationChannel(new NotificationChannel((String) channel.first, (String) channel.second,
                    NotificationManager.IMPORTANCE_HIGH));
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                ErrorLogger.logError(IsletmeApp.this, thread.getName(), error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}
