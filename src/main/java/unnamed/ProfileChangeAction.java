/** Merged confirm action (3: switch the business to the chosen profile on the settings screen). */
package unnamed;

import com.ixnolia.yonetici.AyarlarActivity;

public final class ProfileChangeAction implements Task {
    public final AyarlarActivity activity;
    public final String profile;
    public final byte kind;

    public ProfileChangeAction(AyarlarActivity activity, String profile, byte kind) {
        this.activity = activity;
        this.profile = profile;
        this.kind = kind;
    }
    public Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
