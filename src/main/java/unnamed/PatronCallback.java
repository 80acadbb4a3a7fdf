package unnamed;

import com.ixnolia.yonetici.PatronActivity;

/**
 * Panel (PatronActivity) functions; kind 1 the firm record, 2 the device permissions.
 */
public final class PatronCallback implements Callback3 {
    public final byte kind;
    public final Object first;

    public PatronCallback(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke(Object value) {
        PatronActivity activity = (PatronActivity) this.first;
        switch (this.kind) {
            case 1: {
                // The live firm record: a new name shows in the drawer and is kept for the next start.
                DataSnapshot firma = (DataSnapshot) value;
                Object ad = firma.exists() ? firma.child("ad").getValue(String.class) : null;
                if (ad != null && !activity.isFinishing()) {
                    activity.txtMenuFirmaAdi.setText((String) ad);
                    activity.getSharedPreferences("patron", android.content.Context.MODE_PRIVATE).edit().putString("firmaAdi", (String) ad).apply();
                }
                return Unit.INSTANCE;
            }
            default:
                // The device-wide permissions: SetupGate has already kept them and shown or hidden
                // the setup overlay; the firm's menu takes them in ContextTask kind 1.
                return Unit.INSTANCE;
        }
    }
}
