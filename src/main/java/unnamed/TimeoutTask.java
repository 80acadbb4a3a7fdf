/*
 * Runs once, passing the five login-form views held since construction to
 * GirisActivity.setFormBusy with false, so the form is usable again whatever reply did or did not
 * arrive.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.ixnolia.yonetici.GirisActivity;

/** The login form's 10 s unlock: enables the form again in case no answer came. */
public final class TimeoutTask implements Runnable {
    public final Button button;
    public final EditText phoneInput;
    public final EditText passwordInput;
    public final ViewGroup form;
    public final ProgressBar progress;

    public TimeoutTask(Button button, EditText phoneInput, EditText passwordInput, ViewGroup form, ProgressBar progress) {
        this.button = button;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.form = form;
        this.progress = progress;
    }

    @Override
    public void run() {
        // false asks setFormBusy for the not-busy state; the views are the same ones the form was
        // locked with.
        GirisActivity.setFormBusy(button, phoneInput, passwordInput, form, progress, false);
    }
}
