/*
 * Turns a failed request into a readable message. It re-enables the given view and writes the
 * cleaned exception text into the error label, unless the host activity is finishing. Kind 0 and
 * every other kind run identical bodies.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ErrorMessageListener implements FailureListener {
    public final byte kind;
    public final ErrorContext host;      // holds the activity
    public final View view;          // button/field to re-enable
    public final TextView errorText;     // error label

    public ErrorMessageListener(ErrorContext st, View button, TextView errorLabel, byte kind) {
        this.kind = kind;
        this.host = st;
        this.view = button;
        this.errorText = errorLabel;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (kind) {
            case 0: foKassa(host, view, errorText, e); break;
            case 1:
            default:    foUrunlerHost(host, view, errorText, e); break;
        }
    }

    private static void foKassa(ErrorContext st, View btn, TextView errLabel, Exception ee) {
        if (st.activity.isFinishing()) return;
        btn.setEnabled(true);
        String msg = ee.getMessage();
        // A null message becomes "Hata", and the leading "Permission denied:" with its spaces is
        // passed to JsonHelper.replaceRegex with an empty replacement.
        String cleaned = JsonHelper.replaceRegex("^Permission denied:\\s*", msg != null ? msg : "Hata", "");
        // Removes everything up to the first tag such as "MASA:" and the spaces after it. The ^
        // anchor limits this to one removal, and the dot does not cross line breaks. Example:
        // "Permission denied: X SIPARIS: closed" first loses its prefix and then "X SIPARIS: ",
        // which leaves "closed".
        Pattern p = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
        p.getClass();
        Matcher m = p.matcher(cleaned);
        String byeEngel = m.replaceAll("");
        errLabel.setText(byeEngel);
    }
    private static void foUrunlerHost(ErrorContext st, View btn, TextView errLabel, Exception ee) {
        if (st.activity.isFinishing()) return;
        btn.setEnabled(true);
        String msg = ee.getMessage();
        String cleaned = JsonHelper.replaceRegex("^Permission denied:\\s*", msg != null ? msg : "Hata", "");
        Pattern p = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
        p.getClass();
        Matcher m = p.matcher(cleaned);
        String byeEngel = m.replaceAll("");
        errLabel.setText(byeEngel);
    }
}
