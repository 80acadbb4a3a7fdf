package unnamed;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/** The order dialog's order buttons (kinds 0-3, e.g. 3 "Depodan gönderiyorum"); a click runs it. */
public final class OrderActionListener implements Task {
    public final SiparislerActivity activity;
    public final Map order;
    public final byte kind;

    public OrderActionListener(SiparislerActivity activity, Map order, byte kind) {
        this.activity = activity;
        this.order = order;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The receipt of this order goes to the receipt printer.
                this.activity.printReceipt(this.order);
                return kotlin.Unit.INSTANCE;
            case 1:
                // "＋ Ekle": the order till adds to this table's account.
                this.activity.startActivity(new android.content.Intent(this.activity,
                        com.ixnolia.yonetici.SiparisKasasiActivity.class).putExtra("firmaKodu", this.activity.firmId())
                        .putExtra("baslik", "Masa " + this.order.get("masa")).putExtra("masaId",
                        (long) com.ixnolia.yonetici.AppUtils.asDouble(this.order.get("masaId"))));
                return kotlin.Unit.INSTANCE;
            case 2:
                // "Ürünleri düzenle": the order till opens with this order's lines to edit.
                new ClickActionListener(this.order, this.activity, this.activity.firmId(), (byte) 6).onClick(null);
                return kotlin.Unit.INSTANCE;
            default:
                // Kind 3, "Depodan gönderiyorum": the fixed reply to the kitchen's warning; it shows under the
                // warning the next time the order is opened.
                try {
                    this.activity.send("mutfak_cevap", SiparislerActivity.orderRef(this.order).put("metin",
                            "Depodan g\u00f6nderiyorum"), "Mutfa\u011fa bildirildi", new ReadyCommandListener(this.activity, (byte) 9));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
