package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * A registered activity-result launcher (the built app's ActivityResultLauncher): launch starts
 * the contract's request, and the screen hands the answer for requestCode back through deliver.
 */
public class ResultLauncher {
    public final Activity activity;
    /** The contract (a RequestOptions kind) that makes the request and reads the answer. */
    public final Object contract;
    public final ResultCallback callback;
    public final int requestCode;

    public ResultLauncher(Activity activity, Object contract, ResultCallback callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void launch(Object input) {
        throw new UnsupportedOperationException("gap");
    }

    /** The built app's short name for launch. */
    public void a(Object input) {
        launch(input);
    }

    public void deliver(int resultCode, Intent data) {
        throw new UnsupportedOperationException("gap");
    }
}
