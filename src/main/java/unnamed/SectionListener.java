package unnamed;

import android.os.Handler;

/**
 * Tree-database listeners of several screens in one class; kind picks the case: 0 reads the
 * hidden-package settings, 3 the firm at automatic login, 9 a courier's other firms (yanFirmalar),
 * and 1 (made by the typed constructor) delivers one section of the courier board through the
 * main-thread handler.
 */
public final class SectionListener implements ValueListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public SectionListener(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** The courier board's section listener (CourierBoard.subscribeSection). */
    public SectionListener(SnapshotHandler onSnapshot, Handler mainHandler, LoadContext board) {
        this(onSnapshot, mainHandler, board, (byte) 1);
    }

    @Override
    public final void onData(DataSnapshot snapshot) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onError(DataError error) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
