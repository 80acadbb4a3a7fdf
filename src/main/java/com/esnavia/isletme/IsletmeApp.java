package com.esnavia.isletme;

import android.app.Application;

import unnamed.ErrorLogger;

/** The application: keeps crashes in the local error log that PatronActivity uploads. */
public final class IsletmeApp extends Application {
    public static final int initialFlag = 0;

    @Override
    public void onCreate() {
        super.onCreate();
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
