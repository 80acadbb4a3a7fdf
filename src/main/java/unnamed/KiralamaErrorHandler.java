/*
 * A failure callback for a screen's work. It clears the shared LoadState flag and, while the
 * activity is not finishing, shows the error text. Mode 0 shows the exception message as it is,
 * with a fixed fallback text. Any other mode has its own fallback and first strips server prefixes
 * from the message.
 */
package unnamed;

import com.ixnolia.yonetici.KiralamaActivity;

import java.util.regex.Pattern;

public final class KiralamaErrorHandler implements FailureListener {

    public KiralamaErrorHandler(LoadState loadState, KiralamaActivity kiralamaActivity, byte b) {
        this.mode = b;
        this.state = loadState;
        this.activity = kiralamaActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        byte mode = this.mode;
        KiralamaActivity kiralamaActivity = this.activity;
        LoadState loadState = this.state;
        switch (mode) {
            case 0:
                int i = KiralamaActivity.initMarker;
                // The flag is cleared before the finishing check, so it is reset whether or not a
                // message is shown.
                loadState.inProgress = false;
                if (!kiralamaActivity.isFinishing()) {
                    String message = exc.getMessage();
                    if (message == null) {
                        message = "İmza yüklenemedi.";
                    }
                    kiralamaActivity.showMessage(message);
                    return;
                }
                return;
            default:
                int i2 = KiralamaActivity.initMarker;
                loadState.inProgress = false;
                if (!kiralamaActivity.isFinishing()) {
                    String message2 = exc.getMessage();
                    if (message2 == null) {
                        message2 = "Hata";
                    }
                    // First a leading "Permission denied:" and its spaces are removed. Then the
                    // lazy, anchored pattern drops everything up to the first listed tag and its
                    // colon. For example, "Permission denied: SIPARIS: closed" becomes "closed". A
                    // message with no tag is left as it is.
                    String stripped = JsonHelper.replaceRegex("^Permission denied:\\s*", message2, "");
                    Pattern compile = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
                    String replaceAll = compile.matcher(stripped).replaceAll("");
                    kiralamaActivity.showMessage(replaceAll);
                    return;
                }
                return;
        }
    }

    public final byte mode;
    public final LoadState state;
    public final KiralamaActivity activity;
}
