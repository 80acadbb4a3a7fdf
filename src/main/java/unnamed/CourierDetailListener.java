package unnamed;

import com.ixnolia.yonetici.KuryeDetayActivity;

/** Merged failure listener on KuryeDetayActivity: kind 14 a failed put-back of the courier in the queue or work type save. */
public final class CourierDetailListener implements FailureListener {
    public final KuryeDetayActivity activity;
    public final byte kind;

    public CourierDetailListener(KuryeDetayActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception error) {
        switch (this.kind) {
            case 14:
                if (!this.activity.isFinishing()) {
                    android.widget.Toast.makeText(this.activity, "Kaydedilemedi: " + error.getMessage(), android.widget.Toast.LENGTH_LONG).show();
                }
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
