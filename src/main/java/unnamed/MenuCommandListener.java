package unnamed;

/** Siparişler screen actions: the new-order, table-filter, pickup, customers and quick-payment chips, reservation actions and the live re-poll (kinds 0-7). */
public final class MenuCommandListener implements Task {
    public final Object first;
    public final byte kind;

    public MenuCommandListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.first;
        switch (this.kind) {
            case 0: {
                // "Masa: X ✕" clears the table; "Masa seç…" picks one of the visible tables.
                if (activity.selectedTableId != null) {
                    activity.selectedTableId = null;
                    activity.render();
                    return kotlin.Unit.INSTANCE;
                }
                java.util.List tables = activity.visibleTables();
                String[] names = new String[tables.size()];
                for (int i = 0; i < names.length; i++) {
                    java.util.Map table = (java.util.Map) tables.get(i);
                    names[i] = table.get("ad") + (table.get("hesap") != null ? " \u00b7 dolu" : "");
                }
                new android.app.AlertDialog.Builder(activity).setTitle("Masa se\u00e7")
                        .setItems(names, (dialog, which) -> {
                            activity.selectedTableId = (long) com.ixnolia.yonetici.AppUtils.asDouble(
                                    ((java.util.Map) tables.get(which)).get("id"));
                            activity.render();
                        }).setNegativeButton("Vazge\u00e7", null).show();
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                // The order till takes the new order, on the chosen table when there is one.
                android.content.Intent intent = new android.content.Intent(activity,
                        com.ixnolia.yonetici.SiparisKasasiActivity.class).putExtra("firmaKodu", activity.firmId())
                        .putExtra("baslik", "Yeni sipari\u015f");
                if (activity.selectedTableId != null) {
                    intent.putExtra("masaId", activity.selectedTableId.longValue());
                }
                activity.startActivity(intent);
                return kotlin.Unit.INSTANCE;
            }
            case 4:
                // A reservation card's action (seat, pre-order, cancel) is done: the lists are
                // fetched again.
            case 5:
                // A live update on "siparis" or "masa" carries no data: the lists are fetched again.
                activity.poll();
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
