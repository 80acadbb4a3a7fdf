package com.ixnolia.yonetici;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The emergency alarm, a foreground service started with the action "acil_basla". */
public class AcilAlarmServisi extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        throw new UnsupportedOperationException("gap");
    }
}
