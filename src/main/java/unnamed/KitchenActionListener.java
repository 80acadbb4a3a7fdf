package unnamed;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/** The order dialog's kitchen-state buttons (kinds 0-5); each closes the dialog through closeTask once it acts. */
public final class KitchenActionListener implements Task {
    public final SiparislerActivity activity;
    public final Map order;
    public final Object closeTask;
    public final byte kind;

    public KitchenActionListener(SiparislerActivity activity, Map order, Object closeTask, byte kind) {
        this.activity = activity;
        this.order = order;
        this.closeTask = closeTask;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            // "🥡 Teslim edildi": the Gel-Al order was handed over; the dialog closes and reloads.
            this.activity.call("siparis_teslim_edildi", SiparislerActivity.orderRef(this.order),
                    new ReadyCommandListener(this.activity, (byte) 9));
            ((Task) this.closeTask).invoke();
            return kotlin.Unit.INSTANCE;
        }
        switch (this.kind) {
            case 0:
                // An order taken without a table ("Masa seçilmedi") is seated at the picked one.
                pickTable("Masaya al");
                return kotlin.Unit.INSTANCE;
            case 2:
                // "📦 Paketlendi → kuryeye": the ready package is packed, the courier may take it.
                this.activity.call("siparis_paketlendi", SiparislerActivity.orderRef(this.order),
                        new ReadyCommandListener(this.activity, (byte) 9));
                ((Task) this.closeTask).invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                // "Masa değiştir": the order moves to the picked table's account.
                pickTable("Masa değiştir");
                return kotlin.Unit.INSTANCE;
            case 5:
                // The kitchen lacks some lines: the order till opens on this order's lines to change them,
                // as "Ürünleri düzenle" does (shown under the same edit condition).
                new ClickActionListener(this.order, this.activity, this.activity.firmId(), (byte) 6).onClick(null);
                ((Task) this.closeTask).invoke();
                return kotlin.Unit.INSTANCE;
            default:
                // "Siparişi sil" (kind 4) on a package asks and deletes it as the red button does for other orders.
                return new ReadyActionListener(this.activity, false, this.order, this.closeTask).invoke();
        }
    }

    /** The panel's tables (full ones marked, as the table chip lists them); a pick moves the order there. */
    private void pickTable(String title) {
        java.util.List tables = this.activity.visibleTables();
        String[] names = new String[tables.size()];
        for (int i = 0; i < names.length; i++) {
            Map table = (Map) tables.get(i);
            names[i] = table.get("ad") + (table.get("hesap") != null ? " \u00b7 dolu" : "");
        }
        new android.app.AlertDialog.Builder(this.activity).setTitle(title).setItems(names, (dialog, which) -> {
            try {
                this.activity.call("siparis_masa_degistir", SiparislerActivity.orderRef(this.order).put("masa",
                        (long) com.ixnolia.yonetici.AppUtils.asDouble(((Map) tables.get(which)).get("id"))),
                        new ReadyCommandListener(this.activity, (byte) 9));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            ((Task) this.closeTask).invoke();
        }).setNegativeButton("Vazge\u00e7", null).show();
    }
}
