package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain stand-in for Firebase Messaging's service: push is not rebuilt here, so no message
 * ever arrives. Only the members the app calls are declared.
 */
public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Handles one incoming message intent; with no push service there is nothing to handle. */
    public void a(Intent intent) {
    }
}
