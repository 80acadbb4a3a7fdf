package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;

import com.ixnolia.yonetici.GirisActivity;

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
            case 1: {
                // A courier-board section: its holder takes the snapshot and the board is rebuilt
                // once, after the sections that arrived together.
                ((Callback3) this.first).invoke(snapshot);
                ((Handler) this.second).removeCallbacks((Runnable) this.third);
                ((Handler) this.second).post((Runnable) this.third);
                return;
            }
            case 3: {
                // The firm check at automatic login answered, so the 4 s fallback is dropped. A firm
                // that is gone ends the session and shows the login form again.
                GirisActivity activity = (GirisActivity) this.second;
                ((RequestBuilder) this.third).handler.removeCallbacksAndMessages(null);
                if (snapshot.exists()) {
                    activity.openPatronActivity();
                } else {
                    ((SharedPreferences) this.first).edit().clear().apply();
                    activity.getSharedPreferences("patron", android.content.Context.MODE_PRIVATE).edit().clear().apply();
                    activity.recreate();
                }
                return;
            }
            case 9: {
                // A courier's side firms (a list of firm codes) without the firm that took the
                // courier off its list; nothing left removes the node.
                CourierRecord record = (CourierRecord) this.first;
                String firm = ((com.ixnolia.yonetici.KuryelerActivity) this.third).firmaKodu;
                java.util.ArrayList<Object> kept = new java.util.ArrayList<>();
                for (DataSnapshot item : snapshot.children()) {
                    Object code = item.getValue(Object.class);
                    if (code != null && !firm.equals(String.valueOf(code))) {
                        kept.add(code);
                    }
                }
                if (kept.size() != snapshot.children().size()) {
                    ((Api) this.second).child("basvurular").child(record.tel).child("yanFirmalar").setValue(kept.isEmpty() ? null : kept);
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onError(DataError error) {
        switch (this.kind) {
            case 1:
                // A section that can't be read leaves the board with the others.
                ((Handler) this.second).removeCallbacks((Runnable) this.third);
                ((Handler) this.second).post((Runnable) this.third);
                return;
            case 3:
                // The firm could not be read (no connection): go on with the session, as the 4 s
                // fallback would.
                ((RequestBuilder) this.third).handler.removeCallbacksAndMessages(null);
                ((GirisActivity) this.second).openPatronActivity();
                return;
            case 9:
                // The courier is already off the list; an unread side-firm list stays as it was.
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
