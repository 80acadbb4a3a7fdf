package unnamed;

/** MasalarActivity's plan, QR code and handheld buttons, and the live refresh (kinds 0-4). */
public final class ButtonAction implements Task {
    public final Object first;
    public final byte kind;

    public ButtonAction(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.MasalarActivity activity = (com.ixnolia.yonetici.MasalarActivity) this.first;
        switch (this.kind) {
            case 3:
                // A live update on "masa" or "siparis" carries no data: the plan is read again.
                activity.refreshPlan();
                return kotlin.Unit.INSTANCE;
            case 2: {
                // The shelf view pairs depot terminals (shelf placing), the tables view waiters'
                // handhelds; each added one shows its pairing code.
                boolean depot = activity.isShelfArea(activity.selectedArea);
                String label = depot ? "Depo terminali" : "El terminali";
                android.widget.LinearLayout body = new android.widget.LinearLayout(activity);
                body.setOrientation(android.widget.LinearLayout.VERTICAL);
                body.setPadding(48, 16, 48, 16);
                android.widget.LinearLayout list = new android.widget.LinearLayout(activity);
                list.setOrientation(android.widget.LinearLayout.VERTICAL);
                android.widget.EditText name = new android.widget.EditText(activity);
                name.setHint(depot ? "Terminal adı (ör. Depo 1)" : "Terminal adı (ör. Garson Ali)");
                name.setSingleLine();
                body.addView(com.ixnolia.yonetici.AppUtils.label(activity, "Yeni terminalin adını yazın; verilen kodu cihazda girin.", 13.0F, -9342598, false, 8));
                body.addView(list);
                body.addView(name);
                body.addView(activity.actionButton("Ekle", Integer.valueOf(-16484265),
                        new FormClickListener(activity, name, list, body, activity.getFirmCode(), label, depot)));
                new android.app.AlertDialog.Builder(activity).setTitle(label).setView(body)
                        .setNegativeButton("Kapat", null).show();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Plan editing (0) and the QR-menu cards (1, 4 in limited mode) are the plan screen's.
                android.content.Intent intent = new android.content.Intent(activity, com.ixnolia.yonetici.MasaPlaniActivity.class)
                        .putExtra("firmaKodu", activity.getFirmCode()).putExtra("baslik", this.kind == 0 ? "Masa planı" : "QR kodlar");
                activity.startActivity(this.kind == 0 ? intent : intent.putExtra("qr", true));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
