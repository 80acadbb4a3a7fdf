package unnamed;

import com.ixnolia.yonetici.OdemePlatformlariActivity;

/** Kind 0: a payment platform entry was removed (SuccessCallback kind 11 hands the finished task on). */
public final class PlatformCallback implements Callback3 {
    public final OdemePlatformlariActivity activity;
    public final byte kind;

    public PlatformCallback(OdemePlatformlariActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object a(Object task) {
        // Kind 0: the delete finished; the list is read again, and a refusal is shown.
        Exception error = ((ApiTask) task).getException();
        if (error != null) {
            android.widget.Toast.makeText(this.activity, error.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
        }
        this.activity.reload();
        return Unit.INSTANCE;
    }
}
