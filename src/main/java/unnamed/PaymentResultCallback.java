/*
 * Callback that returns Unit and whose mode picks one of three reactions. Mode 0, set by the
 * two-argument constructor, runs the task only when the Boolean result is true and otherwise shows
 * a long card-rejection toast. Mode 1 runs the task only while the activity is not finishing. Any
 * other mode shows a short wrong-credentials toast and then runs the task anyway.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

public final class PaymentResultCallback implements Callback3 {
    public final byte mode;
    public final Activity activity;
    public final Task callback;

    public PaymentResultCallback(Task task, Activity activity) {
        this.mode = (byte) 0;
        this.callback = task;
        this.activity = activity;
    }

    @Override
    public final Object call(Object obj) {
        switch (this.mode) {
            case 0:
                // In this mode the argument must be a Boolean; null or any other type fails at the
                // cast or at unboxing.
                if (((Boolean) obj).booleanValue()) {
                    this.callback.run();
                } else {
                    Toast.makeText(this.activity, "Kart onaylanmadı; ödeme kaydedilmedi.", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                if (!this.activity.isFinishing()) {
                    this.callback.run();
                }
                break;
            default:
                Toast.makeText(this.activity, "Telefon/e-posta veya şifre hatalı", Toast.LENGTH_SHORT).show();
                this.callback.run();
                break;
        }
        return Unit.INSTANCE;
    }

    public PaymentResultCallback(Activity activity, Task task, byte b) {
        this.mode = b;
        this.activity = activity;
        this.callback = task;
    }
}
