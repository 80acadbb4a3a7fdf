package com.google.firebase.messaging;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A plain stand-in for Firebase Messaging: push is not rebuilt here, so there is never a token.
 * Only the members the app calls are declared.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The executor that the token request runs on. */
    public final Executor f = Executors.newSingleThreadExecutor();

    public static FirebaseMessaging getInstance(Object app) {
        return INSTANCE;
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The push token; there is none here, so the task fails as the real one does offline. */
    public unnamed.ApiTask getToken() {
        unnamed.ApiTask task = new unnamed.ApiTask();
        task.setException(new IOException("SERVICE_NOT_AVAILABLE"));
        return task;
    }

    /** Fails as the real service does when it is not available. */
    public String blockingGetToken() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
