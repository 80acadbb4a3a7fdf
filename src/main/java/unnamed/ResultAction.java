package unnamed;

import com.ixnolia.yonetici.AsistanActivity;

/**
 * Success of an assistant-screen call: kind 0 runs the done action of a suggestion decision, kind 3
 * hands the reply of a firm request to its callback. Nothing runs once the screen is closing.
 */
public final class ResultAction implements ResultCallback {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ResultAction(AsistanActivity activity, Object done, byte kind) {
        this.first = activity;
        this.second = done;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        AsistanActivity activity = (AsistanActivity) this.first;
        if (activity.isFinishing()) {
            return;
        }
        switch (this.kind) {
            case 0:
                ((n10) this.second).invoke();
                return;
            case 3:
                ((Callback3) this.second).invoke(result);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
