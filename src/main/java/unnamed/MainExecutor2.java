/*
 * Pairs a MainDispatcher with a Looper. The static main instance is built once at class load from
 * dispatcher kind 6 and the main looper.
 */
package unnamed;

import android.os.Looper;

public final class MainExecutor2 {
    public static final MainExecutor2 main;
    public final MainDispatcher executor;
    public final Looper looper;

    static {
        MainDispatcher dispatcher = new MainDispatcher((byte) 6);
        Looper mainLooper = Looper.getMainLooper();
        main = new MainExecutor2(dispatcher, mainLooper);
    }

    public MainExecutor2(MainDispatcher executor, Looper looper) {
        this.executor = executor;
        this.looper = looper;
    }
}
