package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

/**
 * The problem-report dialog (sorun bildir): a description field whose send step is ActionClickListener2's
 * default case (screen, phone and role go with the report). LoginHelper.start opens the same dialog.
 */
public final class SupportScreen {
    public static void open(Activity activity, String screen, String role, String phone) {
        EditText input = new EditText(activity);
        input.setHint("Sorunu kısaca anlatın");
        input.setMinLines(3);
        new AlertDialog.Builder(activity).setTitle("Sorun bildir").setView(input)
                .setPositiveButton("Gönder", new ActionClickListener2(input, activity, screen, phone, role, (byte) 6))
                .setNegativeButton("Vazgeç", null).show();
    }
}
