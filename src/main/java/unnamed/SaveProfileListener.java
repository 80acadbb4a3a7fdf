/** Merged confirm step of the settings dialogs (2: "İşletme profili ekle" adds the chosen business profile). */
package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import com.ixnolia.yonetici.AyarlarActivity;

public final class SaveProfileListener implements Callback3 {
    public final CustomerTypeSource typeSelector;
    public final EditText nameInput;
    public final CheckBox courierBox;
    public final AyarlarActivity activity;
    public final ProfileHolder profiles;
    public final byte kind;

    public SaveProfileListener(CustomerTypeSource typeSelector, EditText nameInput, CheckBox courierBox, AyarlarActivity activity, ProfileHolder profiles, byte kind) {
        this.typeSelector = typeSelector;
        this.nameInput = nameInput;
        this.courierBox = courierBox;
        this.activity = activity;
        this.profiles = profiles;
        this.kind = kind;
    }
    @Override
    public Object a(Object result) {
        throw new UnsupportedOperationException("gap");
    }
}
