/*
 * Receives the text confirmed in the support-number dialog and writes it under the given key in
 * SharedPreferences, or removes the key when the text is empty. It then has SiparislerActivity
 * redraw the number's row from the same preferences. The first value is the preferences, the
 * second the key, the third the row layout and the fourth the activity.
 */
package unnamed;

/**
 * Kind 0: stores the customer-support number typed in the dialog and redraws its row.
 */
public class PhoneSaveAction implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public PhoneSaveAction(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        // The switch has only a default branch, so every kind runs this save.
        switch (this.kind) {
            default: {
                // An emptied number is forgotten, so the row offers "+ Numara ekle" again.
                android.content.SharedPreferences prefs = (android.content.SharedPreferences) this.first;
                String key = (String) this.second;
                String phone = (String) result;
                if (phone.isEmpty()) {
                    prefs.edit().remove(key).apply();
                } else {
                    prefs.edit().putString(key, phone).apply();
                }
                // The redraw reads the same preferences right after apply(); apply updates the
                // in-memory values at once, so the row already shows the new or removed number.
                com.ixnolia.yonetici.SiparislerActivity.renderSupportPhone((android.widget.LinearLayout) this.third,
                        (com.ixnolia.yonetici.SiparislerActivity) this.fourth, prefs, key);
                return Unit.INSTANCE;
            }
        }
    }
}
