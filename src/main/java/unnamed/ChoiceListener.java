/*
 * Handles a tap on an item of one of two dialogs, chosen by kind. Kind 23 hands the tap to a
 * DialogActionListener built from the same three values. Any other kind, which includes the -1 set
 * by the device-list constructor, reads the tapped index as a device in the list and, on the main
 * device, opens that device's action menu as a second dialog.
 */
package unnamed;

/**
 * Dialog-item listener of two creation sites: ScreenTask's device list (devices, main-device
 * flag, screen, flag; kind -1), and kind 23 the payment method picked for OrderActionTask
 * (holder, choices, button).
 */
public final class ChoiceListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final byte kind;

    public ChoiceListener(java.util.List devices, boolean isMain, android.app.Activity activity, boolean flag) {
        this.first = devices;
        // The main-device flag is boxed into an Object and read back at the check below.
        this.second = isMain;
        this.third = activity;
        this.flag = flag;
        this.kind = -1;
    }

    public ChoiceListener(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        // The generic constructor has no flag of its own, so it stores false.
        this.flag = false;
        this.kind = kind;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.kind) {
            case 23:
                // The WhatsApp payment choice: DialogActionListener's payment case holds that logic.
                new DialogActionListener(this.first, this.second, this.third, this.kind).onClick(dialog, which);
                return;
            default: {
                // A device of "Cihazlarım" was tapped. Only the main device acts on devices: its
                // choices go to DialogActionListener kind 5 as (label, action) pairs.
                android.app.Activity activity = (android.app.Activity) this.third;
                java.util.Map device = (java.util.Map) ((java.util.List) this.first).get(which);
                // Boolean.TRUE.equals is false for null as well, so anything other than a stored
                // true shows the toast and stops.
                if (!Boolean.TRUE.equals(this.second)) {
                    android.widget.Toast.makeText(activity, "Cihazları yalnız ana cihaz yönetebilir.", android.widget.Toast.LENGTH_LONG).show();
                    return;
                }
                java.util.ArrayList actions = new java.util.ArrayList();
                // A waiting device gets only "Onayla"; any other gets screens, buttons and till
                // number, plus "Ayarlandı" when "ayarlanmadi" is true.
                if ("bekliyor".equals(device.get("durum"))) {
                    actions.add(new Pair2("Onayla", "onayla"));
                } else {
                    actions.add(new Pair2("Ekranlar", "ekran"));
                    actions.add(new Pair2("Düğmeler", "dugme"));
                    actions.add(new Pair2("Kasa no", "kasaNo"));
                    if (Boolean.TRUE.equals(device.get("ayarlanmadi"))) {
                        actions.add(new Pair2("Ayarlandı", "ac"));
                    }
                }
                // "Kaldır" is left out for the device marked "bu". For example, a waiting other
                // device gets Onayla and Kaldır, while this phone, active and not set up, gets
                // Ekranlar, Düğmeler, Kasa no and Ayarlandı.
                if (!Boolean.TRUE.equals(device.get("bu"))) {
                    actions.add(new Pair2("Kaldır", "sil"));
                }
                // Labels follow the order of actions, so the menu's index picks the matching pair
                // in DialogActionListener.
                String[] labels = new String[actions.size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = String.valueOf(((Pair2) actions.get(i)).first);
                }
                // The title falls back to "Cihaz" when "ad" is missing or null.
                new android.app.AlertDialog.Builder(activity).setTitle(String.valueOf(device.get("ad") != null ? device.get("ad") : "Cihaz"))
                        .setItems(labels, new DialogActionListener(activity, actions, device, (byte) 5))
                        .setNegativeButton("Vazgeç", null).show();
                return;
            }
        }
    }
}
