package unnamed;

/** OzetActivity's cart-sheet and dashboard links (kinds 0-5); the seven-slot form is a dialog's positive button. */
public final class ButtonClickListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final byte kind;

    public ButtonClickListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.second = null;
        this.third = null;
        this.fourth = null;
        this.fifth = null;
        this.sixth = null;
        this.seventh = null;
        this.kind = kind;
    }

    public ButtonClickListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        // This creation site passes no kind.
        this.kind = -1;
    }

    public void onClick(android.view.View a0) {
        if (this.kind < 0) {
            onDialogButton();
            return;
        }
        invoke();
    }

    /**
     * The positive buttons that DialogShowListener wires once a dialog is shown. Mode 0 is "Bağla"
     * of the own-API-key dialog: the dialog host, the dialog, the key field, the screen, the model,
     * the provider info and the provider; a short key keeps the dialog open. ActionTask4 2 closes
     * both dialogs and tries the connection.
     */
    private void onDialogButton() {
        if (!(this.first instanceof DialogHost)) {
            throw new UnsupportedOperationException("gap");
        }
        com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.fourth;
        String key = ((android.widget.EditText) this.third).getText().toString().trim();
        if (key.length() < 8) {
            activity.showToast("Anahtarı yapıştırın.");
            return;
        }
        try {
            org.json.JSONObject body = new org.json.JSONObject().put("saglayici", ((java.util.Map) this.seventh).get("kendi"))
                    .put("model", this.fifth == null ? org.json.JSONObject.NULL : this.fifth).put("adres", org.json.JSONObject.NULL).put("anahtar", key);
            activity.request("yz_saglayici_ayarla", body,
                    new ActionTask4((android.app.AlertDialog) this.second, (DialogHost) this.first, activity, (java.util.Map) this.sixth, (byte) 2));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.OzetActivity activity = (com.ixnolia.yonetici.OzetActivity) this.first;
        switch (this.kind) {
            case 0:
                // "Sepet ›" on phones: the cart panel opens in a sheet.
                activity.updateCartSheet();
                return kotlin.Unit.INSTANCE;
            case 5:
                activity.cartSheet = null;
                return kotlin.Unit.INSTANCE;
            case 1:
                activity.openActivity(com.ixnolia.yonetici.KuryelerActivity.class, "Kuryeler");
                return kotlin.Unit.INSTANCE;
            case 2:
                activity.openActivity(com.ixnolia.yonetici.SiparislerActivity.class, "Sipari\u015fler");
                return kotlin.Unit.INSTANCE;
            case 3:
                activity.openActivity(com.ixnolia.yonetici.MasalarActivity.class, "Masalar");
                return kotlin.Unit.INSTANCE;
            case 4:
                activity.openActivity(com.ixnolia.yonetici.MutfakActivity.class, "Mutfak");
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
