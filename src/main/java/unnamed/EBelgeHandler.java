package unnamed;

/**
 * Success handlers around e-documents and device screens; kind picks the case: 1 device-screen
 * options, 3 an e-document draft, 5 ClickHandler's document view, 11 "siparis_teslim_edildi".
 */
public final class EBelgeHandler implements ResultCallback {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public EBelgeHandler(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 3: {
                // The e-document draft is made: the form closes, the number shows and the caller goes on.
                android.app.Activity activity = (android.app.Activity) this.first;
                Object document = result instanceof java.util.Map ? ((java.util.Map) result).get("belge") : null;
                Object number = document instanceof java.util.Map ? ((java.util.Map) document).get("no") : null;
                ((Task) this.second).invoke();
                android.widget.Toast.makeText(activity, "Fatura taslağı oluşturuldu" + (number != null ? ": " + number : "") + ".",
                        android.widget.Toast.LENGTH_LONG).show();
                if (this.fourth != null) ((Task) this.fourth).invoke();
                return;
            }
            case 11: {
                // The quick payment's order is closed: the dialog goes and the list is fetched again.
                com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.first;
                ((ValueRef) this.third).value = result;
                ((android.app.AlertDialog) this.fourth).dismiss();
                android.widget.Toast.makeText(activity, "Ödeme alındı · "
                        + com.ixnolia.yonetici.AppUtils.formatTl(((java.util.Map) this.second).get("toplam")), android.widget.Toast.LENGTH_SHORT).show();
                activity.poll();
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
