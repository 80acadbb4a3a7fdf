package com.google.firebase.messaging;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A plain stand-in for Firebase Messaging: push is not rebuilt here, so the token is one made on
 * this machine, once per process, and no message ever arrives for it. Only the members the app
 * calls are declared.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String TOKEN = "yerel-" + UUID.randomUUID();

    /** The executor that the token request runs on. */
    public final Executor f = Executors.newSingleThreadExecutor();

    public static FirebaseMessaging getInstance(Object app) {
        return INSTANCE;
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The push token, asked for on the token executor (TaskRunnable kind 16), as the library does. */
    public unnamed.ApiTask getToken() {
        unnamed.TaskSource source = new unnamed.TaskSource();
        f.execute(new unnamed.TaskRunnable(this, source, (byte) 16));
        return source.task;
    }

    public String blockingGetToken() {
        return TOKEN;
    }
}
