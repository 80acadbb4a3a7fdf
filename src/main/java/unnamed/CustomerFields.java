package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;

/** Customer-record helpers of the order till: phone and address comparison, the name field, the note and saving. */
public final class CustomerFields {
    /** Digits only, and at most the last ten, so "0555…", "+90 555…" and "555…" compare equal. */
    public static String normalizePhone(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /** Whether the typed address differs from the saved one, ignoring case and runs of spaces. */
    public static boolean addressDiffers(Order saved, String address) {
        String old = saved.address == null ? "" : saved.address.trim().replaceAll("\\s+", " ");
        String typed = address == null ? "" : address.trim().replaceAll("\\s+", " ");
        return !old.equalsIgnoreCase(typed);
    }

    public static View nameField(AppUtils activity, String firmCode, String hint, String value, Callback3 onChange, boolean focus, Callback3 onPick) {
        throw new UnsupportedOperationException("gap");
    }

    /** The saved customer note, shown under the customer fields. */
    public static TextView noteView(Context context, String note) {
        return AppUtils.label(context, note, 12.0F, 0, false, 4);
    }

    public static void save(AppUtils activity, String firmCode, String oldPhone, String phone, String name, String address, String note, Task onSaved, Callback3 onError) {
        throw new UnsupportedOperationException("gap");
    }
}
