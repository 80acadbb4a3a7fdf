package unnamed;

import android.app.Activity;

/** Owner login with a firm: reads firmalar/<firmCode>/durum once (ResponseCallback kind 9) and goes on from it. */
public final class FirmSearchCallback implements Callback3 {
    public final Activity activity;
    public final Task onFirm;
    public final String firmCode;
    public final String firmName;
    public final String phone;
    public final boolean sharedNetwork;
    public final Task onNoFirm;

    public FirmSearchCallback(Activity activity, Task onFirm, String firmCode, String firmName, String phone, boolean sharedNetwork, Task onNoFirm) {
        this.activity = activity;
        this.onFirm = onFirm;
        this.firmCode = firmCode;
        this.firmName = firmName;
        this.phone = phone;
        this.sharedNetwork = sharedNetwork;
        this.onNoFirm = onNoFirm;
    }

    /**
     * A firm marked "silindi" counts as none: only the session is written and onNoFirm runs.
     * Otherwise the firm becomes the panel's firm with the session and onFirm runs.
     */
    @Override
    public Object a(Object snapshot) {
        Object durum = snapshot != null ? ((DataSnapshot) snapshot).getValue(String.class) : null;
        String girisTuru = this.sharedNetwork ? "ortakAg" : "normal";
        if (!"silindi".equals(durum)) {
            this.activity.getSharedPreferences("patron", android.content.Context.MODE_PRIVATE).edit().putString("firmaKodu", this.firmCode)
                    .putString("firmaAdi", this.firmName).apply();
        }
        this.activity.getSharedPreferences("oturum", android.content.Context.MODE_PRIVATE).edit().putString("telefon", this.phone).putString("rol", "patron")
                .putString("girisTuru", girisTuru).apply();
        return "silindi".equals(durum) ? this.onNoFirm.invoke() : this.onFirm.invoke();
    }
}
