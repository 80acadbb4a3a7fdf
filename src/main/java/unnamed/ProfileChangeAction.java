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
        // Kind 3, the only one: the new type is saved, then the settings are read again and redrawn.
        this.activity.callAndNotify("isletme_turu_ayarla", JsonHelper.createJson("profil", this.profile),
                "İş türü değiştirildi.", new LoadCallback(null, this.activity, (byte) 2));
        return Unit.INSTANCE;
    }
}
